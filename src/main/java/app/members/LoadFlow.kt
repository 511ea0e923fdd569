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
    // flagSetter runs before deleteFlag; the request runs on IO and both hooks on the main thread
    // (flagSetter sets a LiveData's value, which only the main thread may). The handler gets the
    // throwable or null, and errors still reach the caller.
    apiResponseFlow(participantKey)
        .flowOn(Dispatchers.IO)
        .onStart(FlagSetter(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit)
        .onCompletion(FlowErrorHandler(viewModel, participantKey, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
        .flowOn(Dispatchers.Main)
        .collect()
}
