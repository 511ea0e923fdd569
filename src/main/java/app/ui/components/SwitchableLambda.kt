/*
 * Wraps either of two c_2 calls in one composable lambda class. The first constructor stores four
 * Function3 slots, a label and a color for c_2.s and sets mode 0. The second stores a list, an
 * AvatarSize, a ContactSelection, a color, a nullable Int and a SignupAction for c_2.d0 and sets
 * mode 1. The fields are typed Any? so both shapes fit, and invoke casts them back according to
 * mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda

class SwitchableLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, so it always matches the types held in the slot and label
     * fields.
     */
    val mode: Int
    val color: Long
    val slot: Any?
    val secondarySlot: Any?
    val tertiarySlot: Any?
    val trailingSlot: Any?
    val label: Any?
    val changed: Int
    val defaults: Int

    constructor(
        slot: Function3<Any?, Any?, Any?, Any?>,
        label: String,
        secondarySlot: Function3<Any?, Any?, Any?, Any?>,
        tertiarySlot: Function3<Any?, Any?, Any?, Any?>,
        trailingSlot: Function3<Any?, Any?, Any?, Any?>,
        color: Long,
        changed: Int,
        defaults: Int
    ) : super(2) {
        this.mode = 0
        this.slot = slot
        this.label = label
        this.secondarySlot = secondarySlot
        this.tertiarySlot = tertiarySlot
        this.trailingSlot = trailingSlot
        this.color = color
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        slot: List<*>,
        secondarySlot: AvatarSize,
        tertiarySlot: ContactSelection,
        color: Long,
        trailingSlot: Int?,
        label: SignupAction,
        changed: Int,
        defaults: Int
    ) : super(2) {
        // Here trailingSlot may be null. invoke casts it with as Int?, which accepts null.
        this.mode = 1
        this.slot = slot
        this.secondarySlot = secondarySlot
        this.tertiarySlot = tertiarySlot
        this.color = color
        this.trailingSlot = trailingSlot
        this.label = label
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The casts succeed because each constructor fixes mode together with matching types. A
     * Function3 cast checks only the interface, because its type arguments are erased, and the
     * file suppresses UNCHECKED_CAST for these casts. In both branches the flags parameter is
     * unused, and changed gets bit 0 set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {

            0 -> c_2.s(
                slot as Function3<Any?, Any?, Any?, Any?>,
                label as String,
                secondarySlot as Function3<Any?, Any?, Any?, Any?>,
                tertiarySlot as Function3<Any?, Any?, Any?, Any?>,
                trailingSlot as Function3<Any?, Any?, Any?, Any?>,
                color,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            else -> c_2.d0(
                slot as List<*>,
                secondarySlot as AvatarSize,
                tertiarySlot as ContactSelection,
                color,
                trailingSlot as Int?,
                label as SignupAction,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
