/*
 * Holds every argument of one ColorUtils.pagedList call so that the same call can be made again
 * whenever this object is invoked with a composer. The force argument is ignored; only the
 * composer differs between runs.
 */
package app.ui4

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.display.ColorUtils

class ComposableInvokerA(
    private val index: Int,
    private val modifier: Modifier,
    private val state: BeaconScanner,
    private val enabled: Boolean,
    private val elevation: Float,
    private val colors: PaddingValues,
    private val shape: Alignment.Vertical,
    private val border: FlingBehavior,
    private val onClick: ((Int) -> Any)?,
    private val selected: Boolean,
    private val content: (PageContentScope, Int, Composer, Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /** Invokes `ColorUtils.pagedList` again with the captured args. */
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of changed, the force bit in Compose's changed-flag layout, marks the
        // repeated call as forced; changed1 and defaults are passed on as stored.
        ColorUtils.pagedList(
            index, modifier, state, enabled, elevation, colors,
            shape, border, onClick, selected, content,
            composer, changed or 1, changed1, defaults,
        )
    }
}
