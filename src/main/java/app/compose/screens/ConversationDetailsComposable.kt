/*
 * Shows the conversation details screen. It puts the snackbar launcher into the sheet state and
 * gives the screen a kind-0 participant listener plus a delegation flag.
 */
package app.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.forum.ui.SnackBarLauncher
import com.galnotro.chat_library.ui.screens.ConversationDetailsScreen

@Composable
fun ConversationDetailsComposable(
    selectedParticipant: MutableState<Any?>,
    showSheet: MutableState<Any?>,
    pv: PaddingValues,
    actions: SnackBarLauncher,
) {
    // A missing profile or missing data gives false.
    val canAddDelegation =
        profileViewModel.repository.profile.d()?.data?.hasMeetingRequestPermission() == true
    showSheet.value = actions
    // Remembered per state pair, so recomposition reuses one listener.
    val listener = remember(selectedParticipant, showSheet) {
        ParticipantSelectionAction(selectedParticipant, showSheet, 0)
    }
    ConversationDetailsScreen(canAddDelegation, listener)
}
