package search

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the search channel accepts the input, so callers wait while the channel is full.
 */
private suspend fun CoroutineScope.repositoryLoadAction(search: SearchResultsState, userInput: String) {
    search.searchChannel.send(userInput)
}
