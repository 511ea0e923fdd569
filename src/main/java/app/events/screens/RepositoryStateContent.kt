package app.events.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseEvent

/**
 * Composable wrapper that hands the repository state, tag and click callback straight to
 * EventListUi.searchResults.
 */
class RepositoryStateContent(
    private val state: RepositoryDataState<*>,
    private val tag: String,
    private val onClick: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val flags: Int
) {
    @Composable
    fun show() {
        EventListUi.searchResults(
            state,
            tag,
            onClick,
            currentComposer,
            flags
        )
    }
}
