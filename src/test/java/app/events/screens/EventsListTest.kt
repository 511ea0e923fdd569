package app.events.screens

import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.SignedIn.waitUntil
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The events list's data, as the events screen's view model loads it from the forum API stand-in:
 * featured (category 1 and 2) events first, then the user's own, each event once; the user's
 * upcoming and past events; every upcoming and past event.
 */
@RunWith(RobolectricTestRunner::class)
class EventsListTest {
    private fun ids(list: Any?) = (list as List<*>).map { (it as BaseEvent).id() }

    @Test
    fun loadsFeaturedAndOwnEventsOnceThenUpcomingAndPast() {
        SignedIn.asUser()
        val viewModel = EventViewModel()
        waitUntil {
            viewModel.dataState.value is Success && viewModel.sessionState.value != null &&
                viewModel.eventState.value != null && viewModel.pendingState.value != null
        }
        // The summit is featured (category 1) and the user's own: listed once. The roundtable
        // (category 3, not the user's) is not in the main list.
        assertEquals(listOf("a0E5g000001GfsAAE"), ids((viewModel.dataState.value as Success).data))
        // Every upcoming event, earliest first.
        assertEquals(listOf("a0E5g000003OarAAE", "a0E5g000001GfsAAE"), ids(viewModel.errorState.value))
        // The user's upcoming and past events; every past event.
        assertEquals(listOf("a0E5g000001GfsAAE"), ids(viewModel.sessionState.value))
        assertEquals(listOf("a0E5g000002SimAAE"), ids(viewModel.eventState.value))
        assertEquals(listOf("a0E5g000002SimAAE"), ids(viewModel.pendingState.value))
    }

    @Test
    fun pastEventsSortAnEventWithoutStartDateLast() {
        // As both past-event loaders sort them, earliest first and latest first.
        val undated = Event.fromJson("""{"id":"b","name":"Event b"}""")
        val dated = Event.fromJson("""{"id":"a","name":"Event a","startDate":"2026-06-23"}""")
        assertEquals(listOf("a", "b"), ids(listOf(undated, dated).sortedWith(EventComparator.START_ASC_ALT::compare)))
        assertEquals(listOf("a", "b"), ids(listOf(undated, dated).sortedWith(EventComparator.START_DESC::compare)))
    }
}
