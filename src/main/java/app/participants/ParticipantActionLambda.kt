/*
 * Handles a click on a participant row action. dialogMode 1 launches ConnectAndFetchFlow on the IO
 * dispatcher in the members view model's scope. Any other mode calls loadParticipant with the
 * member's id. Each branch then sets the row scope's state to false; rowScope must be a
 * ParticipantRowScopeImpl, or the cast throws.
 */
package app.participants

import androidx.lifecycle.viewModelScope
import com.galnotro.models_library.Member
import common.membersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.members.ConnectAndFetchFlow
import participants.ParticipantRowScope
import participants.ParticipantRowScopeImpl

class ParticipantActionLambda(
    private val member: Member,
    private val rowScope: ParticipantRowScope,
    private val dialogMode: Int,
) : () -> Unit {

    override operator fun invoke() {
        // Mode 0 and every mode other than 1 run the same steps.
        when (dialogMode) {
            // Stop following, then dismiss
            0 -> {
                val viewModel = membersViewModel()
                viewModel.loadParticipant(member.id)
                (rowScope as ParticipantRowScopeImpl).state.value = false
            }
            // Remove from shortlist, then dismiss
            1 -> {
                val viewModel = membersViewModel()
                val memberId = member.id
                // launch returns at once, so the row state is set to false before the fetch
                // finishes.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ConnectAndFetchFlow(false, true, memberId, null, viewModel),
                )
                (rowScope as ParticipantRowScopeImpl).state.value = false
            }
            // Stop following, then dismiss
            else -> {
                val viewModel = membersViewModel()
                viewModel.loadParticipant(member.id)
                (rowScope as ParticipantRowScopeImpl).state.value = false
            }
        }
    }
}
