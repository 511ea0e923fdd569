/*
 * Adds every item to a lazy list by index, giving each row the key from keyOf and drawing it with
 * itemContent.
 */
package search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class SearchLazyColumn(
    private val items: List<Any>,
    private val keyOf: (Any) -> Any,
    private val itemContent: @Composable (Any) -> Unit,
) {
    fun build(scope: LazyListScope) {
        // Keys must be unique across items, because Compose lazy lists reject duplicates.
        scope.items(items.size,
            key =  {
                keyOf(
                    items[it]
                )
            },
            itemContent = {
                itemContent(
                    items[it]
                )
            })
    }
}
