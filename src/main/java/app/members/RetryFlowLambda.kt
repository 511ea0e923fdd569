package app.members

import app.session.ui.SessionActionViewModel
import com.galnotro.connectivity_library.repositories.ParticipantsShortlistRepository
import com.galnotro.connectivity_library.repositories.SessionRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.Dispatchers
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
                owner as ShortlistViewModel
                val items = request.remainingParticipants
                // An empty list is still non-null, so it is emitted and the repository is not
                // queried.
                if (items != null) {
                    // Items already known: emit them (as the page the pager merges: no count, the
                    // items) instead of querying the repository
                    flow { emit(RepositoryDataState.HaveData(null to items)) }
                        .flowOn(Dispatchers.IO)
                        .catch { }
                } else {
                    ParticipantsShortlistRepository.getShortlist(
                        incomingAdditions,
                        request.eventId,
                        request.searchTerm,
                    )
                }
            }
            1 -> {
                val incomingAdditions = (first as Number).toInt()
                val pair = second as Pair<*, *>
                val baseUrl = pair.first as String
                owner as SessionActionViewModel
                var retries: String? = null
                val value = pair.second as String?
                if (value != null && !value.isBlank()) {
                    retries = value
                }
                SessionRepository.getSessionParticipants(
                    incomingAdditions,
                    baseUrl,
                    retries,
                )
                    .onStart { }
                    .flowOn(Dispatchers.IO)
                    .catch { }
            }
            // R8 merged kotlinx's StartedWhileSubscribed command block here (its emits of START, STOP
            // and STOP_AND_RESET_REPLAY_CACHE); that class is private to kotlinx, which runs its own
            // copy, so no caller in the app reaches another size.
            else -> throw IllegalArgumentException("RetryFlowLambda size $size")
        }
    }
}
