package app.members

import filters.prepareFilters
import filters.valuesByFilter
import shared.searchMembersViewModel

// Applies the selected filters to the general member list and triggers a new search.
// Arguments:
// - selectedFilters: List of selected values to filter by.
internal object SearchMembersFilter : Function1<ArrayList<SelectedValue<Any>>, Unit> {
    override fun invoke(selectedFilters: ArrayList<SelectedValue<Any>>) {
        prepareFilters(selectedFilters)
        val membersViewModel = searchMembersViewModel()
        // Filters must be set before the join below, which reads them back from the view model.
        membersViewModel.setFilters(selectedFilters)
        
        val pageViewModel = searchMembersViewModel()
        pageViewModel.pageIndex = 0
        pageViewModel.enabled = true
        pageViewModel.isLoading = false
        pageViewModel.hasMore = true
        
        val allMembers = searchMembersViewModel().query ?: ""
        // Unlike the other member filters, the selected values come from valuesByFilter over the
        // stored filters.
        val selectedValues = valuesByFilter(searchMembersViewModel().filters.value as ArrayList<SelectedValue<Any>>, null).values.joinToString()
        val queryWithFilters = "$allMembers#####$selectedValues"
        // The separator guarantees a non-empty string, so a value is always set.
        val queryText = if (queryWithFilters.length > 0) queryWithFilters else null
        
        // This search is started through searchState rather than a trigger push.
        searchMembersViewModel().searchState.setValue(queryText)
    }
}
