/*
 * Restart lambda for InfoRow: it calls InfoRow again with the captured arguments and the given
 * composer, OR-ing 1 into the stored changed flags to force recomposition. The incoming changed
 * value is not used.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class InfoRowLambda(
    private val modifier: Modifier,
    private val iconRes: Int,
    private val color: Long,
    private val title: String,
    private val subtitle: String,
    private val fill: f1.s_2,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        InfoRow(modifier, iconRes, color, title, subtitle, fill, onClick, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
