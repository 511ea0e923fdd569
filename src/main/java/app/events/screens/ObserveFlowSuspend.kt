/*
 * Collects the held flow into the caller's collector through a wrapping StateMappingCollector,
 * suspending until the upstream flow completes.
 */
package app.events.screens

import app.scan.StateMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFlowSuspend(private val flow: Flow<Any>) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        flow.collect(StateMappingCollector(collector, 10))
    }
}
