/*
 * Exposes remote lookups about participants, users, messaging accounts and meetings as Flows of
 * RepositoryDataState. Most methods pass one API call to the inherited simpleRepositoryFlow.
 * searchMembers, checkParticipant and getMeetingInfo build their flow by hand: they emit Loading,
 * then HaveData or GotError. Calls reach the API either through selectApiService(serviceType) or
 * straight through ConnectivityClient.apiService. The hand-built flows do nothing until collected,
 * and each collection sends a new request.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class ParticipantRepository : Repository() {

    /**
     * Fixed at REAL, so every selectApiService call here targets the same service; methods using
     * apiService directly ignore this value.
     */
    private val serviceType = ConnectivityClient.ApiInterfaceType.REAL

    fun getParticipant(id: String) = simpleRepositoryFlow {
        ConnectivityClient.selectApiService(serviceType).getUserProfile(id)
    }

    fun getParticipantContributions(eventId: String, participantId: String) = simpleRepositoryFlow {
        ConnectivityClient.selectApiService(serviceType).getSessionSpeakers(eventId, participantId)
    }

    fun getParticipantEngagements(participantId: String) = simpleRepositoryFlow {
        ConnectivityClient.selectApiService(serviceType).getEngagements(participantId)
    }

    fun getParticipantSharedInsights(participantId: String) = simpleRepositoryFlow {
        ConnectivityClient.selectApiService(serviceType).getSharedInsights(participantId)
    }

    fun getUsersByIds(ids: String) = simpleRepositoryFlow {
        ConnectivityClient
            .selectApiService(serviceType)
            .getUsersByIds(ids)
    }

    fun getUsersForSearchText(searchText: String) = simpleRepositoryFlow {
        ConnectivityClient
            .selectApiService(serviceType)
            .findRecipients(searchText)
    }

    /**
     * Declared as a nullable list, so HaveData may carry null when the response gives none.
     */
    fun searchMembers(search: String): Flow<RepositoryDataState<List<Participant>?>> = flow {
        emit(RepositoryDataState.Loading)

        try {
            // apply binds the response as this, so the raw response is emitted unchanged.
            ConnectivityClient.selectApiService(serviceType).searchRecipients(search).apply {
                emit(RepositoryDataState.HaveData(this))
            }
        } catch (e: HttpException) {
            emit(RepositoryDataState.GotError(e))
        } catch (e: IOException) {
            emit(RepositoryDataState.GotError(Throwable("Couldn't reach server. Check your internet connection.")))
        }
    }

    /**
     * The body is a JSON string shaped {"users": [...]}: ["a","b"] becomes {"users":["a","b"]},
     * and an empty list sends {"users":[]}.
     */
    fun provisionSendBirdUsers(ids: List<String>) = simpleRepositoryFlow {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray(ids)
        jsonObject.put("users", jsonArray)

        val requestBody = jsonObject.toString()
        ConnectivityClient.selectApiService(serviceType).createSendbirdUsers(requestBody)
    }

    fun isFollowed(participantId: String) = simpleRepositoryFlow {
        ConnectivityClient.apiService.getFlags(participantId)
    }

    fun checkParticipant(eventId: String, participantId: String): Flow<RepositoryDataState<Boolean?>> = flow {
        emit(RepositoryDataState.Loading)

        try {
            val response = ConnectivityClient.apiService.getParticipant(eventId, participantId)
            // A non-null response counts as true, so this emits false only when the call returns
            // null rather than throwing.
            emit(RepositoryDataState.HaveData(response != null))
        } catch (e: HttpException) {
            emit(RepositoryDataState.GotError(e))
        } catch (e: IOException) {
            emit(RepositoryDataState.GotError(Throwable("Couldn't reach server. Check your internet connection.")))
        }
    }

    fun getMeetingInfo(meetingId: String): Flow<RepositoryDataState<AgendaItem>> = flow {
        emit(RepositoryDataState.Loading)

        try {
            ConnectivityClient.apiService.getMeetingRequest(meetingId).apply {
                emit(RepositoryDataState.HaveData(this))
            }
        } catch (e: HttpException) {
            emit(RepositoryDataState.GotError(e))
        } catch (e: IOException) {
            emit(RepositoryDataState.GotError(Throwable("Couldn't reach server. Check your internet connection.")))
        }
    }

    /**
     * Builds the same body as provisionSendBirdUsers but sends it through registerSendbirdUsers
     * instead.
     */
    fun createSendbirdUsersWithIds(ids: List<String>) = simpleRepositoryFlow {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray(ids)
        jsonObject.put("users", jsonArray)

        val requestBody = jsonObject.toString()
        ConnectivityClient.selectApiService(serviceType).registerSendbirdUsers(requestBody)
    }

    companion object {

        @JvmStatic
        fun getRecipient(id: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getRecipient(id)
        }

        @JvmStatic
        fun getMutualFollows(participantId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getMutualFollows(participantId)
        }
    }
}
