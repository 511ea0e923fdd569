package search

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the search channel accepts the input, so callers wait while the channel is full.
 */
private suspend fun CoroutineScope.repositoryLoadAction(search: SearchResultsState, userInput: String) {
    search.searchChannel.send(userInput)
}

/** The search's launch block (SearchResultsState.search builds it as a class). */
class RepositoryLoadAction(
    private val search: SearchResultsState,
    private val userInput: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.repositoryLoadAction(search, userInput)
}
