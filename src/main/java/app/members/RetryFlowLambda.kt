package app.members

import app.session.ui.SessionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedWhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class RetryFlowLambda(private val owner: Any, private val size: Int) {
    /**
     * What first and second hold depends on size; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    suspend fun retryFlow(
        first: Any?,
        second: Any?,
    ): Any? {
        return when (size) {
            0 -> {
                val incomingAdditions = (first as Number).toInt()
                val request = second as ShortlistRequest
                val shortlistViewModel = owner as ShortlistViewModel
                val items = request.items
                // An empty list is still non-null, so it is emitted and the repository is not
                // queried.
                if (items != null) {
                    // Items already known: emit them instead of querying the repository
                    flow { emit(items) }
                        .flowOn(Dispatchers.IO)
                        .catch { }
                } else {
                    shortlistViewModel.repository.getShortlist(
                        incomingAdditions,
                        request.query,
                        request.filter,
                    )
                }
            }
            1 -> {
                val incomingAdditions = (first as Number).toInt()
                val pair = second as Pair<*, *>
                val baseUrl = pair.first as String
                val memberViewModel = owner as SessionViewModel
                val sessionRepository = memberViewModel.repository
                var retries: String? = null
                val value = pair.second as String?
                if (value != null && !value.isBlank()) {
                    retries = value
                }
                sessionRepository.getSessionParticipants(
                    incomingAdditions,
                    baseUrl,
                    retries,
                )
                    .onStart { }
                    .flowOn(Dispatchers.IO)
                    .catch { }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val flowCollector = first as FlowCollector<SharingCommand>
                val subscriptionCount = (second as Number).toInt()
                val started = owner as StartedWhileSubscribed
                // Any subscriber starts sharing at once. Otherwise the stop is delayed; with
                // stopTimeout 5000 and replayExpiration 0, the reset is emitted after 5 s with no
                // separate STOP.
                if (subscriptionCount > 0) {
                    flowCollector.emit(
                        SharingCommand.START,
                    )
                } else {
                    delay(started.stopTimeout)
                    // A STOP only comes before the reset when the replay cache should outlive the
                    // stop by replayExpiration.
                    if (started.replayExpiration > 0L) {
                        val listenerStop = SharingCommand.STOP
                        flowCollector.emit(listenerStop)
                        delay(started.replayExpiration)
                    }
                    flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
                }
                // Unit keeps this branch's result an Any? like the flow branches.
                Unit
            }
        }
    }
}
