/*
 * Shows the message as a long toast through the app context, then clears the shared view model's
 * summary details and sets the caller's visibility flag to false.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import com.galnotro.forumevents.App

internal fun showErrorToast2(
    message: String,
    isVisible: MutableState<Boolean>
) {
    android.widget.Toast.makeText(
        App.appContext,
        message,
        android.widget.Toast.LENGTH_LONG
    ).show()
    EventsViewModels.viewModel.summaryDetails.value = null
    isVisible.value = false
}
