/*
 * Scrolls the captured state by delta inside a coroutine; the receiving scope is unused.
 */
package app.ui.state

import kotlinx.coroutines.CoroutineScope

/** Корутина прокрутки на `delta` через `state.scrollBy`. */
class ScrollByCoroutine(
    @JvmField val state: ScrollPositionState,
    @JvmField val delta: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollBy(delta)
    }
}
