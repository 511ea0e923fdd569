/*
 * Handles participant and bilateral-choice events for the meeting-request sheet through two shared
 * Compose states. Kind 0 stores the chosen participant and shows the create sheet through the
 * launcher held in the sheet state. Kind 2 clears the request's room and slot, and its date when
 * bilateral. It then empties the selection and toggles the sheet flag. Other kinds reset the
 * selection the same way.
 */
package app.compose.screens

import androidx.compose.runtime.MutableState
import app.forum.ui.SnackBarLauncher
import app.meetingrequest.createMeetingRequestViewModel
import com.galnotro.models_library.Participant
import app.scan.d5_2
import n2.f_2

class ParticipantSelectionAction(
    private val selectionState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    /** Resets the stored position and flips the sheet flag. */
    fun resetSelection() {
        selectionState.value = f_2.b
        sheetState.value = !(sheetState.value as Boolean)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                selectionState.value = p1 as Participant
                // A null launcher keeps the stored participant but shows no sheet.
                val actions = sheetState.value as SnackBarLauncher?
                if (actions != null) {
                    actions.show("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", d5_2.Expanded)
                }
            }
            2 -> {
                val bilateral = p1 as Boolean
                createMeetingRequestViewModel.bilateralRequest = bilateral
                createMeetingRequestViewModel.room = null
                createMeetingRequestViewModel.selectedSlot = null
                // Only a bilateral request clears the date and fetches bilateral info again. A
                // non-bilateral one keeps the chosen date.
                if (bilateral) {
                    createMeetingRequestViewModel.date = null
                    createMeetingRequestViewModel.requestBilateralInfo()
                }
                selectionState.value = null
                // This cast requires the sheet state to hold a Boolean at this point, or it
                // throws.
                sheetState.value = !(sheetState.value as Boolean)
            }
            else -> {
                resetSelection()
            }
        }
    }
}
