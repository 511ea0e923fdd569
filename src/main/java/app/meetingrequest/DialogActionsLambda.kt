/*
 * Turns a two-argument composable call into one of two dialog functions. Case 0 calls
 * showCreateMeetingDialog and any other case calls showTimeSlots, and both get the same four
 * captured values.
 */
package app.meetingrequest

import app.lambdas.DialogState
import app.state.Composer
import app.state.updateChangedFlags

class DialogActionsLambda(
    val content: DialogState,
    val dialogState: CreateMeetingRequestViewModel,
    val callback: (Any?) -> Unit,
    val action: () -> Unit,
    val flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    fun invoke(c: Composer, f: Int) {
        when (caseIndex) {
            0 -> {
                // The incoming f is ignored. The captured flags, with bit 1 set, go through
                // updateChangedFlags instead.
                showCreateMeetingDialog(content, dialogState, callback, action, c, updateChangedFlags(flags or 1))
            }
            else -> {
                showTimeSlots(content, dialogState, callback, action, c, updateChangedFlags(flags or 1))
            }
        }
    }
}
