package app.organization

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Participant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Organisations: found by search, an organisation's screen shows its profile, its forum contact and its contacts. */
@RunWith(RobolectricTestRunner::class)
class OrganizationScreenTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun searchOpensAnOrganisationWithItsProfileAndForumContacts() {
        val main = SignedIn.startMain(compose)
        compose.onNode(isSelectable() and hasText("Search")).performClick()
        compose.onNodeWithTag("searchField").performTextInput("energy")
        compose.onNodeWithTag("organizationsButton").performClick()
        waitForText("Luma Energy")
        compose.onNodeWithText("Luma Energy").performClick()
        waitForText("Integrated power utility serving four West African markets.")
        assertEquals("organization/{org_id}", main.navController.currentDestination?.route)
        compose.onNodeWithText("Lagos, Nigeria").assertExists()
        // The forum's engagement manager, then the organisation's contacts at the event.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Forum contact"))
        compose.onNodeWithText("Claire Dubois").assertExists()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Organization contacts").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Organization contacts"))
        // Amara is among the contacts and the participants at the event.
        waitForText("Participants")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Participants"))
        compose.onAllNodesWithText("Amara Okafor").assertCountEquals(2)
        // The contacts' "View all" opens the forum contacts sheet, with the contacts by type.
        compose.onAllNodesWithText("View all")[0].performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Organization contacts").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Amara Okafor").assertCountEquals(3)
        main.finish()
    }

    @Test
    fun contactsFallBackToTheOrganisationsOwnWhenTheEventHasNone() {
        SignedIn.asUser()
        val viewModel = OrganizationsViewModel()
        viewModel.searchFlow.liveData.observeForever { }
        // Nobody of the Forum Secretariat is registered at an event: its own contacts stand in.
        val own = listOf(Participant("0015g00000Ab6PqAAJ", fullName = "Claire Dubois"))
        viewModel.searchFlow.request(null to BaseOrganization("0015g00000Or6FoAAJ", contacts = own))
        SignedIn.waitUntil { viewModel.searchFlow.liveData.value != null }
        assertEquals(own, viewModel.searchFlow.liveData.value?.getData())
        // With no contacts of its own either, there is nothing to show.
        viewModel.searchFlow.request(null to BaseOrganization("0015g00000Or6FoAAJ"))
        SignedIn.waitUntil { viewModel.searchFlow.liveData.value is RepositoryDataState.NoDataAvailable }
    }

    @Test
    fun participantsThatFailToLoadEndInAnError() {
        SignedIn.asUser()
        val viewModel = OrganizationsViewModel()
        viewModel.filtersFlow.liveData.observeForever { }
        // The forum API knows no such event, so the participants' search fails.
        viewModel.filtersFlow.request(ParticipantsRequest(0, 4, "0015g00000Or6FoAAJ", "a0E5g000009ZzZzAAZ", null))
        SignedIn.waitUntil { viewModel.filtersFlow.liveData.value is RepositoryDataState.GotError }
    }
}
