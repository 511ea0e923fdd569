package app.ui4

import app.layoutinfo.LayoutInfo

/**
 * Mapper selected by [tag]:
 *  - `tag 0`: maps [LayoutInfo] -> `Float` (its end offset).
 *  - other tags: maps `List<Int>` -> `BeaconScanner(first)`.
 */
class LayoutInfoMapper(
    private val tag: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (tag) {
        0 -> run {
            val layoutInfo = input as LayoutInfo
            // Subtracting 0 leaves the end offset unchanged.
            layoutInfo.endOffset().toFloat() - 0
        }
        else -> {
            val pages = input as List<*>
            // Only the first element is read, so an empty list throws.
            BeaconScanner(pages.get(0) as Int)
        }
    }

    companion object {
        /**
         * Counterpart of ListSaverFunction: the single saved index becomes a new BeaconScanner.
         */
        @JvmField
        val restoreFromList = LayoutInfoMapper(1)
    }
}
