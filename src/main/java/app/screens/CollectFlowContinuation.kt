package app.screens

import app.scan.u7_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow], forwarding its values to [collector].
 */
suspend fun collectFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) =
    flow.collect(u7_2(collector, 12))
