/*
 * Wraps the session endpoints of ConnectivityClient.apiService in flows of RepositoryDataState for
 * callers to collect. Companion functions need no instance: most pass the raw call to
 * simpleRepositoryFlow, while getSessionAttendees, getSessionParticipants and showAttendees unpack
 * the body into members or a single field. Instance methods build a JsonObject body through
 * mapToJsonObject and then map the Retrofit response by hand inside repositoryFlow. Every
 * hand-built flow turns an unsuccessful response into GotError carrying that response.
 */
package com.galnotro.connectivity_library.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.parseLinkHeader
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import timber.log.Timber

class SessionRepository : Repository() {
    companion object {
        fun getRelatedSession(sessionId: String, eventId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getRecommendedSessions(eventId, sessionId)
        }

        fun getSSMStatus(sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getCalendarSessionStatus(sessionId)
        }

        fun getSession(id: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getCalendarSession(id)
        }

        /**
         * Reads the first page (offset 0, no query) of session members and pairs the X-Count
         * header value with the members found; count is null when the header is absent.
         */
        fun getSessionAttendees(sessionId: String) = flow {
            val response = ConnectivityClient.apiService.searchSessionMembers(sessionId, 0, null)
            if (response.isSuccessful) {
                // mapNotNull drops every search hit whose document is not a Member, so a page of
                // other types gives an empty list, which is still HaveData; only an unparsable
                // body gives NoDataAvailable.
                val members = Search.fromString(response.body())?.data?.mapNotNull {
                    (it.document as? Member)
                }
                // A non-numeric X-Count throws NumberFormatException, which the catch below turns
                // into GotError.
                val count = response.headers()["X-Count"]?.toInt()
                emit(members?.let {
                    RepositoryDataState.HaveData(Pair(count, it))
                } ?: RepositoryDataState.NoDataAvailable)
            } else {
                emit(RepositoryDataState.GotError(response = response))
            }
        }.flowOn(Dispatchers.IO).catch {
            emit(RepositoryDataState.GotError(err = it))
        }

        fun getSessionDelegates(eventId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getProfileDelegates(eventId)
        }

        fun getSessionForumContacts(sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getTeamMembers(sessionId)
        }

        fun getSessionOrganizers(sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getSessionOrganisers(sessionId)
        }

        /**
         * Pages through session members from the given offset with an optional search query,
         * emitting only the Member list and no count.
         */
        fun getSessionParticipants(from: Int, sessionId: String, query: String?) =
            simpleRepositoryFlow {
                ConnectivityClient.apiService.searchSessionMembers(sessionId, from, query)
            }.transform { respState ->
                if (respState is RepositoryDataState.GotError) {
                    emit(respState)
                    return@transform
                }
                // Any other state is read as the raw body string and parsed with
                // Search.fromString; a null at any step becomes NoDataAvailable.
                val data = respState.getData()?.let {
                    Search.fromString(it as String)
                }?.data?.mapNotNull {
                    (it.document as? Member)
                }
                emit(data?.let {
                    RepositoryDataState.HaveData(it)
                } ?: RepositoryDataState.NoDataAvailable)
            }

        fun getSessionRelatedDocuments(sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getSessionDocuments(sessionId)
        }

        fun getSessionStatus(eventId: String?, sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getSessionStatus(eventId, sessionId)
        }

        fun getSessionStreams(sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.getSessionStreams(sessionId)
        }

        fun removeSessionFromAgenda(eventId: String?, sessionId: String) = simpleRepositoryFlow {
            ConnectivityClient.apiService.deleteAgendaSelection(eventId, sessionId)
        }

        fun removeSessionFromWatchlist(eventId: String?, sessionId: String) =
            simpleRepositoryFlow {
                ConnectivityClient.apiService.removeFromWatchlist(eventId, sessionId)
            }

        /**
         * Fetches the whole session profile but emits only its showAttendees value; a missing body
         * or a null field gives NoDataAvailable.
         */
        fun showAttendees(sessionId: String) = flow {
            val response = ConnectivityClient.apiService.getSessionProfile(sessionId)
            if (response.isSuccessful) {
                emit(response.body()?.showAttendees?.let {
                    RepositoryDataState.HaveData(it)
                } ?: RepositoryDataState.NoDataAvailable)
            } else {
                emit(RepositoryDataState.GotError(response = response))
            }
        }.flowOn(Dispatchers.IO).catch {
            emit(RepositoryDataState.GotError(err = it))
        }

        /**
         * On success the payload is whatever parseLinkHeader derives from the raw OkHttp response,
         * not a boolean as in the instance methods.
         */
        fun unsignupToSession(eventId: String?, sessionId: String) = repositoryFlow {
            ConnectivityClient.apiService.deleteAgendaSignup(eventId, sessionId).let { response ->
                if (response.isSuccessful) {
                    RepositoryDataState.HaveData(response.raw().parseLinkHeader())
                } else {
                    RepositoryDataState.GotError(response = response)
                }
            }
        }
    }
    
