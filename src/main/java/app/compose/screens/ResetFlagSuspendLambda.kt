package app.compose.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ResetFlagSuspendLambda(
    sheetState: ModalBottomSheetState,
    showState: State<Boolean>
) {
    val showSheet = showState.value
    // The flag is reset to false afterwards, so one true value shows the sheet only once.
    if (showSheet) {
        sheetState.show()
        LogOutScreenKt.getSharedMainViewModel().isLoading.value = false
    }
}
