/*
 * Starts a new coroutine in the given scope that runs the edit action with the selection callback
 * and participant, so each invocation launches another run.
 */
package app.events.screens

import com.galnotro.models_library.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchParticipantAction(
    private val scope: CoroutineScope,
    private val action: EditAction,
    private val onSelected: (Participant) -> Unit,
    private val participant: Participant,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> launchForKindZero()
            else -> launchForOtherKinds()
        }
    }

    private fun launchForKindZero() {
        // Returns as soon as the coroutine is launched; the action itself runs later in scope.
        scope.launch { action(onSelected, participant) }
    }

    private fun launchForOtherKinds() {
        scope.launch { action(onSelected, participant) }
    }

}
