package app.events.screens

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.galnotro.forumevents.App
import utils.ContextProvider

class ShowErrorAndResetLoading(
    private val loadingState: MutableState<Boolean>,
    private val message: String
) : () -> Unit {
    /**
     * Shows the message as a long toast, passes null to eventFlow, and only then clears the
     * loading flag.
     */
    override fun invoke() {
        App.instance
        Toast.makeText(ContextProvider.getAppContext(), message, Toast.LENGTH_LONG).show()
        getViewModel().eventFlow.c(null)
        loadingState.value = false
    }
}
