package app.forum.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda for BottomSheetHost. It keeps the arguments of the first call so recomposition
 * can rerun this one call on its own.
 */
class ComposableWrapperLambda(
    private val navigator: c7.r_2,
    private val content: Function4<*, *, *, *, *>,
    private val fullScreen: Boolean,
    private val dismissible: Boolean,
    private val onDismiss: Function2<*, *, *>,
    private val skipPartiallyExpanded: Boolean,
    private val sheetState: () -> Unit,
    private val onShown: () -> Unit,
    private val flow: up.h_2,
    private val header: Function4<*, *, *, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Bit 0 is OR-ed into the changed flags so the host recomposes instead of skipping. The
        // incoming p2 is ignored.
        BottomSheetHost(navigator, content, fullScreen, dismissible, onDismiss, skipPartiallyExpanded, sheetState, onShown, flow, header, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
