/*
 * Resets the meeting-request form. It clears the shared view model, writes default values into the
 * Compose states it was built with, hides the bottom sheet through the EditAction and, when a
 * request-id state is given, stores a new random id in it.
 */
package app.meetingrequest

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import app.participants.EditAction
import java.util.UUID

class ResetFormAction(
    val sendingState: MutableState<Any?>,
    val participantsState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val startTimeState: MutableState<Any?>,
    val endTimeState: MutableState<Any?>,
    val messageState: MutableState<Any?>,
    val sheetActions: EditAction,
    val eventName: String,
    val requestIdState: MutableState<Any?>?
) : () -> Unit {

    override fun invoke() {
        val vm = MeetingRequestComponents.createMeetingRequestViewModel
        vm.resetState()
        sendingState.value = false
        participantsState.value = ArrayList<Any>()
        errorState.value = false
        // Sending and error are set to false while loading is set to true, so the form starts out
        // loading after a reset.
        loadingState.value = true
        // These flags are written after resetState, so they override anything resetState left in
        // them.
        vm.isBilateralRequest = true
        vm.isBilateralMeeting = false
        startTimeState.value = null
        endTimeState.value = null
        messageState.value = ""

        sheetActions.show(eventName, ModalBottomSheetValue.Hidden)
        // Each call stores a new UUID string. Nothing is written when requestIdState is null.
        requestIdState?.value = UUID.randomUUID().toString()
    }
}
