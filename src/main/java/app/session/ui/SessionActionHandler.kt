/*
 * Acts as a one-argument callback that takes a delegate id. It asks the ViewModel from
 * getViewModel() to perform DelegateAction.DELEGATE for the held session and its event.
 */
package app.session.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionActionHandler(private val mutableValue2: Session, private val state2: State<RepositoryDataState<*>?>) : Function1<String, Unit> {
    override fun invoke(delegateId: String): Unit {
            val connect = getViewModel()
            // The ids are read when the callback runs, not when the handler is built.
            val sessionId: String = mutableValue2.id
            val eventId: String? = mutableValue2.event?.id
            val role = state2.value?.getData() as SessionStatus?
            val roleId = role?.role?.id

            // Running in viewModelScope ties the call to that ViewModel's lifetime, and
            // Dispatchers.IO keeps it off the main thread.
            connect.viewModelScope.launch(context = Dispatchers.IO) {
                connect.performAction(sessionId, eventId, DelegateAction.DELEGATE, delegateId)
            }
    }
}
