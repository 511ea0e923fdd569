package app.members

import kotlinx.coroutines.flow.Flow
import com.galnotro.connectivity_library.repositories.ParticipantRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Maps an id (or a pair of ids for [variant] 1) to the matching repository call; [variant] selects the lookup.
 */
class RepositoryLookup(
    private val viewModel: ParticipantViewModel,
    private val variant: Int
) : (Any?) -> Flow<*> {
    /**
     * Any variant outside 0 to 4 falls through to the shared insights (the topics in common). An
     * argument of the wrong type throws ClassCastException.
     */
    override fun invoke(key: Any?): Flow<*> = when (this.variant) {
        0 -> this.viewModel.businessCardsRepository.getBusinessCard(key as String)
        1 -> {
            // Generics are erased, so this cast only checks for a Pair. A non-String element fails
            // when it is destructured.
            @Suppress("UNCHECKED_CAST")
            val (eventId: String, participantId) = key as Pair<String, String>
            viewModel.participantRepository.getParticipantContributions(eventId, participantId)
        }
        2 -> {
            val id = key as String
            ParticipantRepository.getMutualFollows(id)
        }
        3 -> {
            val id = key as String
            // Only this lookup adds loading and error states to its flow.
            viewModel.participantRepository.getParticipant(id)
                .onStart<RepositoryDataState<Any>>(loadingStateEmitter)
                .catch(errorStateEmitter)
        }
        4 -> {
            val id = key as String
            ParticipantRepository.getRecipient(id)
        }
        else -> {
            val id = key as String
            viewModel.participantRepository.getParticipantSharedInsights(id)
        }
    }

}
