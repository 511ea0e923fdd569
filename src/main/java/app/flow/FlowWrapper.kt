package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * [upstream] whose exception goes to [handler]: kotlinx's `catch { }`, which Java cannot call by name
 * (`catch` is a Java keyword), for EventRepository.
 */
class FlowWrapper<T>(upstream: Flow<T>, handler: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T> by upstream.catch(handler)
