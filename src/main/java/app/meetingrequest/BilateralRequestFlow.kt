/*
 * Builds the flow for creating a bilateral meeting from form data. postCreateBilateral gets
 * EventDefaults.id (an empty string when it is null) and the view model's meeting request type,
 * and Loading is emitted before the request starts.
 */
package app.meetingrequest

import com.google.gson.JsonObject
import app.core.EventDefaults
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class BilateralRequestFlow(private val viewModel: BilateralMeetingViewModel) : (JsonObject) -> Flow<RepositoryDataState<*>> {
    override operator fun invoke(data: JsonObject): Flow<RepositoryDataState<*>> {
        val formatted = viewModel.repository.postCreateBilateral(
                EventDefaults.id ?: "",
                viewModel.getMeetingRequestType(),
                data
            ).onStart(
            LoadingStateEmitter(),
        )
        // catch handles only failures thrown upstream, in this flow body, by passing them to
        // EmitErrorState.
        return flow(CollectRequestsFlow(formatted, viewModel)).catch(EmitErrorState())
    }
}
