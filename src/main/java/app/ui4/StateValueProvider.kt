package app.ui4

import app.lists.ListLayoutResult
import app.lists.PositionedListItem
import app.util.ComposeResources

/**
 * Reads a value from [value], selected by [tag]: 0 the scroll flag, 1 the visible item's index,
 * 2 the leading item's offset fraction, otherwise the total item count.
 */
class StateValueProvider(
    private val value: BeaconScanner,
    private val tag: Int,
) : Function0<Any?> {

    /** Index of the visible item when tag == 1, else the total item count. */
    fun itemIndexOrCount(): Int? {
        val tag = this.tag
        val value = this.value
        return when (tag) {
            1 -> {
                val item = value.visibleItem()
                // A visible item is cast to PositionedListItem. A null item gives null, not the
                // count.
                if (item != null) (item as PositionedListItem).index else null
            }
            else -> (value.listState.layoutInfo() as ListLayoutResult).totalItemsCount
        }
    }

    override fun invoke(): Any? {
        val tag = this.tag
        val value = this.value
        return when (tag) {
            0 -> value.listState.scrollState.isScrolling()
            // Tag 1 and tags 3 and up both land in itemIndexOrCount, which branches on tag again.
            1 -> itemIndexOrCount()
            2 -> {
                val item = value.leadingItem()
                val computed: Float
                if (item != null) {
                    val positioned = item as PositionedListItem
                    // Fraction of the leading item scrolled past. For example, offset -30 with
                    // size 120 gives 0.25. The result is clamped to [-1, 1].
                    computed = ComposeResources.clampFloat(-positioned.offset.toFloat() / positioned.size, -1f, 1f)
                } else {
                    // With no leading item, the fraction is reported as zero.
                    computed = 0f
                }
                computed
            }
            else -> itemIndexOrCount()
        }
    }
}
