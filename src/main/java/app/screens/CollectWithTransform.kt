/*
 * Collects the repository flow through a StateMappingCollector that wraps the given downstream
 * collector.
 */
package app.screens

import app.flowtypes.Flow
import app.flowtypes.FlowCollector
import app.scan.StateMappingCollector

internal class CollectWithTransform(private val repository: Flow<Any>) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        this.repository.collect(StateMappingCollector(collector, 13))
    }
}
