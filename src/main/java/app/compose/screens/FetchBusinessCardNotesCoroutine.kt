package app.compose.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the business cards exchanged with [businessCardId]'s account and emits `HaveData`
 * with the first card's notes, or null when the body can't be read. An unsuccessful response is emitted as `GotError` with its HTTP code.
 */
class FetchBusinessCardNotesCoroutine(
    private val eventId: String,
    private val businessCardId: String,
) : suspend (FlowCollector<RepositoryDataState<String?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<String?>>) {
        val response = ConnectivityClient.apiService.getBusinessCardRequests(businessCardId)
        val state = if (response.isSuccessful) {
            val notes = try {
                // Only the first card's notes are kept; an empty list or a null body throws and
                // gives null notes.
                response.body()!![0].notes
            } catch (e: Exception) {
                null
            }
            RepositoryDataState.HaveData(notes)
        } else {
            // A failed response is carried as it came; its body is not read here.
            RepositoryDataState.GotError(response = response)
        }
        // Emits exactly one state per call.
        collector.emit(state)
    }
}
