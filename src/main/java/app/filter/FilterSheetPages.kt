package app.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.compose.screens.NavigationStep
import app.participants.EditAction
import com.galnotro.models_library.FilterModel

/*
 * The filter sheet's two pages, which ScreenContentLambda kind 5 registers (written from its calls).
 */

/**
 * "FILTERS LIST": the sheet's filters (FilterSheet.filterListContentWrapper). A value filter's row
 * opens its values page with the filter as the sheet view model's current one; "Show results" and
 * "Clear" hand the filters to [onSelected] (the programme's apply) and close the sheet [tag].
 */
class FiltersListContent(
    private val list: ArrayList<*>?,
    private val sheetActions: EditAction,
    private val tag: String,
    private val navController: NavHostController,
    private val onSelected: (Any?) -> Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        val onFilterSelected = { model: FilterModel ->
            FilterSheet.viewModel.filtersLiveData.value = model
            navController.navigate("FILTERS VALUES")
        }
        val onApplyFilters = { filters: ArrayList<FilterModel>? ->
            onSelected(filters)
            sheetActions.show(tag, ModalBottomSheetValue.Hidden)
        }
        // The page's header and its rows stack in a column.
        Column { FilterSheet.filterListContentWrapper(list, onFilterSelected, onApplyFilters, currentComposer, 0) }
    }
}

/**
 * "FILTERS VALUES": the current filter's values (FilterSheet.filterValuesContent); its apply puts the
 * filter back into the sheet's filters and returns to the list (the navigation actions' kind 2).
 */
class FiltersValuesContent(
    private val navController: NavHostController,
    private val onSelected: (Any?) -> Any?,
    private val sheetActions: EditAction,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        val onApply = { _: FilterModel -> NavigationStep(navController, 2).invoke() }
        Column { FilterSheet.filterValuesContent(navController, FilterSheet.viewModel.filtersLiveData.value as FilterModel?, onApply, currentComposer, 0) }
    }
}
