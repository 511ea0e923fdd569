/*
 * Adds one event section to a lazy list: a leading item, then one item per event drawn by
 * EventListItemRenderer. Mode 0 uses the first-row leading item and content types, and any other
 * mode uses the second-row ones. The item renderer gets mode 0 or 1 to match.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.galnotro.models_library.BaseEvent

class EventRowRenderer(
    private val mode: Int,
    private val loadingState: MutableState<Boolean>,
    private val navigator: c7.f0_2,
    private val events: List<BaseEvent>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val count = events.size
        when (mode) {
            0 -> {
                lazyListScope.item(content = RowSingletons.firstRowLeadingItem)
                // The content type is built from the whole events list with a different first
                // argument per section, 2 here and 3 below.
                val contentType = ItemContentType(2, events, RowContentTypes.firstRow)
                val itemContent = u0.d_2(
                    -632812321,
                    EventListItemRenderer(0, loadingState, navigator, events),
                    true
                )
                // The count is events.size, so every index handed to EventListItemRenderer is
                // valid. A null key leaves items keyed by position, so reordering events moves
                // state with the slot, not with the event.
                lazyListScope.items(count, null, contentType, itemContent)
            }
            else -> {
                lazyListScope.item(content = RowSingletons.secondRowLeadingItem)
                val contentType = ItemContentType(3, events, RowContentTypes.secondRow)
                val itemContent = u0.d_2(
                    -632812321,
                    EventListItemRenderer(1, loadingState, navigator, events),
                    true
                )
                lazyListScope.items(count, null, contentType, itemContent)
            }
        }
    }
}
