/*
 * Captures the full argument set of a DaySchedule call and calls DaySchedule again with those same
 * values whenever it is invoked with a composer. The flags argument is unused. Both change words
 * pass through updateChangedFlags, and only the first has bit 0 set before that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar2.DaySchedule
import java.time.ZonedDateTime
import kotlin.jvm.internal.Lambda

class DateTimeLambda(
    val items: List<*>,
    val modifier: androidx.compose.ui.Modifier,
    val width: Float,
    val height: Float,
    val elevation: Float,
    val time: ZonedDateTime,
    val label: String,
    val spacing: Float,
    val padding: Float,
    val callback: gp.c_2,
    val colors: an.b2_2,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * items is an untyped List and is passed on as is, and the composer goes in right after
     * colors.
     */
    override fun invoke(composer: Composer, flags: Int) {
        DaySchedule(
            items,
            modifier,
            width,
            height,
            elevation,
            time,
            label,
            spacing,
            padding,
            callback,
            colors,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }

}
