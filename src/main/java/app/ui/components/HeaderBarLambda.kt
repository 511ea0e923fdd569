/*
 * Draws an optional back control inside a three-argument composable lambda. It picks c_2.q0 or
 * c_2.t0 by mode and draws nothing when onBack is null.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda

class HeaderBarLambda(
    val onBack: (() -> Unit)?,
    val changed: Int,
    val mode: Int
) : Lambda<Unit>(3), Function3<y.h1_2, Composer, Int, Unit> {

    override fun invoke(p1: y.h1_2, p2: Composer, p3: Int) {
        renderHeaderBar(p1, p2, p3)
    }

    fun renderHeaderBar(nestedBox: y.h1_2, composer: Composer, flags: Int) {
        // Skips only when bit 4 is set, bits 0 and 6 are clear and the composer allows skipping.
        // For example, flags 16 skips but 17 does not.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (onBack != null) {
            when (mode) {

                // Each branch takes a three-bit slice of changed. With a changed of 0x380,
                // shifting right by 6 and masking with 0xe gives 0xe.
                0 -> c_2.q0(onBack, composer, (changed shr 6) and 0xe)

                else -> c_2.t0(onBack, composer, (changed shr 9) and 0xe)
            }
        }
    }
}
