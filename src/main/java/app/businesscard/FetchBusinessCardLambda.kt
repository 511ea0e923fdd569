/*
 * Wraps the view model's repository lookup as a plain function from an optional card id to a flow
 * of card-list load states.
 */
package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FetchBusinessCardLambda(private val viewModel: BusinessCardsViewModel) :
    (String?) -> Flow<RepositoryDataState<List<BusinessCard>?>> {
    override fun invoke(cardId: String?): Flow<RepositoryDataState<List<BusinessCard>?>> {
        // The repository flow is obtained as soon as this is invoked, while its values pass
        // through only when the returned flow is collected.
        val businessCard = viewModel.repository.getBusinessCards(cardId)
        return flow {
            emitAll(businessCard)
        }
    }
}
