/*
 * Launches one member edit action in the given scope, choosing among four handlers by mode. The
 * secondary constructor reorders its arguments and fixes mode 1.
 */
package app.organization

import app.core.EditAction
import com.galnotro.models_library.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MemberActionLauncher(
    private val scope: CoroutineScope,
    private val action: EditAction,
    private val onResult: (String) -> Unit,
    private val member: Member,
    private val mode: Int
) : () -> Unit {

    constructor(
        scope: CoroutineScope,
        onResult: (String) -> Unit,
        member: Member,
        action: EditAction
    ) : this(scope, action, onResult, member, 1)

    override fun invoke() {
        when (mode) {
            // Mode 0, mode 2 and all other modes hand onResult to the handler instead of calling
            // it here.
            0 -> scope.launch {
                SignupAction(action, onResult, member)
            }

            1 -> {
                scope.launch { EventsViewModel(action) }
                // In mode 1, onResult receives the member id at once, without waiting for the
                // launched coroutine.
                onResult(member.id)
            }

            2 -> scope.launch { DefaultsHelper(action, onResult, member) }
            else -> scope.launch { CreateMeetingRequestViewModel(action, onResult, member) }
        }
    }
}
