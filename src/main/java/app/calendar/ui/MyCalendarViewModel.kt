package app.calendar.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.AgendaFiltersCall
import app.network.EventRepository
import app.network.LogisticsCall
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.data.models.Logistics
import com.galnotro.forumevents.data.models.LogisticsItem
import com.galnotro.models_library.AgendaItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** One loaded part of my calendar: its state, null until asked for, as the screen collects it. */
class CalendarResource<T> {
    val state = MutableStateFlow<RepositoryDataState<T>?>(null)
}

/**
 * My calendar's view model (written from MyCalendarScreenKt's calls and the pairs EventRequestHandler
 * builds): the days that hold something of my agenda (the agenda filters) or of my logistics, and a
 * chosen day's agenda items with the logistics (hotel, flights, transfers) on that day, all from the
 * forum API in the event's timezone.
 */
class MyCalendarViewModel : ViewModel() {
    val repository = EventRepository()
    val calendarDays = CalendarResource<List<LocalDate>>()

    /** A day's items: AgendaItem and LogisticsItem. */
    val calendarItems = CalendarResource<List<Any>>()

    /** The running load of a day's items, if any. */
    private var itemsJob: Job? = null

    /** The user's logistics as the days' load last read them (CollectLogisticsDatesJob posts them). */
    @JvmField
    val logistics = MutableLiveData<Logistics?>()

    /** My logistics for the event (LogisticsApi through LogisticsCall). */
    private fun logisticsFlow(eventId: String, timezone: String): Flow<RepositoryDataState<Logistics>> =
        Repository.simpleRepositoryFlow { LogisticsCall(eventId, timezone)() }

    /**
     * The agenda's days and my logistics' days, paired by CollectLogisticsDatesJob: in order, once
     * each; no day at all is NoDataAvailable.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCalendarDays(eventId: String, userId: String, timezone: String) {
        viewModelScope.launch {
            calendarDays.state.value = RepositoryDataState.Loading
            val agendaDays = Repository.simpleRepositoryFlow { AgendaFiltersCall(eventId, timezone, userId)() }.map { result ->
                when (result) {
                    is RepositoryDataState.HaveData -> RepositoryDataState.HaveData(result.payload.dates.map { LocalDate.parse(it, DAY_FORMAT) })
                    else -> result
                }
            }
            combine(logisticsFlow(eventId, timezone), agendaDays) { logisticsState, daysState ->
                val job = CollectLogisticsDatesJob(logisticsState, this@MyCalendarViewModel, daysState, null)
                coroutineScope(job as suspend CoroutineScope.() -> Any?)
            }.collect { calendarDays.state.value = it as RepositoryDataState<List<LocalDate>> }
        }
    }

    /** The agenda items of [date] with my logistics on that day, in time order. */
    @Suppress("UNCHECKED_CAST")
    fun loadCalendarItems(eventId: String, userId: String, date: LocalDate, timezone: String) {
        itemsJob?.cancel()
        itemsJob = viewModelScope.launch {
            calendarItems.state.value = RepositoryDataState.Loading
            val details = EventRepository.getEventDetails(eventId, userId, date.format(DateTimeFormatter.ISO_LOCAL_DATE), timezone)
                as Flow<RepositoryDataState<List<AgendaItem>>>
            combine(details, logisticsFlow(eventId, timezone)) { itemsState, logisticsState ->
                dayItems(itemsState, logisticsState.data, date, ZoneId.of(timezone))
            }.collect { calendarItems.state.value = it }
        }
    }

    /**
     * The day's agenda items and the logistics items on [date] (hotels, flights and the active
     * transfers), ordered by start; without logistics on the day the agenda's state stands as it is.
     */
    private fun dayItems(
        itemsState: RepositoryDataState<List<AgendaItem>>,
        logistics: Logistics?,
        date: LocalDate,
        zone: ZoneId,
    ): RepositoryDataState<List<Any>> {
        val onDay = listOfNotNull(logistics?.hotels, logistics?.flights, logistics?.activeTransfers)
            .flatMap { it.asList() }
            .filter { it.isOnDay(date) }
        if (onDay.isEmpty() || itemsState is RepositoryDataState.Loading) return itemsState
        val agenda = itemsState.data.orEmpty()
        fun startOf(item: Any): LocalDateTime? = when (item) {
            is AgendaItem -> item.startDatetime?.let { OffsetDateTime.parse(it).atZoneSameInstant(zone).toLocalDateTime() }
            is LogisticsItem -> item.start()
            else -> null
        }
        return RepositoryDataState.HaveData((agenda + onDay).sortedBy { startOf(it) ?: LocalDateTime.MAX })
    }

    companion object {
        /** The agenda filters give their dates as day-month-year. */
        private val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
