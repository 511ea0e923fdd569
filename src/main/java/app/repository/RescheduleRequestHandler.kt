/*
 * Callback for a chosen reschedule date and time. With a non-null choice it writes roles and type
 * into the shared meeting-request view model and resets that model from the choice. It then asks
 * the view model to reschedule at the model's start time and logs a SendRequest/Reschedule event.
 */
package app.repository

import app.meetingrequest.DateAndTimeChosen
import app.feed.FeedState
import com.galnotro.forumevents.Mixpanel
import com.galnotro.forumevents.data.models.getMixpanelType
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.MixpanelAction
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.Role

class RescheduleRequestHandler(
  private val userRole: Role?,
  private val oldRole: Role?,
  private val agendaItem: AgendaItem?,
  private val eventId: String?,
  private val requestId: String,
  private val callback: FeedState
) : (DateAndTimeChosen?) -> Unit {

  override fun invoke(dateAndTimeChosen: DateAndTimeChosen?) {
    dateAndTimeChosen?.let { chosen ->
      getCreateMeetingRequestViewModel().oldRole = userRole?.constituentId
      // The constructor's oldRole goes to the model's newRole, while userRole went to its oldRole.
      getCreateMeetingRequestViewModel().newRole = oldRole?.constituentId
      getCreateMeetingRequestViewModel().type = agendaItem?.type
      getCreateMeetingRequestViewModel().resetState(chosen)
      // startTime is read after resetState(chosen), so it carries whatever that call left in the
      // model.
      getViewModel().reschedule(
        eventId, requestId, getCreateMeetingRequestViewModel().startTime
      )
      Mixpanel.createEventBuilder(MixpanelEvent.SendRequest)
        .addAction(MixpanelAction.Reschedule)
        .addProperties(
          MixpanelProperty(
            MixpanelProperty.Key.Type,
            agendaItem?.getMixpanelType()
          )
        )
        .send()
    }
    // Outside the let, so a null choice still clears the feed's loading flag.
    callback.setLoading(false)
  }
}
