package androidx.navigation.compose

import app.core.EventDefaults
import app.compose.screens.DefaultRoute
import app.compose.screens.EventDetailsRoute
import app.compose.screens.EventsRoute
import app.compose.screens.MessagesRoute
import app.compose.screens.MyBusinessCardRoute
import app.compose.screens.MyProfileRoute
import app.compose.screens.NotificationsRoute
import app.compose.screens.RouteBuilder
import app.filter.FilterSheet
import navigation.NavigationController
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import functions.Action
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument action that performs one navigation step on l, chosen by k. The result is always
 * Unit.
 */
public class r_2(
  @JvmField public val l: NavigationController,
  @JvmField public val k: Int,
) : Lambda<Any>(0), Action {
  override fun invoke(): Any {
    invoke_2()
    return Unit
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
        // EventDefaults.eventId must be set before this branch runs, or !! throws. The Event's
        // toString() is passed as the route argument.
        val eventDetails = Event(
            EventDefaults.eventId!!,
            EventDefaults.communityId,
            null,
            null,
            null,
            EventDefaults.createdBy,
            EventDefaults.upcomingOrOngoing,
            EventDefaults.groupId,
            null,
            null,
            EventDefaults.isPhysicalEvent,
            EventDefaults.latitude,
            EventDefaults.longitude,
            null,
            EventDefaults.rsvpStatus,
            null,
            EventDefaults.hasRsvp,
            EventDefaults.hasComments,
            EventDefaults.inviteList,
            EventDefaults.eventType,
            null,
          ).toString()
        l.navigate(EventDetailsRoute(eventDetails, true).build())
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
        l.navigate(RouteBuilder("search").build())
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
        l.navigate(NotificationsRoute.notifications.path)
      }
      1 -> {
        l.popBackStack()
      }
      5 -> {
        l.popBackStack()
      }
      15 -> {
        l.navigate(RouteBuilder("my_events").build())
      }
      17 -> {
        l.navigate(RouteBuilder("past_events").build())
      }
      19 -> {
        // Pops the current entry first, so "Events" replaces it instead of stacking on top.
        l.popBackStack()
        EventsRoute.EVENTS.path
        l.navigate("Events")
      }
      18 -> {
        l.navigate(MessagesRoute.MESSAGES.path)
      }
      21 -> {
        l.navigate(MyProfileRoute.myProfile.path)
      }
      2 -> {
        // Filters are applied from the sheet's current value before the sheet is popped. A null
        // value is passed on as null.
        val viewModel = FilterSheet.viewModel
        FilterSheet.applyFilters(viewModel.filtersLiveData.value as FilterModel?)
        l.popBackStack()
      }
      16 -> {
        l.navigate(RouteBuilder("upcoming_events").build())
      }
      24 -> {
        l.navigate(MyBusinessCardRoute(false).build())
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
