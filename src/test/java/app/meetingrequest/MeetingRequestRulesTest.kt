package app.meetingrequest

import android.os.Looper
import androidx.lifecycle.LiveData
import app.core.EventDefaults
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.galnotro.forumevents.SignedIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalTime

/**
 * The create flow's rules: the offered durations, the free slots, grouped by day, that a pick turns into a start,
 * and the meeting rooms free at that start.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingRequestRulesTest {
    private val event = "a0E5g000001GfsAAE"
    private val me = "0015g00000Ab1XyAAJ"
    private val guest = "0015g00000Ab2QrAAJ"
    private val server get() = SignedIn.server

    @Before
    fun setUp() {
        SignedIn.asUser()
    }

    private fun <T> await(live: LiveData<T>, done: (T?) -> Boolean): T? {
        live.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(live.value)) {
            check(System.currentTimeMillis() < deadline) { "timed out, last value ${live.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value
    }

    @Test
    fun durationsComeFromTheEventAndThirtyMinutesIsPreferred() {
        EventDefaults.bilateralMeetingDuration = "15min/30min/45 min"
        val viewModel = BilateralMeetingViewModel()
        assertEquals(listOf("15", "30", "45"), viewModel.durationOptions)
        assertEquals("30", viewModel.duration)

        // Without 30 minutes on offer, the first duration is the default.
        EventDefaults.bilateralMeetingDuration = "20min/60min"
        viewModel.resetState()
        assertEquals(listOf("20", "60"), viewModel.durationOptions)
        assertEquals("20", viewModel.duration)

        EventDefaults.bilateralMeetingDuration = null
        viewModel.resetState()
        assertTrue(viewModel.durationOptions.isEmpty())
        assertNull(viewModel.duration)
    }

    @Test
    fun freeSlotsAreGroupedByDayAndAPickSetsTheStart() {
        EventDefaults.bilateralMeetingDuration = "30min"
        val viewModel = BilateralMeetingViewModel()
        viewModel.eventId = event
        viewModel.userId = me
        viewModel.guestId = guest

        viewModel.requestBilateralInfo()
        val state = await(viewModel.bilateralInfoFlow.liveData) { it is RepositoryDataState.HaveData<*> }
        assertTrue(state is RepositoryDataState.HaveData<*>)

        // Every event day with a free slot is a key; each slot lasts the chosen 30 minutes.
        val dates = viewModel.availableDates as Map<String, List<TimeSlot>>
        assertEquals(listOf("2027-01-18", "2027-01-19", "2027-01-20", "2027-01-21"), dates.keys.sorted())
        dates.values.flatten().forEach {
            assertEquals(30L, Duration.between(LocalTime.parse(it.startTime), LocalTime.parse(it.endTime)).toMinutes())
        }
        // Nothing was picked yet: the first day and its first slot are preselected.
        assertEquals("2027-01-18", viewModel.selectedDate)
        assertEquals(dates["2027-01-18"]!!.first(), viewModel.selectedSlot)

        // A pick on another day takes the start of the matching slot as the server sent it.
        val slot = dates["2027-01-20"]!!.first()
        viewModel.onDateAndTimeChosen(DateAndTimeChosen(slot, "2027-01-20"))
        assertEquals("2027-01-20T${slot.startTime}:00+01:00", viewModel.startTime)
    }

    @Test
    fun theMeetingRoomsOfferedAreThoseFreeAtTheChosenStart() {
        EventDefaults.bilateralMeetingDuration = "30min"
        fun roomsAt(start: String): List<String> {
            val viewModel = BilateralMeetingViewModel()
            viewModel.eventId = event
            viewModel.userId = me
            viewModel.member = Member(guest)
            viewModel.startTime = start
            viewModel.requestAvailabilityCheck()
            val state = await(viewModel.availableRoomsFlow.liveData) { it is RepositoryDataState.HaveData<*> }
            return ((state as RepositoryDataState<*>).data as List<*>).map { (it as BilateralRoom).name }
        }
        // Room 1 holds a confirmed meeting on 20 January from 11:00 to 11:30.
        assertEquals(listOf("Bilateral Room 2"), roomsAt("2027-01-20T11:00:00+01:00"))
        assertEquals(listOf("Bilateral Room 1", "Bilateral Room 2"), roomsAt("2027-01-20T10:00:00+01:00"))
    }
}
