/*
 * Suspending block that collects the source flow into a StateMappingCollector, which wraps the
 * downstream collector with the constant 17, and suspends until the source completes.
 */
package app.businesscard

import app.scan.StateMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitJob<affectedScope>(
    val processor: Flow<affectedScope>
) : suspend (FlowCollector<affectedScope>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<affectedScope>) {
        processor.collect(StateMappingCollector(collector, 17))
    }
}
