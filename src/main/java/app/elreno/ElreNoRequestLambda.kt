package app.elreno

import app.core.EventDefaults
import com.galnotro.models_library.ElreNoRequest
import kotlinx.coroutines.flow.Flow

/**
 * The personal entry flows of ElreNoViewModel for the current event: kind 0 saves the request's
 * entry (created when it has no id or an empty one, as the editor's new entry has, else updated), kind 1 deletes the entry with the request's id.
 */
class ElreNoRequestLambda(
    private val viewModel: ElreNoViewModel,
    private val kind: Int,
) : (ElreNoRequest) -> Flow<*> {
    override fun invoke(request: ElreNoRequest): Flow<*> {
        val eventId = EventDefaults.id ?: ""
        val id = request.id
        return when {
            kind == 1 -> viewModel.repository.deleteElreNo(eventId, id ?: "")
            id.isNullOrEmpty() -> viewModel.repository.postElreNo(eventId, request.entry!!)
            else -> viewModel.repository.putElreNo(eventId, id, request.entry!!)
        }
    }
}
