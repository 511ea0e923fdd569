/*
 * Builds the repository flow for one user id, choosing the request by kind. Both flows emit
 * Loading before any upstream value. Both turn an upstream exception into a GotError state, so the
 * collector gets that state instead of the exception. The profile flow also posts every state it
 * passes, including Loading and GotError, to the view model's cardData.
 */
package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

// kind 0 loads the card backgrounds, any other kind saves the selected background to the profile
class BackgroundFlowFactory(
    val outer: EditViewModel,
    val kind: Int,
) : (String) -> Flow<RepositoryDataState<*>> {

    fun buildFlow(userId: String): Flow<RepositoryDataState<*>> {
        when (kind) {
            0 -> {
                // catch handles only exceptions from upstream of it, including the onStart
                // emission; exceptions thrown by the collector still propagate.
                return outer.businessCardsRepository.getBusinessCardsBgs(userId)
                    .onStart { businessCardLoadingEmitter() }
                    .catch { businessCardErrorEmitter(it) }
            }
            else -> {
                // backgroundId must hold a value when the flow is built; if it is null, !! throws
                // here, inside invoke, before anything collects.
                val backgroundId = outer.backgroundId.value!!
                // onEach comes after catch, so the GotError from catch reaches cardData as well as
                // the results.
                return outer.profileRepository
                    .updateMyProfile(null, userId, mapOf("business_card_background_id" to backgroundId))
                    .onStart { profileLoadingEmitter() }
                    .catch { profileErrorEmitter(it) }
                    .onEach { outer.cardData.postValue(it) }
            }
        }
    }

    /**
     * invoke delegates to buildFlow for every kind, so an instance can be passed wherever a
     * (String) -> Flow is expected.
     */
    override fun invoke(userId: String): Flow<RepositoryDataState<*>> {
        return when (kind) {
            0 -> buildFlow(userId)
            else -> buildFlow(userId)
        }
    }
}
