/*
 * Click action that sets the loading flag, then launches work on Dispatchers.IO in the view
 * model's scope with success and failure callbacks. Mode 0 runs CheckConnectionCoroutine, whose
 * success callback also asks the event flow to request again. Any other mode runs
 * FetchWithCallbacks.fetch. In both modes ShowErrorToast shows errorMessage and clears the flag on
 * failure.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.events.screens.EventDetailsKt.getViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterForEventAction(
    private val loadingState: MutableState<Boolean>,
    private val message: String,
    private val errorMessage: String,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The flag is raised before launching so the UI shows progress at once. Only the
                // callbacks clear it afterwards.
                loadingState.value = true
                val viewModel = getViewModel()
                val onSuccess = ShowErrorAndResetLoading(loadingState, message)
                val onError = ShowErrorToast(0, loadingState, errorMessage)
                viewModel.viewModelScope.launch(Dispatchers.IO) { CheckConnectionCoroutine(viewModel, onSuccess, onError)(this) }
            }
            else -> {
                loadingState.value = true
                val viewModel = getViewModel()
                val onSuccess = ShowMessageAndResetLoading(loadingState, message)
                val onError = ShowErrorToast(1, loadingState, errorMessage)
                viewModel.viewModelScope.launch(Dispatchers.IO) { FetchWithCallbacks(viewModel, onSuccess, onError).fetch(this) }
            }
        }
    }
}
