/*
 * Builds a callback that reports the chosen action, runs the session action click handler with the
 * user's role id, then sets stateHolder to true unless the action is WatchLivestream or
 * WatchReplay.
 */
package app.session.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus

internal fun sessionRoleUpdate(
    onStateChanged: (Action) -> Unit,
    action: Action,
    session: Session,
    isMember: Boolean?,
    sessionId: String?,
    context: Context,
    status: SessionStatus?,
    onDismiss: () -> Unit,
    stateHolder: MutableState<Boolean>,
): () -> Unit = {
    onStateChanged(action)
    onSessionActionClick(session, action, isMember, sessionId, context, status?.role?.id, onDismiss)
    stateHolder.value = action !in listOf(WatchLivestreamAction.INSTANCE, WatchReplayAction.INSTANCE)
}
