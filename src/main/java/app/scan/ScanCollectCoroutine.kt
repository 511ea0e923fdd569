/*
 * Mirrors an interaction source into a snapshot list, collecting its flow with collector mode 0.
 */
package app.scan

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun collectScans(state: InteractionSource, owner: SnapshotStateList<Interaction>) {
    // Suspends for as long as the flow keeps emitting.
    state.interactions.collect(ScanResultCollector(0, owner))
}
