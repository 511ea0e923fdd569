package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

/** [upstream] after [action] emitted first (`onStart { }`; written from EventRepository's call). */
class FlowMapper<T>(action: suspend FlowCollector<T>.() -> Unit, upstream: Flow<T>) : Flow<T> by upstream.onStart(action)
