/*
 * Runs one of two list actions chosen by kind: kind 0 reads the entry at index from an
 * ItemsLoader. Any other kind removes the entry at index from a PlacementPipeline's live list.
 */
package app.pipeline

import app.ui.components.EventItem
import app.ui.components.PlacementPipeline
import kotlin.jvm.internal.Lambda

class ListItemRemover(
    private val index: Int,
    private val kind: Int,
    private val target: Any,
) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> (target as ItemsLoader).items.get(index)
            else -> {
                // Drops the entry at index from the live list, if it is there
                val liveData = (target as PlacementPipeline).items
                val list = liveData.d() as List<Any?>?
                if (list != null) {
                    val item = list.getOrNull(index) as EventItem?
                    if (item != null) {
                        // The list is read again before writing. minus drops only the first
                        // element equal to item.
                        val current = liveData.d() as List<Any?>?
                        liveData.k(if (current != null) current - item else null)
                    }
                }
                Unit
            }
        }
}
