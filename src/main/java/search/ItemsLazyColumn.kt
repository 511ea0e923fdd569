/*
 * Adds one ListItemComposable row per search document to a lazy list, all drawn with the same
 * renderer.
 */
package search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.galnotro.models_library.Search

class ItemsLazyColumn(
    private val items: List<Search.Object.Document>,
    private val itemRenderer: c7.r_2,
) {
    fun build(scope: LazyListScope) {
        scope.items(items) { ListItemComposable(it, itemRenderer) }
    }
}
