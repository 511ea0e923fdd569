package app.bravivan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.brabevel.core.poi.models.Poi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The map screen's sheet (written from its one caller, IndoorMapScreenKt.IndoorMapContent, which
 * hands it the screen's states): SearchScreenContent on the page, the query and its results, the
 * chosen category and the selected POI. The search field's focus opens the results page on a
 * raised sheet and its loss goes back to the categories; typing searches the venue's POIs; the
 * field's cross empties the query and leaves the field; closing a POI's card deselects it.
 */
class ContentLambda(
    private val page: State<*>,
    private val query: MutableState<String>,
    private val active: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: BraviVanViewModel,
    private val sheetState: BottomSheetState,
    private val focusManager: FocusManager,
    private val searchResults: State<*>,
    private val category: State<*>,
    private val selectedPoi: State<*>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        IndoorMapScreenKt.SearchScreenContent(
            page.value as MapPage?,
            query.value,
            active.value,
            { focused: Boolean ->
                // As the first commit's focus callback (app/ui ScreenContentLambda kind 7, a merge
                // that stays out) has it.
                active.value = focused
                if (focused) {
                    scope.launch { sheetState.expand() }
                    viewModel.pointrLoadState.value = MapPage.SEARCH_ACTIVE
                    viewModel.selectedPoi.value = null
                    if (query.value.length == 0) {
                        viewModel.searchPois(query.value)
                    }
                } else {
                    scope.launch { sheetState.collapse() }
                    if (viewModel.pointrLoadState.value == MapPage.SEARCH_ACTIVE) {
                        viewModel.pointrLoadState.value = MapPage.CATEGORIES
                    }
                }
            },
            {
                query.value = ""
                focusManager.clearFocus()
            },
            { text: String ->
                query.value = text
                viewModel.searchPois(text)
            },
            searchResults.value as List<*>?,
            category.value as PoiCategory?,
            selectedPoi.value as Poi?,
            {
                viewModel.selectedPoi.value = null
                viewModel.pointrLoadState.value = MapPage.CATEGORIES
            },
            composer,
            0,
        )
    }
}
