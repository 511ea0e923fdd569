package app.ui.state

import kotlinx.coroutines.CoroutineScope

/** Корутина прокрутки к элементу `index` через `state.scrollToIndex`. */
class ScrollToIndexCoroutine(
    @JvmField val state: ScrollPositionState,
    @JvmField val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The index is fixed at construction. state.scrollToIndex does the suspending.
        state.scrollToIndex(index)
    }
}
