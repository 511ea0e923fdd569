/*
 * Stores the sixteen arguments of one ColorUtils.pagedListWithAlignments call, the two alignments
 * among them, and repeats that call with them whenever it is invoked with a composer. The force
 * argument is not read; the composer is the only value that changes from run to run.
 */
package app.ui4

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.display.ColorUtils

class ComposableInvokerB(
    private val index: Int,
    private val modifier: Modifier,
    private val state: BeaconScanner,
    private val enabled: Boolean,
    private val elevation: Float,
    private val checked: Boolean,
    private val colors: FlingBehavior,
    private val onValueChange: ((Int) -> Any)?,
    private val interactionSource: PaddingValues,
    private val flag: Boolean,
    private val shape: Alignment.Vertical,
    private val interactions: Alignment.Horizontal,
    private val content: (PageContentScope, Int, Composer, Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /** Invokes `ColorUtils.pagedListWithAlignments` again with the captured args. */
    override fun invoke(composer: Composer, force: Int) {
        // The arguments go back in their stored order; changed gets bit 0, the force bit in
        // Compose's changed-flag layout, set, and changed1 and defaults pass through untouched.
        ColorUtils.pagedListWithAlignments(
            index, modifier, state, enabled, elevation, checked, colors,
            onValueChange, interactionSource, flag, shape, interactions, content,
            composer, changed or 1, changed1, defaults,
        )
    }
}
