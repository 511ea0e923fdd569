package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.SignedIn.waitUntil
import com.galnotro.models_library.Event
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Event details: the view model loads the event by its id and reads whether the user follows it
 * from the forum API stand-in; its follow and unfollow loads change that on the server.
 */
@RunWith(RobolectricTestRunner::class)
class EventFollowTest {
    @Test
    fun followAndUnfollowChangeTheEventsFollowOnTheServer() {
        SignedIn.asUser()
        val eventId = "a0E5g000003OarAAE"
        val viewModel = EventDetailsViewModel()
        viewModel.eventId = eventId
        // The event the details show, loaded by its id.
        val details = mutableListOf<Any?>()
        viewModel.detailsFlow.liveData.observeForever { details.add(it) }
        viewModel.detailsFlow.request(eventId)
        waitUntil { details.lastOrNull() is RepositoryDataState.HaveData<*> }
        assertEquals("Ocean Action Roundtable", ((details.last() as RepositoryDataState.HaveData<*>).payload as Event).name)

        val states = mutableListOf<Any?>()
        viewModel.followStatusFlow.liveData.observeForever { states.add(it) }
        // The status as the server has it: a fresh request, answered from the user's flags.
        fun serverStatus(): Any? {
            states.clear()
            viewModel.followStatusFlow.request(EventDetailsFollowedStatusRequest(eventId, System.nanoTime(), null))
            waitUntil { states.isNotEmpty() }
            return states.last()
        }
        assertEquals(RepositoryDataState.HaveData(false), serverStatus())

        runBlocking { FollowStatusLoader(eventId, viewModel).invoke(this) }
        waitUntil { viewModel.eventIdLiveData.value == true }
        assertEquals(RepositoryDataState.HaveData(true), serverStatus())

        runBlocking { PageLoader(eventId, viewModel).invoke(this) }
        assertEquals(RepositoryDataState.HaveData(false), serverStatus())
    }
}
