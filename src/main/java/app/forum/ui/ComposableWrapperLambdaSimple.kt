package app.forum.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.compose.ComposeBridge

/**
 * Restart lambda for OptionSheetRoute. It replays the captured arguments when this call
 * recomposes on its own.
 */
class ComposableWrapperLambdaSimple(
    private val navigator: NavController,
    private val content: Function4<*, *, *, *, *>?,
    private val fullScreen: Boolean,
    private val dismissible: Boolean,
    private val skipPartiallyExpanded: Boolean,
    private val onDismiss: Function0<*>?,
    private val sheetState: Function0<*>?,
    private val header: Function4<*, *, *, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        composer!!
        // Bit 0 forces recomposition rather than a skip. The incoming changed is not used.
        OptionSheetRoute(navigator, content, fullScreen, dismissible, skipPartiallyExpanded, onDismiss, sheetState, header, composer, ComposeBridge.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
