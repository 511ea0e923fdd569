/*
 * Routes one-argument callbacks to ProgrammeViewModel work, chosen by id. Id 0 applies filters,
 * reloads days and the selected day's sessions, and sends a Search event. Ids 1 to 3 merge, append
 * or prepend a result page. Id 4 builds the filtered dates flow, id 5 returns the followed ids,
 * and any other id builds the roles flow.
 */
package app.sheet

import androidx.lifecycle.viewModelScope
import app.programme.LoadingStateEmitter
import app.programme.LoadingStateRetryEmitter
import app.programme.ProgrammeViewModel
import app.programme.loadItems
import app.programme.SearchPageAppender
import app.programme.SearchPagePrepender
import app.programme.SearchResultsMerger
import app.utils.FilterUtils
import com.galnotro.connectivity_library.repositories.ProgrammeRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelPage
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.MixpanelSubpage
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.galnotro.models_library.FilterModel

/**
 * The id fixed at construction decides what invoke does with its single argument, and
 * FilterSheetContent builds this class with id 0.
 */
class SearchFilterCallback(
    private val viewModel: ProgrammeViewModel,
    private val id: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    private fun onApplyFiltersClicked(filtersToApply: ArrayList<FilterModel>) {
        // Filters are validated before they reach the view model.
        FilterUtils.validateFilters(filtersToApply)
        viewModel.applyFilters(filtersToApply, false)
        viewModel.applyFilters(filtersToApply, false)
        // reset comes after applyFilters, so the reloads below run with the new filters already in
        // place.
        viewModel.reset()

        // The days are asked for again with the filters just applied (the view model's days flow,
        // as its initial load asks for them).
        viewModel.filtersFlow.request(viewModel.getFilters())
        // and the shown day's sessions, which reset() cleared.
        viewModel.selectedDate?.let { viewModel.loadItems(it, false) }

        // The event records the filters as they stand after applying, with the map's keys sent as
        // the filter types and its values as the filter values.
        val filtersMap = FilterUtils.toFilterMap(viewModel.getFilters(), null)
        val event = Mixpanel.createEventBuilder(MixpanelEvent.Search)
        event.setEntity(viewModel.selectedDateText, null, MixpanelProperty.Value.Event)
        event.setPage(MixpanelPage.Event)
        event.setSubpage(MixpanelSubpage.Programme)
        event.addProperties(
            MixpanelProperty(MixpanelProperty.Key.FiltersType, filtersMap.keys),
            MixpanelProperty(MixpanelProperty.Key.FiltersValue, filtersMap.values)
        )
        event.send()
    }

    /**
     * Ids 0 to 3 fall through to return Unit, while the other ids return what they build.
     */
    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> {
                // The argument must be an ArrayList, or the cast throws ClassCastException.
                onApplyFiltersClicked(filtersToApply = o as ArrayList<FilterModel>)
            }
            1 -> {
                // The block runs at once on the main thread, where the observer is called, so a page
                // is merged before a later load resets paging (not after it, stopping that load).
                val screenState = o as RepositoryDataState<*>
                val block = SearchResultsMerger(
                    screenState, viewModel)
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { block.merge() }
            }
            2 -> {
                val screenState = o as RepositoryDataState<*>
                // Id 2 appends the page on the main thread right away, as id 1 does.
                val block = SearchPageAppender(screenState, viewModel)
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { block.append() }
            }
            3 -> {
                val screenState = o as RepositoryDataState<*>
                val block = SearchPagePrepender(screenState, viewModel)
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { block.prepend() }
            }
            4 -> {
                val searchText = viewModel.searchText
                val date = viewModel.selectedDateText
                // A null argument is allowed and is passed to toFilterMap together with the view
                // model's filters.
                val currentFilters = o as ArrayList<FilterModel>?
                val filter = if (date == null || searchText == null) {
                    null
                } else {
                    val filtersMap = FilterUtils.toFilterMap(
                        currentFilters,
                        viewModel.filters
                    )
                    // Dates are requested for the selected date and search text with the merged
                    // filter map, and the loading state is emitted when collection starts.
                    viewModel.programmeRepository.getDates(
                        date,
                        searchText,
                        filtersMap
                    ).onStart { LoadingStateEmitter(this).emitLoading() }
                }
                // A missing date or search text yields an empty flow, so a collector just
                // completes.
                if (filter == null) {
                    return emptyFlow<Any?>()
                }
                return filter
            }
            5 -> {
                return viewModel.followedRepository.getAllIds()
            }
            else -> {
                // Roles are loaded for the selected date, and with no date text this is null, so
                // an empty flow is returned.
                val filter = viewModel.selectedDateText?.let {
                    ProgrammeRepository.getMyRoles(it).onStart { LoadingStateRetryEmitter(this).emitLoading() }
                }
                if (filter == null) {
                    return emptyFlow<Any?>()
                }
                return filter
            }
        }

        return Unit
    }
}
