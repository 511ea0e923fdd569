package app.meetingrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Role
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The bilateral detail's meeting (written from MeetingRequestScreen's calls): loaded from the forum
 * API by its id, and answered there. Cancel withdraws the meeting; accept and decline answer the
 * viewer's own role in it (host or guest).
 */
class BilateralDetailsRepository {
    private val item = MutableLiveData<RepositoryDataState<AgendaItem>>()

    fun agendaItem(): LiveData<RepositoryDataState<AgendaItem>> = item

    fun load(scope: CoroutineScope, id: String) {
        scope.launch {
            Repository.simpleRepositoryFlow { ConnectivityClient.apiService.getBilateralSession(id) }
                .flowOn(Dispatchers.IO).collect { item.value = it }
        }
    }

    /** Sends [action] for the meeting; each answer but Loading goes to [result], and a success reloads the meeting. */
    fun respond(scope: CoroutineScope, id: String, action: String?, host: Role?, guest: Role?, meeting: AgendaItem?, result: MutableLiveData<Any?>) {
        if (action == null) return
        val me = CurrentUserManagement.getUser()?.id
        val role = listOfNotNull(host, guest).firstOrNull { it.constituentId == me }
        scope.launch {
            val answer = if (action == "cancel") {
                Repository.simpleRepositoryFlow { ConnectivityClient.apiService.cancelBilateralSession(id) }
            } else {
                val body = JsonObject().apply { addProperty("action", action) }
                Repository.simpleRepositoryFlow { ConnectivityClient.apiService.sendRoleInvitation(meeting?.event?.id, role?.id, body) }
            }
            answer.flowOn(Dispatchers.IO).collect {
                if (it !is RepositoryDataState.Loading) result.value = it
                if (it is RepositoryDataState.HaveData) load(scope, id)
            }
        }
    }
}
