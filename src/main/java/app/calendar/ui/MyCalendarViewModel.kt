package app.calendar.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCallTask
import app.network.EventRepository
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One loaded part of my calendar: its state, null until asked for, as the screen collects it. */
class CalendarResource<T> {
    val state = MutableStateFlow<RepositoryDataState<T>?>(null)
}

/**
 * My calendar's view model (written from MyCalendarScreenKt's calls): the days that hold
 * something of my agenda (the agenda filters) and a chosen day's agenda items, both from the
 * forum API in the event's timezone.
 */
class MyCalendarViewModel : ViewModel() {
    val repository = EventRepository()
    val calendarDays = CalendarResource<List<LocalDate>>()
    val calendarItems = CalendarResource<List<AgendaItem>>()

    /** The agenda's days; no day at all is NoDataAvailable. */
    fun loadCalendarDays(eventId: String, userId: String, timezone: String) {
        viewModelScope.launch {
            calendarDays.state.value = RepositoryDataState.Loading
            Repository.simpleRepositoryFlow { ApiCallTask(eventId, timezone, userId)() }.collect { result ->
                calendarDays.state.value = when (result) {
                    is RepositoryDataState.HaveData -> result.payload.dates.map { LocalDate.parse(it, DAY_FORMAT) }
                        .takeIf { it.isNotEmpty() }?.let { RepositoryDataState.HaveData(it) } ?: RepositoryDataState.NoDataAvailable
                    is RepositoryDataState.GotError -> result
                    else -> RepositoryDataState.NoDataAvailable
                }
            }
        }
    }

    /** The agenda items of [date]. */
    @Suppress("UNCHECKED_CAST")
    fun loadCalendarItems(eventId: String, userId: String, date: LocalDate, timezone: String) {
        viewModelScope.launch {
            calendarItems.state.value = RepositoryDataState.Loading
            EventRepository.getEventDetails(eventId, userId, date.format(DateTimeFormatter.ISO_LOCAL_DATE), timezone)
                .collect { calendarItems.state.value = it as RepositoryDataState<List<AgendaItem>> }
        }
    }

    companion object {
        /** The agenda filters give their dates as day-month-year. */
        private val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
