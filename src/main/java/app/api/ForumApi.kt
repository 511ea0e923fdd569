/*
 * Declares the forum backend's Retrofit endpoints as suspend functions. Each action function in
 * this package calls exactly one of them through ForumApiProvider.service.
 */
package app.api

import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Participant
import com.galnotro.models_library.SendbirdCreatedOrNotUsers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ForumApi {

    /**
     * The body is a JSON string built by the caller, and this header declares it as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("/users/v1/sendbird/users")
    suspend fun createSendbirdUsers (
        @Body jsonObj: String
    ): SendbirdCreatedOrNotUsers

    @GET("/users/v1/recipients/search")
    suspend fun searchRecipients(
        @Query("query") searchText: String
    ): List<Participant>

    @GET("/bilaterals/v1/sessions/{meeting_req_id}")
    suspend fun getSession(
        @Path("meeting_req_id") meetingReqId: String
    ): AgendaItem

    /**
     * The response is declared as a plain String rather than a model type.
     */
    @GET("/events/v1/events/{eventId}/participants/{participantId}")
    suspend fun getEventParticipant(
        @Path("eventId") eventId: String,
        @Path("participantId") participantId: String
    ): String

    /**
     * ids is one string, so the caller does any joining of several ids.
     */
    @GET("/users/v1/user")
    suspend fun getUsers(
        @Query("ids") userIds: String
    ): List<Participant>
}
