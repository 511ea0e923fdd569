/*
 * Repeats a c_2.j0 call with the stored text, color, maxLines and modifier whenever it is invoked
 * with a composer. It ignores the incoming flags and forwards changed, with bit 0 set, through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda

class StringCallLambda(
    val text: String,
    val color: Long,
    val maxLines: Int,
    val modifier: androidx.compose.ui.Modifier,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        c_2.j0(
            text,
            color,
            maxLines,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
