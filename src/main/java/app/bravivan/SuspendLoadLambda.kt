package app.bravivan

import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SuspendLoadLambda(
    private val sheetState: BottomSheetState,
    private val state: MutableState<Boolean>,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * sheetState feeds the flow source and state feeds its collector, each wired with kind 1.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Observe the state as a flow and hand every value to the collector
        val flow = snapshotFlow(SheetExpandedCheck(sheetState, 1))
        flow.collect(BooleanStateCollector(state, 1))
    }
}
