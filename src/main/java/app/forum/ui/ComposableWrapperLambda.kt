/*
 * Restart lambda for BottomSheetHost. It keeps every argument of one call. When Compose invokes it
 * again with a composer, it calls BottomSheetHost with the same values, the adjusted changed flags
 * and the stored default flags.
 */
package app.forum.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.compose.ComposeBridge
import kotlinx.coroutines.flow.Flow

class ComposableWrapperLambda(
    private val navigator: NavController,
    private val content: Function4<*, *, *, *, *>?,
    private val fullScreen: Boolean,
    private val dismissible: Boolean,
    private val onDismiss: Function2<*, *, *>?,
    private val skipPartiallyExpanded: Boolean,
    private val sheetState: Function0<*>?,
    private val onShown: Function0<*>?,
    private val flow: Flow<*>?,
    private val header: Function4<*, *, *, *, *>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // Throws NullPointerException if no composer is supplied, so BottomSheetHost is never
        // called without one.
        composer!!
        // Bit 0 is OR-ed into the changed flags so the host recomposes instead of skipping. The
        // incoming changed is ignored.
        BottomSheetHost(navigator, content, fullScreen, dismissible, onDismiss, skipPartiallyExpanded, sheetState, onShown, flow, header, composer, ComposeBridge.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
