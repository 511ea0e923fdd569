/*
 * Polls the anchor view's screen location each frame and notifies the host when it differs from
 * the location stored in the host.
 */
package popup.ui

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.z1_2
import animation.FramePolicies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Checks once per frame whether the host view moved on screen while [scope] is active. */
suspend fun watchPosition(host: PopupHostView, scope: CoroutineScope) {
    while (scope.isActive) {
        FramePolicies.verify(coroutineContext[z1_2.a])
        // The callback does nothing; the call only suspends until the next frame.
        coroutineContext.monotonicFrameClock.withFrameNanos(ScopeAction.ACTION_DISMISS)

        val location = host.locationOnScreen
        // The old coordinates are read before getLocationOnScreen overwrites the same array.
        val oldX = location[0]
        val oldY = location[1]
        host.anchorView.getLocationOnScreen(location)

        if (oldX != location[0] || oldY != location[1]) {
            host.onLocationChanged()
        }
    }
}
