package app.members

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun loadFlow(
    participantKey: String, viewModel: ParticipantViewModel
) {
    // flagSetter runs before deleteFlag; flowOn puts the request and both hooks on IO. The handler
    // gets the throwable or null, and errors still reach the caller.
    apiResponseFlow(participantKey)
        .onStart(FlagSetter(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit)
        .onCompletion(FlowErrorHandler(viewModel, participantKey, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
        .flowOn(Dispatchers.IO)
        .collect()
}
