/*
 * Semantics block for a clickable element. Both kinds set the same description and install an
 * OnClick accessibility action with no label. They differ only in the selector passed to
 * ClickActionLambda. The receiver is cast to SemanticsConfiguration to write the action, so it
 * must be that concrete type.
 */
package app.scan

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Sets the content description and routes the accessibility click action to onClick
class SemanticsClickLambda(val onClick: () -> Unit, val kind: Int, val label: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                p1.contentDescription = label
                val actionFact: () -> Boolean = ClickActionLambda(0, onClick)
                val key = SemanticsActions.OnClick
                // A null label gives accessibility services no custom name for the action, only
                // the standard click.
                val config = AccessibilityAction(null, actionFact)
                (p1 as SemanticsConfiguration).set(key, config)
            }
            else -> {
                p1.contentDescription = label
                val actionFact: () -> Boolean = ClickActionLambda(1, onClick)
                val key = SemanticsActions.OnClick
                val config = AccessibilityAction(null, actionFact)
                (p1 as SemanticsConfiguration).set(key, config)
            }
        }
    }
}
