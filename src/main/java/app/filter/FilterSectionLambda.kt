package app.filter

import androidx.compose.runtime.Composable

import com.galnotro.models_library.FilterModel

import java.util.ArrayList

/**
 * Bundles the filters with their select and clear callbacks; calling this object draws the
 * section.
 */
internal class FilterSectionLambda(
    private val filters: ArrayList<FilterModel>,
    private val onSelect: (FilterModel) -> Unit,
    private val onClear: (ArrayList<FilterModel>?) -> Unit,
    private val mode: Int
) {
    // Mode 0 draws the filter list itself, any other mode its wrapper
    @Composable
    operator fun invoke() = if (mode == 0) filters.filterListContent(onSelect, onClear) else filters.filterListContentWrapper(onSelect, onClear)
}
