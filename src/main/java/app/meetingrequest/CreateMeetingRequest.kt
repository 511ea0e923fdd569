package app.meetingrequest

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.participants.EditAction
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Member
import net.bottomSheet

/**
 * The meeting request sheet of a participant's profile (app/members/ParticipantScreenKt.MeetingRequestSheet),
 * written from its call: the sheet [tag] holds the create flow (MeetingRequestFlow) with [member] as the
 * guest; a sent request resets the form, closes the sheet (ResetFormAction, which gives [requestId] a
 * new id) and opens the meeting requests list on the activity's navigation. [onCreated] is the
 * caller's answer to the request.
 */
@Composable
fun CreateMeetingRequestSheet(tag: String, member: Member?, editAction: EditAction, requestId: MutableState<String>, onCreated: (String) -> Unit = {}) {
    // A sent request resets the form and closes the sheet (the first commit's ResetFormAction; the
    // sheet's own sending, error, loading, time and message states are its first seven).
    @Suppress("UNCHECKED_CAST")
    val reset = remember(editAction, requestId) {
        ResetFormAction(mutableStateOf<Any?>(false), mutableStateOf<Any?>(null), mutableStateOf<Any?>(false), mutableStateOf<Any?>(false),
            mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), mutableStateOf<Any?>(""), editAction, tag, requestId as MutableState<Any?>)
    }
    bottomSheet(tag, editAction) {
        // The request's id keys the form: the next request gets a fresh one.
        key(requestId.value) {
            MeetingRequestFlow((LocalActivity.current as MainActivity).navController, member, reset)
        }
    }
}
