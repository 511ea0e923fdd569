package app.events.screens

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.events.screens.EventDetailsKt.getViewModel
import util.ContextProvider

/**
 * The cancel card's success step (written from RegisterForEventAction's call; the register card's is
 * ShowErrorAndResetLoading): shows the message as a long toast, asks for the event's registration
 * action again, then clears the loading flag.
 */
class ShowMessageAndResetLoading(
    private val loadingState: MutableState<Boolean>,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(ContextProvider.appContext(), message, Toast.LENGTH_LONG).show()
        getViewModel().eventFlow.request(null)
        loadingState.value = false
    }
}
