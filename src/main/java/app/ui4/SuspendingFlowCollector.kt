package app.ui4

import app.flows.Flows
import app.material.FlowFilter
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the filtered values of [StateValueProvider] tag 0 into a [PageStateCollector].
 */
class SuspendingFlowCollector(private val owner: BeaconScanner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = com.bumptech.glide.d_2.V(StateValueProvider(owner, 0))
        // Scroll flags pass through FlowFilter with argument 4 before the tag-0 collector receives
        // them.
        Flows.wrapFlow(FlowFilter(flow, 4)).collect(PageStateCollector(owner, 0))
    }
}
