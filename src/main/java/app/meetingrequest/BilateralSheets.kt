/*
 * Both public sheets pass their own title, text and confirm label to one private ConfirmSheet,
 * which shows an AlertDialog only while the given BottomSheetState is visible. The confirm and
 * dismiss callbacks go to its buttons unchanged.
 */
package app.meetingrequest

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bottomsheet.BottomSheetState
import com.galnotro.forumevents.R

/*
 * The bilateral detail's two sheets (written from MeetingRequestScreen's calls): while shown, each
 * asks to confirm its answer; the view model does the work on confirm.
 */

@Composable
fun RoomSelectionSheet(state: BottomSheetState, viewModel: CreateMeetingRequestViewModel, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The accept-with-room strings are the only difference from RescheduleSheet.
    ConfirmSheet(state, stringResource(R.string.accept_with_room), stringResource(R.string.accept_with_room_text), stringResource(R.string.accept), onConfirm, onDismiss)
}

@Composable
fun RescheduleSheet(state: BottomSheetState, viewModel: CreateMeetingRequestViewModel, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmSheet(state, stringResource(R.string.propose_new_time), stringResource(R.string.propose_new_time_text), stringResource(R.string.propose), onConfirm, onDismiss)
}

/**
 * The dialog's title, text and confirm label come from the caller.
 */
@Composable
private fun ConfirmSheet(state: BottomSheetState, title: String, text: String, confirm: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The state is only read here, never changed, so the dialog closes only when the caller hides
    // the state after onConfirm or onDismiss.
    if (state.isVisible) {
        // Back press, tapping outside, and the platform cancel button all call onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(title) },
            text = { Text(text) },
        )
    }
}
