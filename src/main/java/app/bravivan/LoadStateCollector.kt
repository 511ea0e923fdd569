package app.bravivan

import androidx.compose.runtime.snapshotFlow
import app.scan.SheetHolder
import app.state.WritableState

class LoadStateCollector(
    private val sheetState: SheetHolder,
    private val scaffoldState: WritableState,
) {
    suspend fun collectLoadState() {
        // Every change of the expanded check is passed to a collector that writes scaffoldState.
        // This suspends until cancelled, because snapshotFlow never completes.
        snapshotFlow(SheetExpandedCheck(sheetState, 0))
            .collect(BooleanStateCollector(scaffoldState, 0))
    }
}
