package app.meetingrequest

/** Calls [action] with an index and the item of [items] at that index. */
class IndexedItemContent(
    private val kind: Int,
    private val items: List<Any?>,
    private val action: (Int, Any?) -> Any?
) : (Int) -> Any? {

    /**
     * An index outside 0 until items.size throws before action runs.
     */
    override fun invoke(index: Int): Any? {
        return action(index, items[index])
    }
}
