/*
 * Renders a button's row content from the captured label, color, style and flags. Each call either
 * only calls the composer's U(), or passes the label to j0.v8_2.b with a modifier from
 * a_2.t(Modifier, 16f, 0.0f, 2) and two flag words built from the captured flags.
 */
package app.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Button content: draws the label text with horizontal padding.
 * A null label is shown as an empty string.
 */
class ButtonTextLambda(
    val text: String?,
    val color: Long,
    val style: TextStyle,
    val flags: Int
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Only U() runs when the 0x51 bits of changed equal 16 and G() returns true; changed = 16
        // qualifies, changed = 17 does not.
        if ((changed and 0x51) == 16 && (composer as m0.q_2).G()) {
            (composer as m0.q_2).U()
        } else {
            val displayText = text ?: ""
            val modifier = androidx.compose.foundation.layout.a_2.t(Modifier, 16f, 0.0f, 2)
            // From flags = 0x1C00 the first flag word is 0x380 or 0x30 = 0x3B0, and the second is
            // 0 because 0x1C00 shl 6 = 0x70000 has no 0x380000 bits.
            j0.v8_2.b(
                displayText,
                modifier,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                m2.i_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                flags shr 3 and 0x380 or 0x30,
                flags shl 6 and 0x380000,
                65016
            )
        }
    }
}