    /**
     * Turns a string map into a Gson JsonObject by serialising it to JSON text and parsing that
     * text back. Any exception is logged and yields null, so the callers below skip the request
     * and emit GotError with a null response.
     */
    private fun mapToJsonObject(map: Map<String, String?>): JsonObject? {
        return try {
            JsonParser.parseString(Gson().toJson(map)).asJsonObject
        } catch (e: Exception) {
            Timber.e(e, "mapToJsonObject")
            null
        }
    }    

    /**
     * The body holds the same session id under both "session_id" and "sessionId"; for example, id
     * "42" gives {"session_id":"42","sessionId":"42"}.
     */
    fun addSessionToAgenda(eventId: String?, sessionId: String) = repositoryFlow {
        mapToJsonObject(mapOf(
            "session_id" to sessionId,
            "sessionId" to sessionId,
        ))?.let { jsonObject ->
            ConnectivityClient.apiService.addAgendaSelection(eventId, jsonObject)
        }.let { response ->
            if (response?.isSuccessful == true) {
                // Success carries only true; the response body is not read.
                RepositoryDataState.HaveData(true)
            } else {
                RepositoryDataState.GotError(response = response)
            }
        }
    }

    /**
     * Builds the same two-key body as addSessionToAgenda but posts it to the watchlist endpoint.
     */
    fun addSessionToWatchlist(eventId: String?, sessionId: String) = repositoryFlow {
        mapToJsonObject(mapOf(
            "session_id" to sessionId,
            "sessionId" to sessionId,
        ))?.let { jsonObject ->
            ConnectivityClient.apiService.addToWatchlist(eventId, jsonObject)
        }.let { response ->
            if (response?.isSuccessful == true) {
                RepositoryDataState.HaveData(true)
            } else {
                RepositoryDataState.GotError(response = response)
            }
        }
    }

    /**
     * Sends the status under the "status" key; status may be null.
     */
    fun performCommunitySessionAction(sessionId: String, status: String?) = repositoryFlow {
        mapToJsonObject(mapOf("status" to status))?.let { jsonObject ->
            ConnectivityClient.apiService.sendCommunityInvitations(sessionId, jsonObject)
        }.let { response ->
            if (response?.isSuccessful == true) {
                RepositoryDataState.HaveData(true)
            } else {
                RepositoryDataState.GotError(response = response)
            }
        }
    }

    /**
     * The status argument is sent under the "action" key, together with eventId and roleId as
     * separate call arguments.
     */
    fun performSessionAction(
        eventId: String?,
        roleId: String?,
        status: String,
        delegateId: String?,
    ) = repositoryFlow {
        mapToJsonObject(
            mutableMapOf<String, String?>(
                "action" to status
            ).apply {
                // "delegateTo" is added only when delegateId is non-null; for example, status
                // "accept" with no delegate gives {"action":"accept"}.
                delegateId?.let {
                    this["delegateTo"] = it
                }
            }
        )?.let { jsonObject ->
            ConnectivityClient.apiService.sendRoleInvitation(eventId, roleId, jsonObject)
        }.let { response ->
            if (response?.isSuccessful == true) {
                RepositoryDataState.HaveData(true)
            } else {
                RepositoryDataState.GotError(response = response)
            }
        }
    }

    /**
     * Unlike addSessionToAgenda, the body carries only the "sessionId" key.
     */
    fun signupToSession(eventId: String?, sessionId: String) = repositoryFlow {
        mapToJsonObject(mapOf("sessionId" to sessionId))?.let { jsonObject ->
            ConnectivityClient.apiService.addAgendaSignup(eventId, jsonObject)
        }.let { response ->
            if (response?.isSuccessful == true) {
                // Mirrors unsignupToSession: the success payload is the result of parseLinkHeader
                // on the raw response.
                RepositoryDataState.HaveData(response.raw().parseLinkHeader())
            } else {
                RepositoryDataState.GotError(response = response)
            }
        }
    }
}
