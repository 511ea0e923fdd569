/*
 * Draws the captured painter through j0.z3_2.a with its description, modifier and tint, deriving
 * the flag word from the captured flags.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Composable lambda that draws an icon from a painter with the given tint.
 */
class IconLambda(
    val painter: Painter,
    val contentDescription: String,
    val modifier: Modifier,
    val primaryColor: Long,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only U() runs when the 0xb bits of changed equal 2 and G() is true; changed = 2
        // qualifies, 3 does not.
        if ((changed and 0xb) == 2 && (composer as m0.q_2).G()) {
            (composer as m0.q_2).U()
        } else {
            // Flags = 0x70 gives 0x70 or 8 = 0x78; flags = 0xE000 gives 8 or ((0xE000 shr 6) and
            // 0x380) = 0x388.
            j0.z3_2.a(
                painter,
                contentDescription,
                modifier,
                primaryColor,
                composer,
                (flags and 0x70) or 8 or ((flags shr 6) and 0x380) or ((flags shr 12) and 0x1c00),
                0
            )
        }
    }
}
