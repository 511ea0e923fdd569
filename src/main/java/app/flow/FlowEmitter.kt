package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow whose [block] emits into the collector (`flow { }`; written from EventRepository's call). */
class FlowEmitter<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
