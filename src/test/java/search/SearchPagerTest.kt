package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule the search's pagers rest on: pages are merged without duplicates, and an empty page ends the paging. */
@RunWith(RobolectricTestRunner::class)
class SearchPagerTest {
    @Test
    fun aRepeatedPageAddsNoDuplicatesAndAnEmptyPageEndsPaging() {
        SignedIn.asUser()
        val viewModel = SearchViewModel().apply { eventId = "a0E5g000001GfsAAE"; lastTerm = "Europe/Zurich" }
        val sessions = viewModel.sessionsLoader
        sessions.loadingState.observeForever {}
        fun names() = ((sessions.loadingState.value as RepositoryDataState<*>).data as List<*>).map { (it as Session).name }

        sessions.search("energy")
        SignedIn.waitUntil { sessions.loadingState.value is RepositoryDataState.HaveData<*> }
        val first = names()
        assertEquals(listOf("Press Conference: Energy Outlook 2027", "Energy Utilities Leaders: Community Meeting"), first)
        // The next page starts after the results held (page is their count) and comes back empty:
        // paging ends and the results stay.
        assertEquals(2, sessions.page)
        assertTrue(sessions.hasMore)
        sessions.search("energy")
        SignedIn.waitUntil { !sessions.hasMore }
        assertEquals(first, names())

        // The first page again is merged into the results held: its entries are already there.
        val held = sessions.loadingState.value
        sessions.page = 0
        sessions.hasMore = true
        sessions.search("energy")
        SignedIn.waitUntil { sessions.loadingState.value !== held && sessions.page == 2 }
        assertEquals(first, names())
        assertTrue(sessions.hasMore)
    }
}
