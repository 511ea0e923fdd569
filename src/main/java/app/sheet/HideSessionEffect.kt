/*
 * Hides the sheet, clears the selected state, waits 200 ms, then navigates to the picked session's
 * detail route.
 */
package app.sheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.participants.EditAction
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.Session
import kotlinx.coroutines.delay

/**
 * sessionId is used only as the key passed to show, and FilterSheetContent passes its sheet tag
 * here.
 */
suspend fun hideSessionEffect(
    sheetActions: EditAction,
    sessionId: String,
    navigator: NavController,
    session: Session,
    selectedSession: MutableState<Session?>
) {
    sheetActions.show(
        sessionId,
        ModalBottomSheetValue.Hidden
    )
    selectedSession.value = null
    delay(200)
    navigator.navigate(SessionDetailRoute(session.id).getPath())
}
