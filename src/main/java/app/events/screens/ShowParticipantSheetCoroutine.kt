package app.events.screens

import androidx.compose.material3.SheetValue
import app.ui.actions.EditAction
import com.galnotro.models_library.Participant
import kotlinx.coroutines.delay

/**
 * Hides the participants sheet, waits briefly, then opens the given participant.
 */
suspend fun showParticipantSheet(
    actionApp: EditAction,
    goToParticipantFolder: (String) -> Unit,
    participant: Participant,
) {
    // Hide the sheet first. The 200 ms pause separates the hide from opening the participant
    // folder.
    actionApp.show("PARTICIPANTS_SHEET", SheetValue.Hidden)
    delay(200)
    goToParticipantFolder(participant.getId())
}
