package app.events.screens

import androidx.compose.runtime.MutableState

class RegisterForEventAction(
    private val loadingState: MutableState<Boolean>,
    private val message: String,
    private val errorMessage: String,
    private val mode: Int
) : () -> Unit {
    /**
     * Both modes set loading before the launch; each success and error callback clears it again.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                loadingState.value = true
                val viewModel = getViewModel()
                // In mode 0 the success callback also passes null to eventFlow; in either mode the
                // error toast shows errorMessage rather than message.
                val onSuccess = ShowErrorAndResetLoading(loadingState, message)
                val onError = ShowErrorToast2(0, loadingState, errorMessage)
                rp.a0_2.N(
                    nm.d_2.z(viewModel),
                    rp.i0_2.b,
                    0,
                    CheckConnectionCoroutine(viewModel, onSuccess, onError, null),
                    2
                )
            }
            else -> {
                loadingState.value = true
                val viewModel = getViewModel()
                val onSuccess = ShowMessageAndResetLoading(loadingState, message)
                val onError = ShowErrorToast2(1, loadingState, errorMessage)
                rp.a0_2.N(
                    nm.d_2.z(viewModel),
                    rp.i0_2.b,
                    0,
                    FetchWithCallbacks(viewModel, onSuccess, onError, null),
                    2
                )
            }
        }
    }
}
