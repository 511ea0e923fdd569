/*
 * Acts as an (Action?) -> Unit callback that ends a loading state and routes a chosen action to
 * onResult and to onSessionActionClick, with the session details captured at construction.
 */
package app.session.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus

class SessionResultHandler(
    private val isLoading: MutableState<Boolean>,
    private val onResult: (Action) -> Unit,
    private val session: Session,
    private val isRegistered: Boolean?,
    private val title: String,
    private val context: Context,
    private val status: SessionStatus?,
    private val onDismiss: () -> Unit,
    private val errorState: MutableState<Boolean>
) : (Action?) -> Unit {
    override fun invoke(action: Action?) {
        // Loading is cleared first, so even a null action ends it.
        isLoading.value = false
        if (action != null)
        {
            onResult(action)
            // roleId is null when either the status or its role is null.
            val roleId = status?.role?.id
            onSessionActionClick(session, action, isRegistered, title, context, roleId, onDismiss)
            // Only a DelegateAction leaves errorState unchanged.
            if (action !is DelegateAction)
            {
                errorState.value = true
            }
        }
    }
}
