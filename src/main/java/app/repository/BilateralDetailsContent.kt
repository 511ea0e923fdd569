/*
 * Sheet content chosen by a tag string. For the accept-and-choose-room tag it fills the shared
 * meeting-request view model with event, roles, type, member, second role and start time. It then
 * shows MeetingRequestContent wired to an accept handler and two sheet-reopening actions. Every
 * other tag gives a bare spacer.
 */
package app.repository

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.actions.Actions
import app.meetingrequest.MeetingRequestContent
import app.palette.SheetBackground
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Member
import com.galnotro.models_library.Role

class BilateralDetailsContent(
  private val customRequestHandler: Role?,
  private val tag: MutableState<String?>,
  private val agendaItem: AgendaItem,
  private val selectedRole: Role?,
  private val secondRoleId: String,
  private val selectedTimeLabel: String,
  private val selectedRoomId: MutableState<Boolean>
) : @Composable (String, Actions) -> Unit {

  @Composable
  override fun invoke(newTag: String, actions: Actions) {
    // Stored during composition; the same state is handed to the handlers below as their pending
    // value, so they reopen the sheet with whatever tag it holds when they run.
    tag.value = newTag
    if (tag.value == "BILATERAL_DETAILS_ACCEPT_CHOOSE_ROOM") {
      // With no constituent id on customRequestHandler nothing at all is drawn, even for the
      // accept tag.
      customRequestHandler?.constituentId?.let {
        // Falls back to an empty string when the agenda item has no event or the event has no id.
        getCreateMeetingRequestViewModel().eventId = (agendaItem.event?.id).orEmpty()
        getCreateMeetingRequestViewModel().newRole = (selectedRole?.constituentId)
        getCreateMeetingRequestViewModel().oldRole =
          ((customRequestHandler.constituentId))
        getCreateMeetingRequestViewModel().type = (agendaItem.type)
        getCreateMeetingRequestViewModel().member = (Member(constituentId = (it)))
        getCreateMeetingRequestViewModel().setSecondRoleId(secondRoleId)
        getCreateMeetingRequestViewModel().startTime = (agendaItem.startDatetime)
        Box(
          modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(SheetBackground, RectangleShape)
            .padding(top = 24.dp)
        ) {
          // The accept handler receives selectedTimeLabel as its request id and selectedRoomId as
          // the flag it sets to false.
          MeetingRequestContent(
            getCreateMeetingRequestViewModel(),
            AcceptBilateralRoomHandler(selectedTimeLabel, agendaItem, selectedRoomId, tag, actions),
            OpenHiddenRoomAction(tag, actions, 0),
            OpenHiddenRoomAction(tag, actions, 1),
            true
          )
        }
      }
    } else {
      Spacer(modifier = Modifier.height(1.dp))
    }
  }
}
