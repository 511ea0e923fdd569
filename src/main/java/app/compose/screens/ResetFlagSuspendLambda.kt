package app.compose.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ResetFlagSuspendLambda(
    navigator: ModalBottomSheetState,
    valueState: State<Boolean>
) {
    val enumValue = valueState.value
    // The flag is reset to false afterwards, so one true value shows the sheet only once.
    if (enumValue) {
        navigator.show()
        LogOutScreenKt.getSharedMainViewModel().isLoading.value = false
    }
}
