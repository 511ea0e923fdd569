package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class RepositoryAccessor(val viewModel : BusinessCardsViewModel, val index:Int) : (String) -> Flow<RepositoryDataState<*>> {

    /**
     * Index 0 returns the repository flow unchanged. Any other index uses getMyBusinessCard and
     * emits Loading before it and turns a failure into GotError.
     */
    fun businessCardFlow(accountId: String): Flow<RepositoryDataState<*>> {
        return when (index) {
            0 -> viewModel.repository.getBusinessCard(accountId)
            else -> {
                val flow = viewModel.repository.getMyBusinessCard(accountId)
                val mapped = flow.onStart { businessCardLoadingEmitter() }
                mapped.catch { businessCardErrorEmitter(it) }
            }
        }
    }

    override fun invoke(accountId: String): Flow<RepositoryDataState<*>> {
        return when (index) {
            0 -> businessCardFlow(accountId)
            else -> businessCardFlow(accountId)
        }
    }

}
