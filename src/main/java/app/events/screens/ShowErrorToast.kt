/*
 * Shows message in a long toast from the application context and clears the loading flag. The
 * stored mode is never read, so RegisterForEventAction's two instances behave alike.
 */
package app.events.screens

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.galnotro.forumevents.App
import util.ContextProvider

class ShowErrorToast(
    private val mode: Int,
    private val loadingState: MutableState<Boolean>,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        App.instance
        Toast.makeText(ContextProvider.appContext(), message, Toast.LENGTH_LONG).show()
        loadingState.value = false
    }
}
