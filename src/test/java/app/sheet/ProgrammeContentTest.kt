package app.sheet

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.compose.screens.LogOutScreenKt
import app.core.EventDefaults
import app.elreno.elreNoViewModel
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.ElreNoResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The programme as the first commit's ProgrammeContent draws it, from the app's start: the filter
 * button's sheet narrows it, the My calendar tab lists the user's items, its add control creates a
 * personal entry with the picked start and duration, and a row opens by its kind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProgrammeContentTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * The start, with the forum's event as the current one, then the programme; [loadProfile] loads the
     * user's profile at the event first and gives its dates, as the app does for a stored current event
     * (LoadProfileJob).
     */
    private fun openProgramme(loadProfile: Boolean = false): MainActivity {
        val main = SignedIn.startMain(compose)
        if (loadProfile) {
            EventDefaults.startDate = "2027-01-18"
            EventDefaults.endDate = "2027-01-21"
            // The add control reads the profile's permissions as it draws.
            val profile = LogOutScreenKt.getSharedMainViewModel().flowOne
            compose.runOnIdle { profile.request(EventDefaults.id) }
            compose.waitUntil(15_000) {
                compose.waitForIdle()
                profile.liveData.value is RepositoryDataState.HaveData<*>
            }
        }
        compose.onNodeWithText("Programme", useUnmergedTree = true).performClick()
        waitForText("Opening Plenary: Cooperation in a Fragmented World")
        return main
    }

    /**
     * The filter button's sheet offers the whole programme's values, not only the first day's (the filters
     * come from the first day's results, whose facets no day narrows): Virtual, only on Wed 20 Jan, narrows
     * the programme to that day's matching sessions, and clearing restores it.
     */
    @Test
    fun aFilterValueOfAnotherDayNarrowsTheProgrammeAndClearingRestoresIt() {
        openProgramme()
        compose.onNode(hasContentDescription("Filters")).performClick()
        tap("Formats")
        tap("Virtual")
        tap("Show results") // the values page's
        tap("Show results") // the list's
        // Wed 20 Jan is the only day left, and it shows.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Mon 18 Jan").fetchSemanticsNodes().isEmpty() }
        waitForText("Energy Utilities Leaders: Community Meeting")
        compose.onNodeWithText("Frontier Technologies for Climate Adaptation").assertDoesNotExist()
        compose.onNode(hasContentDescription("Filters")).performClick()
        tap("Clear")
        waitForText("Frontier Technologies for Climate Adaptation")
        compose.onNodeWithText("Mon 18 Jan").assertExists()
    }

    @Test
    fun myCalendarFromItsTabListsTheUsersItemsAndARowOpensByItsKind() {
        val main = openProgramme()
        tap("My calendar")
        waitForText("Hotel du Lac")
        compose.onNodeWithText("Opening Plenary: Cooperation in a Fragmented World").assertExists()
        tap("Tue 19 Jan")
        // A personal entry opens its view, with the entry.
        tap("Lunch with the Luma board")
        assertEquals("personal_entry_view/{entry}", main.navController.currentDestination?.route)
        waitForText("Prepare the Q1 investment memo.")
        compose.runOnIdle { main.navController.popBackStack() }
        // A bilateral meeting opens its detail.
        tap("Bilateral Request from Jonas Lindqvist")
        assertEquals("bilateral/{bilateral_id}", main.navController.currentDestination?.route)
        assertEquals("a0L5g00000Bil1AAE", main.navController.currentBackStackEntry?.arguments?.getString("bilateral_id"))
    }

    @Test
    fun aPersonalEntryAddedFromMyCalendarWithPickedStartAndDurationReachesTheStandIn() {
        openProgramme(loadProfile = true)
        tap("My calendar")
        waitForText("Hotel du Lac")
        compose.onNode(hasContentDescription("Add")).performClick()
        tap("Personal entry")
        waitForText("Starts")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Call with the port authority")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("Bring the berth plan.")
        // The start: a day of the event, then a time; then the duration.
        compose.onAllNodesWithText(" - ", substring = true).onFirst().performClick()
        tap("Tue, Jan 19, 2027")
        tap("OK")
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("14:30"))
        tap("14:30")
        tap("OK")
        waitForText("Tue, Jan 19, 2027 - 14:30")
        tap("15 min")
        tap("1 h")
        tap("OK")
        tap("Save")
        SignedIn.waitUntil { elreNoViewModel.dateFlow.liveData.value is RepositoryDataState.HaveData<*> }
        @Suppress("UNCHECKED_CAST")
        val id = (elreNoViewModel.dateFlow.liveData.value as RepositoryDataState.HaveData<ElreNoResponse>).payload.id
        val stored = SignedIn.server.record("personal_entries", id)!!
        assertEquals("Call with the port authority", stored.get("subject").asString)
        assertEquals("2027-01-19T14:30:00+01:00", stored.get("startDatetime").asString)
        assertEquals("2027-01-19T15:30:00+01:00", stored.get("endDatetime").asString)
    }
}
