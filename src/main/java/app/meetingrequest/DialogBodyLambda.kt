/*
 * Adapts a three-argument composable callback into renderContent, which gets the first two
 * arguments cast and ignores the third. Case 0 renders createMeetingDialogContent and any other
 * case renders timeSlotsContent. Each is given a DialogStateLambda over the captured state, with
 * its own case number (2 or 3).
 */
package app.meetingrequest

import app.dialogs.DialogStateLambda
import app.lambdas.DialogState
import app.lambdas.FeedState
import app.state.Composer

class DialogBodyLambda(
    val viewModel: CreateMeetingRequestViewModel,
    val helper: ActionHelper,
    val state: DialogState,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        val p1 = p1 as FeedState
        val p2 = p2 as Composer
        (p3 as Number).toInt()
        // Both branches make the same call, because renderContent does the caseIndex check itself.
        when (caseIndex) {
            0 -> renderContent(p1, p2)
            else -> renderContent(p1, p2)
        }
    }

    fun renderContent(dialog: FeedState, c: Composer) {
        when (caseIndex) {
            0 -> {
                createMeetingDialogContent(viewModel, helper, dialog, DialogStateLambda(state, 2), c, 584)
            }
            else -> {
                timeSlotsContent(viewModel, helper, dialog, DialogStateLambda(state, 3), c, 584)
            }
        }
    }
}
