package app.filter

import com.galnotro.models_library.FilterModel
import java.util.Collections

/**
 * What the navigation actions (androidx/navigation/compose r_2 kind 2, the filter values page's
 * apply) read of FilterSheet.java, which stays out (see 05-events.txt): the sheet's shared view
 * model, which FilterSheet.showFilterSheet sets when the sheet shows, and its replaceFilter. Written
 * from that call; when FilterSheet joins, r_2 points back at its members.
 */
object FilterSheetState {
    /** Throws when read before the sheet has shown, as FilterSheet.viewModel does. */
    @JvmStatic
    lateinit var viewModel: FilterSheetViewModel

    /**
     * Puts [filterModel] in place of its matching entry (isEqualToFilter) in the view model's
     * filters; nothing changes when it or the filters are null, or when no entry matches.
     */
    @JvmStatic
    fun replaceFilter(filterModel: FilterModel?) {
        if (filterModel == null) return
        @Suppress("UNCHECKED_CAST")
        val filters = viewModel.filters as ArrayList<FilterModel>? ?: return
        val current = filters.firstOrNull { it.isEqualToFilter(filterModel) } ?: return
        Collections.replaceAll(filters, current, filterModel)
    }
}
