package app.bravivan

import com.bumptech.glide.d_2
import app.scan.h1_2
import app.state.g1_2
import app.flow2.z_2

class SuspendLoadLambda(
    private val scan: h1_2,
    private val state: g1_2,
) : suspend (z_2) -> Unit {
    /**
     * scan feeds the flow source and state feeds its collector, each wired with kind 1.
     */
    override suspend fun invoke(scope: z_2) {
        // Observe the state as a flow and hand every value to the collector
        val flow = d_2.V(CancelSelectionsRunnable(scan, 1))
        flow.b(CollapseLevelRunnable(state, 1))
    }
}
