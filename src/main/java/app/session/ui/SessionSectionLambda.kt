/*
 * Restart lambda that redraws one of three member sheets for a session. It passes the same edit
 * actions and member-chosen callback to whichever sheet kind selects.
 */
package app.session.ui

import app.participants.EditAction
import androidx.compose.runtime.Composer
import app.compose.ComposeBridge.updateChangedFlags
import app.compose.ComposeBridge.delegateSheet
import app.compose.ComposeBridge.forumContactsSheet
import app.compose.ComposeBridge.participantsSheet
import com.galnotro.models_library.Session

/**
 * kind, session and the flags are fixed when the lambda is built, so showing a different sheet or
 * session needs a new instance.
 */
class SessionSectionLambda(
    private val kind: Int,
    private val session: Session,
    private val sheetActions: EditAction,
    private val onMemberChosen: (Any?) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument from Compose is ignored, and every branch passes the flags saved at
     * construction through updateChangedFlags instead.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // kind 0 shows delegateSheet, 1 shows forumContactsSheet and any other value shows
        // participantsSheet. Bit 0 makes the chosen sheet run again.
        when (kind) {
            0 -> delegateSheet(session, sheetActions, onMemberChosen, composer, updateChangedFlags(changedFlags or 1))
            1 -> forumContactsSheet(session, sheetActions, onMemberChosen, composer, updateChangedFlags(changedFlags or 1))
            else -> participantsSheet(session, sheetActions, onMemberChosen, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
