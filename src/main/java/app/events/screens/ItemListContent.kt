/*
 * Fills a LazyListScope with one EventCard per item, each given the same query as its tag and the
 * same onAction callback.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.galnotro.models_library.BaseEvent

class ItemListContent(
    private val items: List<BaseEvent>,
    private val query: String,
    private val onAction: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        val size = items.size
        lazy.items(
            count = size,
            key = { items[it].hashCode() },
            contentType = { null },
            itemContent = { index ->
                EventCard(
                    event = items[index],
                    tag = query,
                    onAction = onAction
                )
            }
        )
    }
}
