package app.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow], forwarding its values to [collector] (the forwarding collector, R8's u7_2 kind
 * 12, exists nowhere: each value is emitted to [collector] as it comes).
 */
suspend fun collectFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) =
    flow.collect { collector.emit(it) }
