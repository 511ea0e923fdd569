/*
 * Given a date, picks one paged session request by kind and forwards its results to the collector.
 * Kind 0 loads the main filtered list, kind 1 loads today's sessions after the current time, and
 * any other kind loads those before it. Each branch checks a has-more flag and an in-flight flag
 * on the view model, then sets the in-flight flag. That flag is cleared in onCompletion of the
 * chosen flow, so an overlapping call gets an empty or no-data flow instead of a second request.
 * emitAll suspends until the chosen flow finishes.
 */
package app.programme

import app.utils.FilterUtils
import com.galnotro.connectivity_library.repositories.ProgrammeRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import java.time.LocalDate

class ProgrammeFetchFlow(private val viewModel: ProgrammeViewModel, private val kind: Int) : suspend (FlowCollector<RepositoryDataState<*>>, LocalDate) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>, value: LocalDate) {
        when (kind) {
            0 -> {
                // A blocked main-list call does not return an empty flow like the other kinds do.
                // It yields a single NoDataAvailable.
                val newFlow: Flow<RepositoryDataState<*>> = if(viewModel.hasMoreResults
                    && !viewModel.isLoading)
                {
                    // The filter mode becomes the affiliated parameter. ALL and any other mode
                    // send null, UPCOMING sends "true" and PAST sends "false".
                    val filterUpcoming = when (viewModel.filterMode)
                    {
                        FilterMode.ALL -> null
                        FilterMode.UPCOMING -> "true"
                        FilterMode.PAST -> "false"
                        else -> null
                    }
                    // This is set before the request is built. Only the onCompletion below clears
                    // it, which runs whether collection ends normally, fails or is cancelled.
                    viewModel.isLoading = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    // A request needs both selectedDateText (sent as eventId) and searchText (sent
                    // as timezone) to be non-null. Otherwise no network flow exists.
                    val apiTask = if (branchId != null && categories != null)
                    {
                        val date = value.format(viewModel.dateFormatter)
                        // Filters are rebuilt from the view model on every call, so a filter
                        // change applies to the next page requested.
                        val filters = FilterUtils.toFilterMap(viewModel.buildRequestFilters(viewModel.getFilters()), viewModel.filters)
                        ProgrammeRepository.getSessions(eventId = branchId, timezone = categories, date = date, from = viewModel.resultsOffset, affiliated = filterUpcoming, inputFilters = filters)
                    }
                    else
                        null

                    (if(branchId != null)
                        apiTask ?: flow { NoDataEmitterTwo().invoke(this) }
                    else
                        flow { NoDataEmitterThree().invoke(this) }).onCompletion { viewModel.isLoading = false }
                }
                else
                    flow { NoDataEmitter().invoke(this) }

                // Because onCompletion runs inside this collection, isLoading is already false
                // when emitAll returns.
                collector.emitAll(newFlow)
            }

            1 -> {
                // The after-now page is blocked when hasMoreSessions is false or isLoadingMore is
                // set. It then returns a flow that emits nothing.
                val newFlow: Flow<RepositoryDataState<*>> = if(viewModel.hasMoreSessions
                    && !viewModel.isLoadingMore)
                {
                    viewModel.isLoadingMore = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    val apiTask = if (branchId != null && categories != null)
                    {
                        // The current time is formatted with Session.formatter1 and sent as now.
                        // The before/after split therefore moves with the clock from one call to
                        // the next.
                        val time = viewModel.getCurrentTime().format(Session.formatter1)
                        val pageSize = viewModel.sessionsOffset
                        val date = value.format(viewModel.dateFormatter)
                        val filters = FilterUtils.toFilterMap(viewModel.buildRequestFilters(viewModel.getFilters()), viewModel.filters)
                        ProgrammeRepository.getTodaySessionsAfterNow(eventId = branchId, timezone = categories, now = time, from = pageSize, date = date, inputFilters = filters)
                    }
                    else
                        null

                    // This is set to true whenever this branch starts, even when no request could
                    // be built.
                    viewModel.emptyLiveData.value = true
                    (apiTask ?: emptyFlow()).onCompletion { viewModel.isLoadingMore = false }
                }
                else
                    emptyFlow()

                collector.emitAll(newFlow)
            }

            else -> {
                // Mirrors kind 1, but gates on hasNextPage, uses hasPendingChange as its in-flight
                // flag and pageOffset as its start, and leaves emptyLiveData untouched.
                val newFlow: Flow<RepositoryDataState<*>> = if(viewModel.hasNextPage
                    && !viewModel.hasPendingChange)
                {
                    viewModel.hasPendingChange = true
                    val branchId = viewModel.selectedDateText
                    val categories = viewModel.searchText
                    val apiTask = if (branchId != null && categories != null)
                    {
                        val time = viewModel.getCurrentTime().format(Session.formatter1)
                        val pageSize = viewModel.pageOffset
                        val date = value.format(viewModel.dateFormatter)
                        val filters = FilterUtils.toFilterMap(viewModel.buildRequestFilters(viewModel.getFilters()), viewModel.filters)
                        ProgrammeRepository.getTodaySessionsBeforeNow(eventId = branchId, timezone = categories, now = time, from = pageSize, date = date, inputFilters = filters)
                    }
                    else
                        null

                    (apiTask ?: emptyFlow()).onCompletion { viewModel.hasPendingChange = false }
                }
                else
                    emptyFlow()

                collector.emitAll(newFlow)
            }
        }
    }
}
