package search

class KeywordHandler(
    private val kind: Int,
    private val repository: SearchViewModel,
) {
    fun onKeywordSelected(
        count: Int,
        keyword: String,
    ) {
        // Both branches make the same tracking call, so kind does not change behavior.
        when (kind) {
            0 -> repository.trackSearch(count, keyword)
            else -> repository.trackSearch(count, keyword)
        }
    }
}
