/*
 * Handles two actions chosen by kind. When kind is 0, it checks the shared meeting-request view
 * model, builds a JSON body, submits it and sends an analytics event. Any other kind leaves the
 * screen, either by popping the back stack or by finishing the activity task. A failed check and
 * an exception during submission both show the same short toast.
 */
package app.meetingrequest

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.model.MeetingRequestType
import com.galnotro.forumevents.Mixpanel
import com.galnotro.forumevents.R
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member
import com.galnotro.models_library.MixpanelAction
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelProperty

class SendRequestAction(
    val navController: NavHostController,
    val context: Context,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> performSend()
            else -> attemptNavigate()
        }
    }

    private fun performSend() {
        val viewModel = MeetingRequestComponents.createMeetingRequestViewModel
        val user = CurrentUserManagement.loadCurrentUser()
        val senderId = user?.userId
        // Room name and room id never both apply. A room with the free-text id gives only its
        // name, and any other room gives only its id. With no room, both are null.
        val roomName = viewModel.room?.name.takeIf { viewModel.room?.id == BilateralRoom.ROOM_ID_FREE_TEXT }
        val roomId = viewModel.room?.id.takeIf { viewModel.room?.id != BilateralRoom.ROOM_ID_FREE_TEXT }
        val sessionStart = viewModel.startTime
        val speakerId = viewModel.member?.id
        val duration = viewModel.duration
        CurrentUserManagement.loadCurrentUser()
        viewModel.member?.fullName
        val organization: String = viewModel.dateFilter
        val participants = viewModel.slots
            ?.map { (it as Member).id }
            ?.joinToString(separator = ",")

        // Each request type has its own location rule. Bilateral requests need no location,
        // bilateral meetings need a real room id, and meeting requests need a non-empty free-text
        // name. This when has no else branch, so it must name every MeetingRequestType value.
        val validRequestType = when (viewModel.meetingRequestType) {
            MeetingRequestType.bilateralRequest -> true
            MeetingRequestType.bilateralMeeting -> roomId != null
            MeetingRequestType.meetingRequest -> roomName?.isNotEmpty() == true
        }

        // If the sender, guest, duration or start time is missing, or the location rule fails, a
        // toast is shown and nothing is submitted.
        if (senderId == null || speakerId == null || duration == null || sessionStart == null || !validRequestType) {
            Toast.makeText(context, R.string.please_complete_all_fields, Toast.LENGTH_SHORT).show()
            return
        }

        val payload = HashMap<String, Any>()
        payload["eventSfid"] = viewModel.getEventId()
        payload["hostSfid"] = senderId
        payload["guestSfid"] = speakerId
        payload["duration"] = duration
        payload["sessionStart"] = sessionStart
        // roomSfid is written when a room id exists. locationDetails is written only when there is
        // no room id, so the payload never holds both keys.
        roomId?.let {
            payload["roomSfid"] = it
        } ?: roomName?.let {
            payload["locationDetails"] = it
        }
        // participants holds the member ids joined with commas, so members 7 and 9 give "7,9". An
        // empty slots list gives an empty string, and a null list leaves the key out.
        participants?.let { payload["participants"] = it }
        if (organization.isNotEmpty()) {
            payload["message"] = organization
        }

        try {
            // The map is serialised with Gson and parsed back to get the JsonObject that the
            // submit flow takes. An exception here or in the analytics calls below is caught and
            // shown as the same toast.
            val body = JsonParser.parseString(Gson().toJson(payload))
                .asJsonObject
            viewModel.submitFlow.request(body)
            val event = Mixpanel.createEventBuilder(MixpanelEvent.SendRequest)
            event.setAction(MixpanelAction.Create)
            // The type is bilateral for a bilateral meeting that has a room and for any bilateral
            // request. Otherwise it is meetingRequest.
            event.addProperties(
                MixpanelProperty(
                    MixpanelProperty.Key.Type,
                    if (viewModel.isBilateralMeeting && viewModel.room != null) MixpanelProperty.Value.bilateral
                    else if (viewModel.isBilateralRequest) MixpanelProperty.Value.bilateral
                    else MixpanelProperty.Value.meetingRequest
                )
            )
            event.send()
        } catch (_: Exception) {
            Toast.makeText(context, R.string.please_complete_all_fields, Toast.LENGTH_SHORT).show()
        }
    }

    private fun attemptNavigate() {
        // Walk the back stack from the top, skipping the current entry
        val iterator = navController.currentBackStack.value.asReversed().iterator()
        if (iterator.hasNext()) {
            iterator.next()
        }
        // The first earlier entry whose destination is not a NavGraph is the screen to go back to.
        // Entries for graphs alone do not count.
        val previousEntry = iterator.asSequence().firstOrNull { it.destination !is NavGraph }
        // If no earlier entry qualifies, finishAffinity runs, and only when context is a ComponentActivity.
        if (previousEntry == null) {
            (context as? ComponentActivity)?.finishAffinity()
        } else {
            navController.popBackStack()
        }
    }
}
