/*
 * Emits a single false into the given collector and then returns.
 */
package app.compose.screens

import kotlinx.coroutines.flow.FlowCollector

suspend fun EmitFalseSuspendLambda(collector: FlowCollector<Boolean>) {
    collector.emit(false)
}
