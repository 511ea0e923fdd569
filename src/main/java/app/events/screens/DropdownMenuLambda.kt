/*
 * Implements a three-argument Compose lambda whose captured type picks what it draws. Type 0 draws
 * the captured String as Text in the theme's menu-item style and text color. Type 1 calls a
 * captured content lambda. Any other type draws a clock face for the ClockSelection passed first.
 * The second argument is cast to the Composer and the third to the change flags, and arg2 is
 * shifted into place for each nested call.
 */
package app.events.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.theme.AppTheme
import app.timepicker.ClockSelection
import app.timepicker.TimePickerState
import app.timepicker.clock.ClockFaces
import kotlin.jvm.internal.Lambda

class DropdownMenuLambda private constructor(
    private val type: Int,
    private val arg1: Any?,
    private val arg2: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Public constructor; its argument order differs from the private one, so changed is stored as
     * arg2 and value as arg1.
     */
    constructor(
        changed: Int,
        type: Int,
        value: Any?
    ) : this(type, value, changed)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (this.type) {
            0 -> {
                // Skips only when the flags masked with 0x51 equal 0x10 and the composer allows
                // skipping: changed = 0x10 or 0x12 can skip, while changed = 0x11 always redraws.
                if ((changed and 0x51) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val textStyle = AppTheme.typography(composer).menuItem
                val color = AppTheme.colors(composer).text
                Text(
                    arg1 as String, null, color, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, textStyle, composer,
                    arg2 and 0xE, 0, 65530
                )
            }

            1 -> {
                if ((changed and 0x51) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val content = arg1 as Function2<Any?, Any?, Any?>
                content.invoke(composer, arg2 shr 3 and 0xE)
            }

            else -> {
                val clockSelection = p1 as ClockSelection
                // The selection is compared only when the low three bits are zero. With changed =
                // 16, an unchanged selection gives 18, which passes the 0x5B check and can skip. A
                // changed one gives 20, which masks to 16, so the face is redrawn.
                val dirty = if ((changed and 0xE) == 0) {
                    changed or if (composer.changed(clockSelection)) 4 else 2
                } else changed
                if ((dirty and 0x5B) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Branches on declaration position, so reordering ClockSelection's constants
                // changes which face each value shows; positions past 1 emit only an empty group.
                when (clockSelection.ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(-1077787127)
                        val timePickerState = arg1 as TimePickerState
                        if (timePickerState.use24HourTime.value as Boolean) {
                            composer.startReplaceableGroup(-1077787107)
                            // Shifting right by six and masking with 0xE turns arg2 = 0x1C0 into
                            // 0x6 for the face's first parameter.
                            ClockFaces.hours24(timePickerState, composer, arg2 shr 6 and 0xE)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1077787023)
                            ClockFaces.hours12(timePickerState, composer, arg2 shr 6 and 0xE)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }

                    1 -> {
                        composer.startReplaceableGroup(-1077786914)
                        ClockFaces.minutes(arg1 as TimePickerState, composer, arg2 shr 6 and 0xE)
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        composer.startReplaceableGroup(-1077786868)
                        composer.endReplaceableGroup()
                    }
                }
            }
        }
        return Unit
    }
}
