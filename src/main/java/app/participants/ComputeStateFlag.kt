/*
 * Computes one of four UI flags from two Compose State values, with the case fixed by an integer
 * discriminator at construction. Each call reads both states afresh and casts them to the types
 * its branch expects, so the states must match the discriminator. Case 0 returns an Int and every
 * other case returns a Boolean.
 */
package app.participants

import app.session.ui.SessionActionState
import app.session.ui.UnknownAction
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Session
import androidx.compose.runtime.State

internal class ComputeStateFlag(
    private val primaryState: State<*>,
    private val secondaryState: State<*>,
    val discriminator: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return when (discriminator) {
            0 -> {
                // The count only counts while data is available
                val count = (primaryState.value as Int?)
                    .takeIf { (secondaryState.value as RepositoryDataState<*>?) is RepositoryDataState.HaveData<*> }
                // Example: a count of 5 while the secondary state is Loading yields 0.
                count ?: 0
            }
            1 -> {
                val group = primaryState.value as Boolean
                // Group mode forces true; otherwise the flag is true when no repository state
                // exists yet or the state carries no data.
                if (group) true
                else {
                    val repoState = secondaryState.value as RepositoryDataState<*>?
                    repoState?.data == null
                }
            }
            2 -> {
                val loading = primaryState.value as Boolean
                loading || (secondaryState.value as List<*>?).isNullOrEmpty()
            }
            else -> {
                // Discriminators 3 and up land here. A selected session with an idle action state
                // gives true. Otherwise the flag needs both a pending request other than
                // UnknownAction.INSTANCE and a HaveData or NoDataAvailable state.
                val selected = primaryState.value as Session?
                val actionState = secondaryState.value as SessionActionState
                if (selected != null && actionState.state is RepositoryDataState.Idle) true
                else {
                    val pendingAction = actionState.reqAction != UnknownAction.INSTANCE
                    val isHaveOrNoData = actionState.state is RepositoryDataState.HaveData<*> || actionState.state is RepositoryDataState.NoDataAvailable
                    pendingAction && isHaveOrNoData
                }
            }
        }
    }
}
