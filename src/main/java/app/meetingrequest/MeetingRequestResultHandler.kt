/*
 * Receives the date-and-time dialog's result as a function object. When a choice is made, it
 * stores the slot and date in the captured refs and in the Compose states, then passes the choice
 * to createMeetingRequestViewModel.selectDateAndTime. Both mode branches do the same work.
 */
package app.meetingrequest

import androidx.compose.runtime.MutableState
import com.vanpra.composematerialdialogs.MaterialDialogState
import kotlin.jvm.internal.Ref

class MeetingRequestResultHandler(
    @JvmField val capturedRequest: Ref.ObjectRef<TimeSlot?>,
    @JvmField val capturedText: Ref.ObjectRef<String?>,
    @JvmField val requestState: MutableState<TimeSlot?>,
    @JvmField val textState: MutableState<String?>,
    @JvmField val dialogState: MaterialDialogState,
    @JvmField val mode: Int,
) : (DateAndTimeChosen?) -> Unit {

    /**
     * A null choice leaves every captured value and state as it was, but the dialog is still
     * hidden.
     */
    override fun invoke(chosen: DateAndTimeChosen?) {
        when (mode) {
            0 -> {
                if (chosen != null) {
                    capturedRequest.element = chosen.timeSlot
                    capturedText.element = chosen.date
                    requestState.value = chosen.timeSlot
                    textState.value = chosen.date
                    createMeetingRequestViewModel.selectDateAndTime(chosen)
                }
                dialogState.showing = false
            }
            else -> {
                if (chosen != null) {
                    capturedRequest.element = chosen.timeSlot
                    capturedText.element = chosen.date
                    requestState.value = chosen.timeSlot
                    textState.value = chosen.date
                    createMeetingRequestViewModel.selectDateAndTime(chosen)
                }
                dialogState.showing = false
            }
        }
    }
}
