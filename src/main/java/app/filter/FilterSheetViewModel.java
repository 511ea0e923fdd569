/*
 * Keeps the filter list for the sheet. setFilters normalises a raw list before storing it in the
 * public filters field, which FilterSheet reads and edits directly.
 */
package app.filter;

import androidx.lifecycle.MutableLiveData;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.models_library.FilterModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterSheetViewModel extends BaseViewModel {
    /**
     * Null until setFilters receives a non-null list. showFilterSheet seeds it only while it is
     * null, and replaceFilter writes into it.
     */
    public ArrayList filters;
    public final MutableLiveData filtersLiveData = new MutableLiveData();

    // If every filter is first-level they are merged into one filter; otherwise hidden one-value filters are dropped.
    public final void setFilters(ArrayList list) {
        ArrayList firstLevelFilters;
        ArrayList result;
        if (list != null) {
            Iterator iterator = list.iterator();
            // The scan stops at the first filter that is not first-level and takes the drop path.
            // Only a list whose filters are all first-level, an empty list included, reaches the
            // merge, which yields a one-element list.
            while (true) {
                if (!iterator.hasNext()) {
                    firstLevelFilters = new ArrayList();
                    FilterModel mergedFilter = new FilterModel();
                    mergedFilter.mergeFromFirstLevelFiltersArray(list);
                    firstLevelFilters.add(mergedFilter);
                    break;
                } else if (!((FilterModel) iterator.next()).isFirstLevelFilter()) {
                    ArrayList displayedFilters = new ArrayList();
                    Iterator filterIterator = list.iterator();
                    while (filterIterator.hasNext()) {
                        Object next = filterIterator.next();
                        if (!((FilterModel) next).isAOneValueFalseFilterAndShouldNotBeDisplayed()) {
                            displayedFilters.add(next);
                        }
                    }
                    // The kept filters are copied into a fresh list in their original order.
                    result = new ArrayList(displayedFilters);
                    this.filters = result;
                    return;
                }
            }
            result = firstLevelFilters;
            this.filters = result;
            return;
        }
        // A null argument sets filters to null.
        this.filters = null;
    }
}
