package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import java.time.LocalDate

/**
 * Emits one fetch result for the given day; kind selects the query: 0 paged day sessions, 1 today
 * after now, any other value today before now.
 */
class ProgrammeFetchFlow(private val viewModel: ProgrammeViewModel, private val kind: Int) : suspend (FlowCollector<RepositoryDataState<out Any>>, LocalDate) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<out Any>>, value: LocalDate) {
        when (kind) {
            0 -> {
                val newFlow: Flow<RepositoryDataState<out Any>> = if(viewModel.canFetch
                    && !viewModel.fetching)
                {
                    // ALL sends no upcoming filter; UPCOMING and PAST send it as the strings
                    // "true" and "false".
                    val filterUpcoming = when (viewModel.filterMode)
                    {
                        SessionTimeFilter.ALL -> null
                        SessionTimeFilter.UPCOMING -> "true"
                        SessionTimeFilter.PAST -> "false"
                        else -> null
                    }
                    viewModel.fetching = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    // Both selectedDateText and searchText must be non-null for a request to be
                    // built.
                    val apiTask = if (branchId != null && categories != null)
                    {
                        val date = value.format(viewModel.dateFormatter)
                        val filters = (viewModel.defaultFilters + viewModel.filters)
                        viewModel.programmeRepository.getSessions(branch = branchId, categories = categories, day = date, skip = viewModel.offset, onlyUpcomingSessions = filterUpcoming, filters = filters)
                    }
                    else
                        null

                    // The flag is cleared here, before emitAll below collects the returned flow.
                    viewModel.fetching = false
                    // Without a request, NoDataEmitterThree covers a null selectedDateText and
                    // NoDataEmitterTwo a null searchText; a blocked fetch uses NoDataEmitter. All
                    // three emit NoDataAvailable.
                    if(branchId != null)
                        apiTask ?: flow { NoDataEmitterTwo().invoke(this) }
                    else
                        flow { NoDataEmitterThree().invoke(this) }
                }
                else
                    flow { NoDataEmitter().invoke(this) }

                collector.emitAll(newFlow)
            }

            1 -> {
                val newFlow: Flow<RepositoryDataState<out Any>> = if(viewModel.canFetchToday
                    && !viewModel.fetchingToday)
                {
                    viewModel.fetchingToday = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    val apiTask = if (branchId != null && categories != null)
                    {
                        val time = viewModel.currentTime.format(Session.formatter1)
                        val pageSize = viewModel.todayPageSize
                        val date = value.format(viewModel.dateFormatter)
                        val filters = (viewModel.defaultFilters + viewModel.filters)
                        viewModel.programmeRepository.getTodaySessionsAfterNow(branch = branchId, categories = categories, time = time, pageSize = pageSize, day = date, filters = filters)
                    }
                    else
                        null

                    viewModel.fetchingToday = false
                    // Marked loaded even when no request was built.
                    viewModel.sessionsLoaded.value = true
                    // Unlike kind 0, a blocked or missing request completes without emitting any
                    // state.
                    apiTask ?: emptyFlow()
                }
                else
                    emptyFlow()

                collector.emitAll(newFlow)
            }

            else -> {
                val newFlow: Flow<RepositoryDataState<out Any>> = if(viewModel.canFetchAfter
                    && !viewModel.fetchingAfter)
                {
                    viewModel.fetchingAfter = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    val apiTask = if (branchId != null && categories != null)
                    {
                        val time = viewModel.currentTime.format(Session.formatter1)
                        // Same query shape as kind 1, but sized by pageSize instead of
                        // todayPageSize.
                        val pageSize = viewModel.pageSize
                        val date = value.format(viewModel.dateFormatter)
                        val filters = (viewModel.defaultFilters + viewModel.filters)
                        viewModel.programmeRepository.getTodaySessionsBeforeNow(branch = branchId, categories = categories, time = time, pageSize = pageSize, day = date, filters = filters)
                    }
                    else
                        null

                    viewModel.fetchingAfter = false
                    apiTask ?: emptyFlow()
                }
                else
                    emptyFlow()

                collector.emitAll(newFlow)
            }
        }
    }
}
