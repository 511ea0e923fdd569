package androidx.navigation.compose

import app.core.EventDefaults
import app.compose.screens.DefaultRoute
import androidx.navigation.NavHostController
import app.compose.screens.EventDetailsRoute
import app.compose.screens.EventsListingRoute
import app.compose.screens.EventsRoute
import app.compose.screens.MessagesRoute
import app.compose.screens.MyBusinessCardRoute
import app.compose.screens.MyProfileRoute
import app.compose.screens.NotificationsRoute
import app.filter.FilterSheet
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument action that performs one navigation step on l, chosen by k. The result is always
 * Unit. No navigation-compose class: R8's merge of the app's navigation actions (back, the events
 * listing's tabs and search, the current event's details, notifications, messages, my profile, my
 * business card, the shortlist, the filter sheet's apply).
 */
public class r_2(
  @JvmField public val l: NavHostController,
  @JvmField public val k: Int,
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    invoke_2()
  }

  public fun invoke_2() {
    when (k) {
      13 -> {
        l.popBackStack()
      }
      4 -> {
        l.popBackStack()
      }
      22 -> {
        // EventDefaults.id must be set before this branch runs, or !! throws. The Event's
        // toString() (its JSON) is passed as the route argument.
        val eventDetails = Event(
            EventDefaults.id!!,
            EventDefaults.name,
            null,
            null,
            null,
            EventDefaults.startDate,
            EventDefaults.endDate,
            EventDefaults.timezone,
            null,
            null,
            EventDefaults.format,
            EventDefaults.photoUrl,
            EventDefaults.thumbnailUrl,
            null,
            EventDefaults.phase,
            null,
            EventDefaults.publishParticipants,
            EventDefaults.publishAccreditedParticipants,
            EventDefaults.participantListDisclaimer,
            EventDefaults.accreditedListDisclaimer,
            null,
          ).toString()
        l.navigate(EventDetailsRoute(eventDetails, true).path)
      }
      11 -> {
        l.popBackStack()
      }
      3 -> {
        l.popBackStack()
      }
      0 -> {
        l.popBackStack()
      }
      10 -> {
        l.popBackStack()
      }
      7 -> {
        l.popBackStack()
      }
      6 -> {
        l.popBackStack()
      }
      9 -> {
        l.popBackStack()
      }
      14 -> {
        l.navigate(EventsListingRoute("search").path)
      }
      12 -> {
        l.popBackStack()
      }
      8 -> {
        l.popBackStack()
      }
      23 -> {
        l.popBackStack()
      }
      20 -> {
        l.navigate(NotificationsRoute.INSTANCE.path)
      }
      1 -> {
        l.popBackStack()
      }
      5 -> {
        l.popBackStack()
      }
      15 -> {
        l.navigate(EventsListingRoute("my_events").path)
      }
      17 -> {
        l.navigate(EventsListingRoute("past_events").path)
      }
      19 -> {
        // Pops the current entry first, so "Events" replaces it instead of stacking on top.
        l.popBackStack()
        l.navigate(EventsRoute.EVENTS.path)
      }
      18 -> {
        l.navigate(MessagesRoute.MESSAGES.path)
      }
      21 -> {
        l.navigate(MyProfileRoute.INSTANCE.path)
      }
      2 -> {
        // Filters are applied from the sheet's current value before the sheet is popped. A null
        // value is passed on as null.
        val viewModel = FilterSheet.viewModel
        FilterSheet.replaceFilter(viewModel.filtersLiveData.value as FilterModel?)
        l.popBackStack()
      }
      16 -> {
        l.navigate(EventsListingRoute("upcoming_events").path)
      }
      24 -> {
        l.navigate(MyBusinessCardRoute(false).path)
      }
      25 -> {
        l.navigateUp()
      }
      else -> {
        // Reached only for codes outside 0 to 25.
        l.navigate(DefaultRoute.DEFAULT.path)
      }
    }
  }
}
