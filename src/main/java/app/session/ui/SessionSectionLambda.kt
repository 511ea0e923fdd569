package app.session.ui

import app.participants.EditAction
import androidx.compose.runtime.Composer
import app.compose.ComposeBridge.updateChangedFlags
import app.compose.ComposeBridge.delegateSheet as ActionsSheet
import app.compose.ComposeBridge.forumContactsSheet as ForumContactsSheet
import app.compose.ComposeBridge.participantsSheet as ParticipantsSheet
import com.galnotro.models_library.Session

class SessionSectionLambda(
    private val kind: Int,
    private val session: Session,
    private val onEvent: EditAction,
    private val onDismiss: (Any?) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // kind 0 shows ActionsSheet, 1 shows ForumContactsSheet and any other value shows
        // ParticipantsSheet. Bit 0 makes the chosen sheet run again.
        when (kind) {
            0 -> ActionsSheet(session, onEvent, onDismiss, composer, updateChangedFlags(changedFlags or 1))
            1 -> ForumContactsSheet(session, onEvent, onDismiss, composer, updateChangedFlags(changedFlags or 1))
            else -> ParticipantsSheet(session, onEvent, onDismiss, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
