/*
 * Acts as a (Composer, Int) callback that re-runs one MapReadyAdapter composable with a captured
 * host, modifier and flags, choosing which one from kind.
 */
package app.participants

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ComposeWrapperLambda(private val kind: Int, private val host: NavigationController, private val modifier: Modifier, private val changedFlags: Int, private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 gives MapContent, 1 MapToolbar and 2 MapOverlay; any other value, negative ones
        // included, falls to MapBottomSheet. Each call passes changedFlags with its lowest bit set
        // (4 becomes 5) through ComposeFlags.updateChangedFlags, and passes defaultFlags
        // unchanged.
        when (this.kind) {
            0 -> MapReadyAdapter.MapContent(this.host, this.modifier, composer, ComposeFlags.updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
            1 -> MapReadyAdapter.MapToolbar(this.host, this.modifier, composer, ComposeFlags.updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
            2 -> MapReadyAdapter.MapOverlay(this.host, this.modifier, composer, ComposeFlags.updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
            else -> MapReadyAdapter.MapBottomSheet(this.host, this.modifier, composer, ComposeFlags.updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
        }
    }
}
