/*
 * Success callback for RegisterForEventAction mode 0. It shows message in a long toast from the
 * application context, asks the view model's eventFlow to request again with null, then clears the
 * loading flag.
 */
package app.events.screens

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.events.screens.EventDetailsKt.getViewModel
import com.galnotro.forumevents.App
import util.ContextProvider

class ShowErrorAndResetLoading(
    private val loadingState: MutableState<Boolean>,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        App.instance
        Toast.makeText(ContextProvider.appContext(), message, Toast.LENGTH_LONG).show()
        getViewModel().eventFlow.request(null)
        loadingState.value = false
    }
}
