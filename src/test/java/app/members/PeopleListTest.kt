package app.members

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.compose.screens.SpeakersRoute
import com.galnotro.connectivity_library.repositories.MembersQueryResult
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType
import com.galnotro.connectivity_library.repositories.OrganizationsRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.OrganizationsRoute
import screens.ParticipantsRoute

/** The people list (participants, speakers, organisations): its lists, filters, search and paging. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PeopleListTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun open(route: String) = SignedIn.startMain(compose).also { main ->
        compose.runOnUiThread { main.navController.navigate(route) }
    }

    @Test
    fun speakersTabListsTheEventsSpeakersAndARowOpensTheProfile() {
        // As a SPEAKERS push opens it.
        val main = open(SpeakersRoute.SPEAKERS.path)
        compose.waitUntil(15_000) { shown("Rafael Duarte") }
        listOf("Jonas Lindqvist", "Mei Tanaka").forEach { compose.onNodeWithText(it).assertExists() }
        // Amara speaks at no session of the event.
        assertFalse(shown("Amara Okafor"))
        compose.onNodeWithText("Mei Tanaka").performClick()
        compose.waitUntil(15_000) { shown("Works on solid-state batteries") }
        assertEquals("member/{member_id}", main.navController.currentDestination?.route)
        main.finish()
    }

    @Test
    fun participantsNarrowByAPickedOrganisationTheShortlistAndTheQuery() {
        val main = open(ParticipantsRoute.path)
        compose.waitUntil(15_000) { shown("Jonas Lindqvist") }
        // Rafael is of the delegation, not a participant; Priya is not listed.
        assertFalse(shown("Rafael Duarte") || shown("Priya Raman"))
        compose.onNodeWithTag("filter:Luma Energy").performClick()
        // The list starts again with the pick's first page.
        compose.waitUntil(15_000) { !shown("Jonas Lindqvist") && shown("Amara Okafor") }
        assertFalse(shown("Mei Tanaka"))
        // Amara's shortlist (Jonas) stands in for the list: no filter, and not Amara herself.
        compose.onNodeWithTag("shortlistChip").performClick()
        compose.waitUntil(15_000) { shown("Jonas Lindqvist") && !shown("Amara Okafor") }
        compose.onNodeWithTag("search_bar").performTextInput("zzz")
        compose.waitUntil(15_000) { shown("No results for \"zzz\"") }
        main.finish()
    }

    @Test
    fun organisationsTabListsTheParticipantsOrganisationsAndOneOpens() {
        val main = open(OrganizationsRoute.path)
        compose.waitUntil(15_000) { shown("Nordvik Shipping") }
        compose.onNodeWithText("Luma Energy").performClick()
        compose.waitUntil(15_000) { shown("Integrated power utility serving four West African markets.") }
        assertEquals("organization/{org_id}", main.navController.currentDestination?.route)
        // Its participants are loaded before the activity goes.
        compose.waitUntil(15_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Participants")) }.isSuccess }
        main.finish()
    }

    @Test
    fun anOrganisationsAnswerIsItsPageAloneOrItsFailure() {
        SignedIn.asUser()
        fun answer(eventId: String) = runBlocking { OrganizationsRepository.getOrganizations(eventId, 0, null, null).toList() }
        // Nothing follows the page: a collector keeping the latest state keeps the organisations.
        assertTrue(answer("a0E5g000001GfsAAE").single() is RepositoryDataState.HaveData<*>)
        assertTrue(answer("no-such-event").single() is RepositoryDataState.GotError)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aPageStartsAfterTheMembersLoadedAndAnEmptyOneEndsThePaging() {
        SignedIn.asUser()
        val viewModel = ShortlistViewModel()
        viewModel.eventId = "a0E5g000001GfsAAE"
        viewModel.mediator.observeForever { }
        viewModel.setFilters(null)
        SignedIn.waitUntil { viewModel.filters.value != null }
        viewModel.failed = true
        viewModel.shortlistFlow.request(Pair("#####", MemberType.PARTICIPANTS))
        val members = { ((viewModel.mediator.value as RepositoryDataState<*>?)?.getData() as MembersQueryResult?)?.members }
        SignedIn.waitUntil { !members().isNullOrEmpty() }
        // Other tests' privacy choices may hide some of the seed's listed participants.
        val loaded = members()!!.size
        assertEquals(loaded, viewModel.pageIndex)
        // The next page (the list's end in view) asks from the member after the loaded ones: there is none, so the
        // list stays and the view model stops refreshing.
        val next = EmitStateCoroutine(viewModel, mutableStateOf(true), MemberType.PARTICIPANTS, null) as suspend CoroutineScope.() -> Unit
        runBlocking { next() }
        SignedIn.waitUntil { !viewModel.refreshing && !viewModel.loading }
        assertEquals(loaded, members()?.size)
        assertEquals(loaded, viewModel.pageIndex)
    }
}
