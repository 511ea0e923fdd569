package app.forum.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda for PermissionScaffold. It replays the captured arguments when this call
 * recomposes on its own.
 */
class ComposableWrapperLambdaSimple(
    private val navigator: c7.r_2,
    private val content: Function4<*, *, *, *, *>,
    private val fullScreen: Boolean,
    private val dismissible: Boolean,
    private val skipPartiallyExpanded: Boolean,
    private val onDismiss: () -> Unit,
    private val sheetState: () -> Unit,
    private val header: Function4<*, *, *, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Bit 0 forces recomposition rather than a skip. The incoming p2 is not used.
        PermissionScaffold(navigator, content, fullScreen, dismissible, skipPartiallyExpanded, onDismiss, sheetState, header, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
