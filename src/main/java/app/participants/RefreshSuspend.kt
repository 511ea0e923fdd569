package app.participants

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list back to its first item.
 */
suspend fun LazyListState.RefreshSuspend(){
    // Jumps straight to the first item without animating the scroll.
    scrollToItem(0)
}
