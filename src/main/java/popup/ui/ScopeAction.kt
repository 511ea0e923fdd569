/*
 * Callbacks chosen by constant. Two mark semantics as dialog or popup, one repositions an attached
 * host, and the other three do nothing, like ACTION_DISMISS, the frame callback used while
 * watching position.
 */
package popup.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

enum class ScopeAction(val kind: Int) : Function1<Any, Unit> {

    ACTION_FOCUS(0) {
        override fun invoke(w: Any) {
            (w as SemanticsPropertyReceiver)[SemanticsProperties.IsDialog] = Unit
        }
    },

    ACTION_DISMISS(1) {
        override fun invoke(focusTarget: Any) {
        }
    },

    ACTION_SHOW(2) {
        override fun invoke(p1: Any) {
        }
    },

    ACTION_HIDE(3) {
        override fun invoke(w: Any) {
            (w as SemanticsPropertyReceiver)[SemanticsProperties.IsPopup] = Unit
        }
    },

    ACTION_RESET(4) {
        override fun invoke(p1: Any) {
        }
    },

    ACTION_CLOSE(5) {
        override fun invoke(view: Any) {
            val host = view as PopupHostView
            // A detached host is left alone, so no position update runs until it is attached.
            if (host.isAttachedToWindow) {
                host.updatePosition()
            }
        }
    }
}
