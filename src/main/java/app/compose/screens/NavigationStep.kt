package app.compose.screens

import app.core.EventDefaults
import androidx.navigation.NavHostController
import app.filter.FilterSheet
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument action that performs one navigation step on navController, chosen by kind. The
 * result is always Unit. R8's merge of the app's navigation actions (back, the events
 * listing's tabs and search, the current event's details, notifications, messages, my profile, my
 * business card, the shortlist, the filter sheet's apply).
 */
public class NavigationStep(
  @JvmField public val navController: NavHostController,
  @JvmField public val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    invoke_2()
  }

  public fun invoke_2() {
    when (kind) {
      13 -> {
        navController.popBackStack()
      }
      4 -> {
        navController.popBackStack()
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
        navController.navigate(EventDetailsRoute(eventDetails, true).path)
      }
      11 -> {
        navController.popBackStack()
      }
      3 -> {
        navController.popBackStack()
      }
      0 -> {
        navController.popBackStack()
      }
      10 -> {
        navController.popBackStack()
      }
      7 -> {
        navController.popBackStack()
      }
      6 -> {
        navController.popBackStack()
      }
      9 -> {
        navController.popBackStack()
      }
      14 -> {
        navController.navigate(EventsListingRoute("search").path)
      }
      12 -> {
        navController.popBackStack()
      }
      8 -> {
        navController.popBackStack()
      }
      23 -> {
        navController.popBackStack()
      }
      20 -> {
        navController.navigate(NotificationsRoute.INSTANCE.path)
      }
      1 -> {
        navController.popBackStack()
      }
      5 -> {
        navController.popBackStack()
      }
      15 -> {
        navController.navigate(EventsListingRoute("my_events").path)
      }
      17 -> {
        navController.navigate(EventsListingRoute("past_events").path)
      }
      19 -> {
        // Pops the current entry first, so "Events" replaces it instead of stacking on top.
        navController.popBackStack()
        navController.navigate(EventsRoute.EVENTS.path)
      }
      18 -> {
        navController.navigate(MessagesRoute.MESSAGES.path)
      }
      21 -> {
        navController.navigate(MyProfileRoute.INSTANCE.path)
      }
      2 -> {
        // Filters are applied from the sheet's current value before the sheet is popped. A null
        // value is passed on as null.
        val viewModel = FilterSheet.viewModel
        FilterSheet.replaceFilter(viewModel.filtersLiveData.value as FilterModel?)
        navController.popBackStack()
      }
      16 -> {
        navController.navigate(EventsListingRoute("upcoming_events").path)
      }
      24 -> {
        navController.navigate(MyBusinessCardRoute(false).path)
      }
      25 -> {
        navController.navigateUp()
      }
      else -> {
        // Reached only for codes outside 0 to 25.
        navController.navigate(DefaultRoute.DEFAULT.path)
      }
    }
  }
}
