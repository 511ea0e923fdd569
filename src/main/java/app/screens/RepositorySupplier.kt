package app.screens

import com.galnotro.connectivity_library.utils.Repository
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
) : (Unit) -> Flow<*> {

    fun source(): Flow<*> = when (kind) {
        // Only kind 0 and unknown kinds emit Loading first. The other kinds emit only what their
        // source produces.
        0 -> viewModel.articlesRepository.getArticles(viewModel.getEventId())
            .onStart { emitLoading(this) }
        1 -> {
            // The event id is read when the flow is built, not when it is collected.
            val eventId = viewModel.getEventId()
            val source = Repository.request { fetchQuery(eventId) }
            flow<Any?> { emitAll(source) }
        }
        2 -> Repository.request { fetchData() }
        3 -> viewModel.salesforceIdTokenRepository.getIdToken()
        4 -> {
            val eventId = viewModel.getEventId()
            val source = Repository.request { fetchEventSections(eventId) }
            flow<Any?> { emitAll(source) }
        }
        else -> viewModel.usefulInfoRepository.getUsefulInfo(viewModel.getEventId())
            .onStart { emitLoading(this) }
    }

    /**
     * The Unit argument is ignored, and each call builds a new flow.
     */
    override fun invoke(unit: Unit): Flow<*> = source()
}
