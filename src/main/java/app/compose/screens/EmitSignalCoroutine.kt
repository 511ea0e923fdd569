/*
 * Suspend step that emits the single Idle instance to a flow collector.
 */
package app.compose.screens

import app.core.Idle
import kotlinx.coroutines.flow.FlowCollector

/** Emits [Idle] to the collector. */
class EmitSignalCoroutine : suspend (FlowCollector<Idle>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Idle>) {
        collector.emit(Idle.INSTANCE)
    }
}
