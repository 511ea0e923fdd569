package app.filter

import app.filter.FilterSheet.viewModel
import com.galnotro.models_library.FilterModel

import java.util.ArrayList

internal class FilterClearAction(
    private val models: ArrayList<FilterModel>?,
    private val callback: (ArrayList<FilterModel>?) -> Unit,
    private val mode: Int
) : () -> Unit {
    /** The show-results button's action (FilterSheet's call): hands the filters on as they are. */
    constructor(callback: (ArrayList<FilterModel>?) -> Unit, models: ArrayList<FilterModel>?) : this(models, callback, 1)

        override fun invoke() {
    // Mode 0 clears the visible filters and the view model's filters before reporting back
    if (mode == 0) {
        // Only user-visible filters lose their server values; hidden ones keep theirs, and a null
        // list skips this.
        models?.forEach { if (it.isVisibleToUser) it.valuesToBeSentToTheServer = null }
        viewModel.setFilters(null)
        callback(models)
    }else{
        callback(models)
    }
    }
}
