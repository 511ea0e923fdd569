package app.scan

/** Always-true filter lambda: returns true unconditionally. */
object AlwaysTrueLambda : (FilterItem) -> Boolean {
    /**
     * The item is never inspected, so filtering with this keeps every element.
     */
    override fun invoke(item: FilterItem): Boolean = true
}
