package app.screens

import com.galnotro.connectivity_library.utils.Repository
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Supplies the source [Flow] that [viewModel] loads, picked by [kind].
 */
class RepositorySupplier(
    private val viewModel: MainViewModel,
    private val kind: Int,
) : (Unit?) -> Flow<*> {

    fun source(): Flow<*> = when (kind) {
        // Only kind 0 and unknown kinds emit Loading first. The other kinds emit only what their
        // source produces.
        0 -> viewModel.articlesRepository.getArticles(viewModel.getEventId())
            .onStart { emitLoading(this) }
        1 -> {
            // The event id is read when the flow is built, not when it is collected.
            val eventId = viewModel.getEventId()
            @Suppress("UNCHECKED_CAST")
            val source = Repository.simpleRepositoryFlow { fetchEventDocuments(eventId) as Response<Any> }
            flow<Any?> { emitAll(source) }
        }
        @Suppress("UNCHECKED_CAST")
        2 -> Repository.simpleRepositoryFlow { fetchHelpAgent() as Response<Any> }
        3 -> viewModel.salesforceIdTokenRepository.getSalesforceIdToken()
        4 -> {
            val eventId = viewModel.getEventId()
            val source = Repository.simpleRepositoryFlow { fetchTracks(eventId) }
            flow<Any?> { emitAll(source) }
        }
        else -> viewModel.usefulInfoRepository.getUsefulInfo(viewModel.getEventId())
            .onStart { emitLoading(this) }
    }

    /**
     * The Unit argument (null as the home sections request their flows) is ignored, and each call builds a new flow.
     */
    override fun invoke(unit: Unit?): Flow<*> = source()
}
