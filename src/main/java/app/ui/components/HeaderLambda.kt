/*
 * Builds a header by calling l3_2.E with the captured texts, icon and callback. Before the call it
 * puts a_2.h(Modifier, 1.5f) ahead of the caller's modifier and drops the click handler when the
 * header is disabled. The handler is read from onClickRef at invoke time, so it is whatever the
 * ref holds then.
 */
package app.ui.components

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.measurement.l3_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class HeaderLambda(
    val title: String,
    val subtitle: String,
    val caption: String,
    val label: String,
    val value: String,
    val hint: String,
    val modifier: androidx.compose.ui.Modifier,
    val icon: uo.h_2?,
    val callback: gp.c_2,
    val enabled: Boolean,
    val onClickRef: Ref.ObjectRef<Function0<Unit>?>,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skipping happens only when bit 1 is set, bits 0 and 3 are clear and the composer reports
        // skipping.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val resolvedOnClick = if (enabled) onClickRef.element else null
            val resolvedModifier = a_2.h(androidx.compose.ui.Modifier, 1.5f).then(modifier)
            // The masks below keep bits 1 to 18 of changed and drop bit 0. They also move bits 1
            // to 6 of changed1 into bits 22 to 27. For example, a changed1 of 0x6 shifts to
            // 0xC00000, which passes the 0x1c00000 mask. The last argument is fixed at 0.
            val shiftedChanged = changed1 shl 21

            // Forward the change bits of the passed-through parameters
            l3_2.E(
                title,
                subtitle,
                caption,
                label,
                value,
                hint,
                resolvedModifier,
                icon,
                callback,
                resolvedOnClick,
                composer,
                (changed and 0x70000) or ((changed and 0xe) or (changed and 0x70) or (changed and 0x380) or
                    (changed and 0x1c00) or (0xe000 and changed)) or (0x1c00000 and shiftedChanged) or
                    (shiftedChanged and 0xe000000),
                0
            )
        }
    }
}
