/*
 * Chooses the header content from a Boolean. False sends the four texts and enabled to c_2.M
 * inside an a0/t pair keyed 665047968; true sends state and content to
 * ComposeNodeSetter.showIconRow inside a pair keyed 665048406. Flag words for both come from the
 * captured changed, while the invoke argument only decides whether U() runs instead.
 */
package app.compose2

import androidx.compose.runtime.Composer
import app.calendar2.ComposeNodeSetter
import app.compose3.Shape

/**
 * Shows the detail texts when the boolean argument is false, otherwise the icon row.
 */
class ConditionalContentLambda(
    val label: String,
    val hint: String,
    val supportingText: String,
    val placeholder: String,
    val enabled: Boolean,
    val changed: Int,
    val state: Shape,
    val content: Function2<Composer, Int, Unit>
) : Function3<Boolean, Composer, Int, Unit> {

    override fun invoke(value: Boolean, composer: Composer, changed: Int) {
        // With the 0xe bits of changed clear, h(value) adds 4 when true or 2 when false; mask 0x5b
        // keeps 2 but not 4, so after h returns true the masked value can't equal 18 and content
        // is drawn.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as m0.q_2).h(value)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x5b) == 18 && (composer as m0.q_2).G()) {
            (composer as m0.q_2).U()
        } else {
            val flags = this.changed
            if (!value) {
                val impl = composer as m0.q_2
                impl.a0(665047968)
                // With flags = 0x40, shifted is 1 and all its masked parts are 0, (0x40 shl 6) and
                // 0x1c00 is 0x1000, so the word passed is 0xd81000.
                val shifted = flags shr 6
                com.bumptech.glide.c_2.M(
                    label,
                    hint,
                    supportingText,
                    placeholder,
                    null,
                    enabled,
                    null,
                    null,
                    impl,
                    (shifted and 0x380) or ((shifted and 0xe) or 0xd80000 or (shifted and 0x70)) or
                        ((flags shl 6) and 0x1c00) or (0x70000 and flags),
                    16
                )
                impl.t(false)
            } else {
                val impl = composer as m0.q_2
                impl.a0(665048406)
                // With flags = 0x400000, shr 18 gives 0x10, masking with 0x70 keeps 0x10, and or 8
                // makes 0x18.
                ComposeNodeSetter.showIconRow(state, content, impl, flags shr 18 and 0x70 or 8, 0)
                impl.t(false)
            }
        }
    }
}
