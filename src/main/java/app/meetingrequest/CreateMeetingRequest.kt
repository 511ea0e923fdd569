package app.meetingrequest

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.participants.EditAction
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Member
import net.bottomSheet

/**
 * The meeting request sheet of a participant's profile (app/members/ParticipantScreenKt.MeetingRequestSheet),
 * written from its call: the sheet [tag] holds the create flow (MeetingRequestFlow) with [member] as the
 * guest; a sent request opens the meeting requests list on the activity's navigation. [requestId] and
 * [onCreated] are the caller's id of this request and its answer.
 */
@Composable
fun CreateMeetingRequestSheet(tag: String, member: Member?, editAction: EditAction, requestId: MutableState<String>, onCreated: (String) -> Unit = {}) {
    bottomSheet(tag, editAction) {
        MeetingRequestFlow((LocalActivity.current as MainActivity).navController, member)
    }
}
