package app.session.ui

import android.widget.Toast
import app.util.appContext
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R

/**
 * Shared no-argument actions; [kind] 0 does nothing, any other shows the generic error toast.
 */
class ErrorToastAction(private val kind: Int) : () -> Unit {

    override fun invoke() {
        // Any kind except 0, including negative values, shows a long toast with the generic error
        // string.
        when (kind) {
            0 -> Unit
            else -> Toast.makeText(App.appContext(), R.string.an_error_has_occured, Toast.LENGTH_LONG)
                .show()
        }
    }

    companion object {
        val noOp = ErrorToastAction(0)
        val showError = ErrorToastAction(1)
    }
}
