/*
 * A composable wrapper that forwards all its arguments, in the same order, to SessionActions.
 */
package app.session.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus

@Composable
internal fun SessionScreenContent(
    scope: BoxScope,
    session: Session,
    sessionStatus: SessionStatus?,
    watching: Boolean,
    isMember: Boolean?,
    sessionId: String?,
    stateHolder: MutableState<Boolean>,
    onStateChanged: (SessionAction) -> Unit,
    onDismiss: () -> Unit,
) {
    // The BoxScope is passed as an ordinary argument here, not used as a receiver.
    SessionActions(scope, session, sessionStatus, watching, isMember, sessionId, stateHolder, onStateChanged, onDismiss)

}
