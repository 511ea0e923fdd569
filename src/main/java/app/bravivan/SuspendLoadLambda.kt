package app.bravivan

import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.BottomSheetState as h1_2
import androidx.compose.runtime.MutableState as g1_2
import kotlinx.coroutines.CoroutineScope as z_2
import kotlin.coroutines.Continuation

class SuspendLoadLambda(
    private val scan: h1_2,
    private val state: g1_2<Boolean>,
    private val continuation: Continuation<*>?,
) : suspend (z_2) -> Unit {
    /**
     * scan feeds the flow source and state feeds its collector, each wired with kind 1.
     */
    override suspend fun invoke(scope: z_2) {
        // Observe the state as a flow and hand every value to the collector
        val flow = snapshotFlow(SheetExpandedCheck(scan, 1))
        flow.collect(BooleanStateCollector(state, 1))
    }
}
