package app.compose.screens

import androidx.compose.runtime.State
import app.scan.NavigatorState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ResetFlagSuspendLambda(
    navigator: NavigatorState,
    valueState: State<Boolean>
) {
    val enumValue = valueState.value
    // The flag is reset to false afterwards, so one true value causes only one navigation reset.
    if (enumValue) {
        navigator.resetNavigation()
        getSharedMainViewModel().sharedMainViewModel.value = false
    }
}
