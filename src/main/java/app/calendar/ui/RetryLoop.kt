package app.calendar.ui

import app.callbacks.EasingSpec
import app.callbacks.GridItemInfo
import app.flow2.animateScrollBy
import androidx.compose.runtime.State as ValueState
import app.ui2.RetryClient

// Animates the client once towards the stored target position, if one is set.
internal suspend fun RetryLoop(client: RetryClient, remaining: ValueState<Int>) {
    if (remaining.value > 0) {
        val nextValue = remaining.value
        val spec = EasingSpec(1000, 200, GridItemInfo.Default)
        // Scrolls by the gap rather than to the target: target 500 at offset 120 scrolls 380.
        animateScrollBy(client, nextValue - client.offset.intValue(), spec)
    }
}
