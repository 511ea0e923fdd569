package app.events.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class PageLoader(
    private val pageId: String,
    private val repository: EventDetailsViewModel
) {
    suspend fun load(scope: CoroutineScope) {
        // onStart and catch sit upstream of flowOn, so the started hook and the error hook both
        // run on Dispatchers.IO.
        flow<String> { emit(pageId) }
            .onStart { repository.onChangeFollowStatusStarted() }
            .catch { repository.followStatusError(pageId, it) }
            .flowOn(Dispatchers.IO)
            .collect()
    }
}
