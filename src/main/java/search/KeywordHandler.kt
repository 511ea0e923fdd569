package search

class KeywordHandler(
    private val kind: Int,
    private val repository: SearchViewModel,
) : (Int, String) -> Unit {
    fun onKeywordSelected(
        count: Int,
        keyword: String,
    ) {
        // Both branches make the same tracking call, so kind does not change behavior.
        when (kind) {
            0 -> SearchViewModel.trackSearch(repository, count, keyword)
            else -> SearchViewModel.trackSearch(repository, count, keyword)
        }
    }

    /** A pager's loaded page (its count and the query) is tracked as a search. */
    override fun invoke(count: Int, keyword: String) = onKeywordSelected(count, keyword)
}
