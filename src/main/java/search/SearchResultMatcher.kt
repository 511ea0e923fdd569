/*
 * Checks whether a lazy list already shows the current results by comparing the first result
 * document's extracted value with the first visible item's key.
 */
package search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search

class SearchResultMatcher(
    private val listState: LazyListState,
    private val valueState: MutableState<RepositoryDataState<*>?>,
    private val extractor: (Search.Object.Document) -> String?,
) {
    // True when the first result's extracted value equals the key of the first visible list item.
    fun matches(): Boolean {
        val result = valueState.value
        // Null state, null data or an empty list leaves first null, and matches then returns
        // false.
        val first = (result?.getData() as List<*>?)?.firstOrNull() as Search.Object.Document?
        val extracted = first?.let(extractor)
        val key = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key
        // A non-string key is treated as null, so it never equals a non-null extracted value.
        return if (extracted != null) extracted == (key as? String) else false
    }
}
