package app.ui4

import app.flows.Flows
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the distinct values of [StateValueProvider] tag 1 into a [PageStateCollector].
 */
class SuspendingFlowObserver(private val owner: BeaconScanner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Index values are wrapped by distinctValues before the tag-1 collector receives them.
        val flow2 = Flows.distinctValues(com.bumptech.glide.d_2.V(StateValueProvider(owner, 1)))
        flow2.collect(PageStateCollector(owner, 1))
    }
}
