package app.detail.ui

import com.galnotro.connectivity_library.repositories.ProgrammeRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * kind selects the query: 0 featured, 1 matching my profile (content-based), 2 newly added,
 * 3 people with similar interests (collaborative), any other value trending.
 */
internal class ProgrammeFetchFunction(private val params: RecommendViewModel, private val kind: Int) : (Long) -> Flow<*> {

    /**
     * Each branch emits Loading first, then repository states. A repository exception becomes one
     * GotError and ends the flow. catch sits before onStart, so it handles only repository
     * failures. A null eventId, or a null userId for kinds 1 and 3, yields only NoDataAvailable,
     * with no Loading.
     */
    fun fetchFlow(): Flow<*> = when (kind) {
        0 -> params.eventId?.let { eventId ->
            ProgrammeRepository.getRecommendedFeaturedSessions(eventId)
                .catch { error -> emit(RepositoryDataState.GotError(error)) }
                .onStart { emit(RepositoryDataState.Loading) }
        } ?: flow { emit(RepositoryDataState.NoDataAvailable) }
        1 -> params.eventId?.let { eventId ->
            params.userId?.let { itemId ->
                ProgrammeRepository.getRecommendedMatchingMyProfileSessions(eventId, itemId)
                    .catch { error -> emit(RepositoryDataState.GotError(error)) }
                    .onStart { emit(RepositoryDataState.Loading) }
            }
        } ?: flow { emit(RepositoryDataState.NoDataAvailable) }
        2 -> params.eventId?.let { eventId ->
            ProgrammeRepository.getRecommendedNewlyAddedSessions(eventId)
                .catch { error -> emit(RepositoryDataState.GotError(error)) }
                .onStart { emit(RepositoryDataState.Loading) }
        } ?: flow { emit(RepositoryDataState.NoDataAvailable) }
        3 -> params.eventId?.let { eventId ->
            params.userId?.let { itemId ->
                ProgrammeRepository.getRecommendedSimilarPeopleSessions(eventId, itemId)
                    .catch { error -> emit(RepositoryDataState.GotError(error)) }
                    .onStart { emit(RepositoryDataState.Loading) }
            }
        } ?: flow { emit(RepositoryDataState.NoDataAvailable) }
        else -> params.eventId?.let { eventId ->
            ProgrammeRepository.getRecommendedTrendingSessions(eventId)
                .catch { error -> emit(RepositoryDataState.GotError(error)) }
                .onStart { emit(RepositoryDataState.Loading) }
        } ?: flow { emit(RepositoryDataState.NoDataAvailable) }
    }

    // The tick value is ignored; each call builds a fresh flow.
    override fun invoke(tick: Long): Flow<*> = fetchFlow()

}
