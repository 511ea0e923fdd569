package app.calendar.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.data.models.Logistics
import com.google.gson.Gson
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My calendar's days: the agenda's and my logistics' days, and which state wins when one is not there. */
@RunWith(RobolectricTestRunner::class)
class CollectLogisticsDatesJobTest {
    private val logistics = Gson().fromJson(
        """{"hotels": [{"checkInDate": "2027-01-18"}], "flights": [{"date": "2027-01-20", "time": "10:15"}, {"date": "soon"}],
            "transfers": [{"pickUpDateTime": "2027-01-21T07:30:00+01:00", "status": "New"}]}""",
        Logistics::class.java,
    )

    @Suppress("UNCHECKED_CAST")
    private fun days(logisticsState: RepositoryDataState<Logistics>, agendaState: RepositoryDataState<List<LocalDate>>) = runBlocking {
        coroutineScope(CollectLogisticsDatesJob(logisticsState, MyCalendarViewModel(), agendaState, null) as suspend CoroutineScope.() -> Any?)
    }

    @Test
    fun daysComeOnceInOrderAndAnAgendaErrorOrALoadWins() {
        val day = { d: Int -> LocalDate.of(2027, 1, d) }
        // A flight without a readable date and a transfer still "New" add no day; the hotel's day is the agenda's too.
        assertEquals(
            RepositoryDataState.HaveData(listOf(day(18), day(19), day(20))),
            days(RepositoryDataState.HaveData(logistics), RepositoryDataState.HaveData(listOf(day(19), day(18)))),
        )
        assertEquals(RepositoryDataState.GotError(), days(RepositoryDataState.HaveData(logistics), RepositoryDataState.GotError()))
        assertEquals(RepositoryDataState.Loading, days(RepositoryDataState.Loading, RepositoryDataState.HaveData(listOf(day(19)))))
        assertEquals(RepositoryDataState.NoDataAvailable, days(RepositoryDataState.NoDataAvailable, RepositoryDataState.HaveData(emptyList())))
    }
}
