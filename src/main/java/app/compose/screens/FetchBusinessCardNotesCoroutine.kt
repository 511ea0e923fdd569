package app.compose.screens

import com.google.gson.Gson
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the business cards and emits `HaveData` with the first card's notes, or null when
 * the body can't be read. An unsuccessful response is emitted as `GotError` with its HTTP code.
 */
class FetchBusinessCardNotesCoroutine(
    private val eventId: String,
    private val businessCardId: String,
) : suspend (FlowCollector<RepositoryDataState<String?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<String?>>) {
        val response = ConnectivityClient.apiInterface.getBusinessCard(eventId, businessCardId)
        val state = if (response.isSuccessful) {
            val type = BusinessCardListType().type
            val notes = try {
                // Only the first card's notes are kept; an empty list, a null body or bad JSON
                // throws and gives null notes.
                Gson().fromJson<List<BusinessCard?>>(response.body(), type)[0]?.notes
            } catch (e: Exception) {
                null
            }
            RepositoryDataState.HaveData(notes)
        } else {
            // A failed response carries only its HTTP code; the body is not read.
            RepositoryDataState.GotError(code = response.code())
        }
        // Emits exactly one state per call.
        collector.emit(state)
    }
}
