package app.meetingrequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Role
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bilateral detail's room and new-time answers (written from MeetingRequestScreen's calls):
 * accepting a request that has no room books the first room the forum API finds free for the
 * meeting's time; rescheduling proposes the first free slot both sides share after the meeting's
 * start. Each answer goes to [result]; when no room or slot is free, that is a GotError and
 * nothing is sent.
 */
class CreateMeetingRequestViewModel : ViewModel() {
    val result = MutableLiveData<RepositoryDataState<Any>>()

    fun acceptWithRoom(bilateralId: String, item: AgendaItem?, host: Role?, guest: Role?, duration: String) {
        val eventId = item?.event?.id ?: return
        val start = item.startDatetime ?: return
        answer {
            val rooms = ConnectivityClient.apiService.getBilateralRooms(eventId, host?.constituentId.orEmpty(), guest?.constituentId.orEmpty(),
                duration, java.net.URLEncoder.encode(start, "UTF-8"))
            val room = rooms.body()?.firstOrNull() ?: if (rooms.isSuccessful) error("No room is free at the meeting's time") else return@answer rooms
            ConnectivityClient.apiService.bookBilateralSession(bilateralId, room.id, "")
        }
    }

    fun reschedule(bilateralId: String, item: AgendaItem?, host: Role?, guest: Role?, duration: String) {
        val eventId = item?.event?.id ?: return
        val start = item.startDatetime ?: return
        answer {
            val info = ConnectivityClient.apiService.getBilateralBookingInfo(eventId, host?.constituentId.orEmpty(), guest?.constituentId.orEmpty(), duration)
            val slot = info.body()?.timeslots?.firstOrNull { it.start != null && it.start!! > start }
                ?: if (info.isSuccessful) error("No free time both sides share after the meeting's start") else return@answer info
            ConnectivityClient.apiService.proposeNewTime(bilateralId, JsonObject().apply {
                addProperty("sessionStart", slot.start)
                addProperty("duration", duration)
            })
        }
    }

    private fun answer(call: suspend () -> retrofit2.Response<out Any>) {
        viewModelScope.launch {
            val response = runCatching { withContext(Dispatchers.IO) { call() } }
            result.value = response.fold({
                if (it.isSuccessful && it.body() != null) RepositoryDataState.HaveData(it.body()!!) else RepositoryDataState.GotError(response = it)
            }, { RepositoryDataState.GotError(it) })
        }
    }
}
