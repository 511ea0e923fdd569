/*
 * Declares the Retrofit HTTP contract the app uses to reach its backend services: engagements,
 * event sessions, bilateral meetings, profiles, search, personal agenda, flags, business cards,
 * notifications, registrations, Sendbird, authentication and feature flags. Retrofit builds the
 * implementation at runtime, and each call becomes one HTTP request. Most methods are suspend
 * functions returning Response<T>, so callers must check the status themselves. A few return the
 * body type directly and throw on a non-2xx status. The only method with code of its own,
 * revokeCurrentToken, reads the client id and the current access token at call time.
 */
package com.galnotro.connectivity_library

import com.google.gson.JsonObject
import com.galnotro.models_library.AgendaDatesResponse
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.BilateralDetailsContainer
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg
import com.galnotro.models_library.CreateBilateralResponse
import com.galnotro.models_library.Document
import com.galnotro.models_library.Engagements
import com.galnotro.models_library.Event
import com.galnotro.models_library.EventAction
import com.galnotro.models_library.EventRegistration
import com.galnotro.models_library.EventStatistics
import com.galnotro.models_library.Flag
import com.galnotro.models_library.ForumContact
import com.galnotro.models_library.HelpAgent
import com.galnotro.models_library.MasqueradeUserResponse
import com.galnotro.models_library.Me
import com.galnotro.models_library.MeetingReqActionResponse
import com.galnotro.models_library.Member
import com.galnotro.models_library.MyRole
import com.galnotro.models_library.Notification
import com.galnotro.models_library.NotificationsBadge
import com.galnotro.models_library.Organization
import com.galnotro.models_library.Participant
import com.galnotro.models_library.ElreNoResponse
import com.galnotro.models_library.PrivacyPrefs
import com.galnotro.models_library.ProfileInfo
import com.galnotro.models_library.Recipient
import com.galnotro.models_library.SSO
import com.galnotro.models_library.SendbirdCreatedOrNotUsers
import com.galnotro.models_library.SendbirdToken
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionProfile
import com.galnotro.models_library.SessionStatus
import com.galnotro.models_library.SessionStreams
import com.galnotro.models_library.Topic
import com.galnotro.models_library.UsefulInfo
import com.galnotro.models_library.Version
import com.galnotro.models_library.ZoomUrlResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import okhttp3.ResponseBody

/**
 * Endpoints that begin with "/" are absolute, so they keep only the host of the base URL and drop
 * any base path. Endpoints without a leading slash are resolved relative to the full base URL. Two
 * calls to the same service can therefore reach different URLs if the base URL carries a path.
 */
interface ApiInterface {

    /**
     * Relative path, resolved under the base URL. The user id fills the {userId} segment.
     */
    @GET("engagements/v1/users/{userId}/engagements")
    suspend fun getEngagements(@Path("userId") userId: String): Response<Engagements>

//Session
    @GET("/events/v1/events/{event_id}/sessions/most_popular")
    suspend fun getMostPopularSessions(@Path("event_id") eventId: String): Response<List<Session>>

    @GET("/events/v1/events/{event_id}/sessions/recent")
    suspend fun getRecentSessions(@Path("event_id") eventId: String?): Response<List<Session>>

    @GET("/events/v1/events/{event_id}/sessions/featured")
    suspend fun getFeaturedSessions(@Path("event_id") eventId: String?): Response<List<Session>>

    /**
     * The literal method=cb query in the template is kept, and both path segments are substituted.
     * This call differs from the collaborative one below only in that fixed query value.
     */
    @GET("/recommendation-engine/v1/recommendation/events/{event_id}/users/{user_id}?method=cb")
    suspend fun getContentBasedRecommendations(
        @Path("event_id") eventId: String?,
        @Path("user_id") userId: String?
    ): Response<List<Session>>

    /**
     * Same endpoint as the content-based call, with method=cf fixed in the template.
     */
    @GET("/recommendation-engine/v1/recommendation/events/{event_id}/users/{user_id}?method=cf")
    suspend fun getCollaborativeRecommendations(
        @Path("event_id") eventId: String?,
        @Path("user_id") userId: String?
    ): Response<List<Session>>

    /**
     * Calendar sessions are addressed by session id alone, without an event id.
     */
    @GET("events/v1/calendar/sessions/{id}")
    suspend fun getCalendarSession(@Path("id") id: String): Response<Session>

    /**
     * Event-scoped status lookup. The calendar variant below reaches status with only a session
     * id.
     */
    @GET("/events/v1/events/{event_id}/sessions/{session_id}/status")
    suspend fun getSessionStatus(
        @Path("event_id") eventId: String?,
        @Path("session_id") sessionId: String
    ): Response<SessionStatus>

    /**
     * Relative-path twin of getSessionStatus for calendar sessions. It returns the same
     * SessionStatus model.
     */
    @GET("events/v1/calendar/sessions/{session_id}/status")
    suspend fun getCalendarSessionStatus(@Path("session_id") sessionId: String): Response<SessionStatus>


    /**
     * Fetches the caller's per-session profile for a calendar session.
     */
    @GET("events/v1/calendar/sessions/{id}/my_profile")
    suspend fun getSessionProfile(@Path("id") id: String): Response<SessionProfile>

    /**
     * The JsonObject is serialized by the registered converter, and the header declares it as
     * JSON. deleteAgendaSelection undoes this call by session id.
     */
    @Headers("Content-Type:application/json")
    @POST("/events/v1/events/{event_id}/my_agenda/selections")
    suspend fun addAgendaSelection(
        @Path("event_id") eventId: String?,
        @Body setting: JsonObject
    ): Response<Any>

    /**
     * Removes an agenda selection by session id. The response body is untyped.
     */
    @DELETE("/events/v1/events/{event_id}/my_agenda/selections/{session_id}")
    suspend fun deleteAgendaSelection(
        @Path("event_id") eventId: String?,
        @Path("session_id") sessionId: String
    ): Response<Any>

    /**
     * Watchlist counterpart of addAgendaSelection, with the same JSON body shape passed in by the
     * caller.
     */
    @Headers("Content-Type:application/json")
    @POST("/events/v1/events/{event_id}/my_watchlist")
    suspend fun addToWatchlist(
        @Path("event_id") eventId: String?,
        @Body setting: JsonObject
    ): Response<Any>

    /**
     * Removes a session from the watchlist by session id.
     */
    @DELETE("/events/v1/events/{event_id}/my_watchlist/{session_id}")
    suspend fun removeFromWatchlist(
        @Path("event_id") eventId: String?,
        @Path("session_id") sessionId: String
    ): Response<Any>


    // Bilaterals
    @GET("/bilaterals/v1/events/{event_id}/booking_info")
    suspend fun getBilateralBookingInfo(
        @Path("event_id") eventId: String, @Query("hostSfid") hostId: String,
        @Query("guestSfid") guestId: String,
        @Query(value = "duration", encoded = true) duration: String
    ): Response<BilateralDetailsContainer>


    /**
     * duration and sessionStart use encoded = true, so Retrofit inserts them verbatim without
     * percent-encoding. A value containing "+" or a space must be encoded by the caller first. The
     * same holds for duration in getBilateralBookingInfo.
     */
    @GET("/bilaterals/v1/events/{event_id}/rooms")
    suspend fun getBilateralRooms(
        @Path("event_id") eventId: String, @Query("hostSfid") hostId: String,
        @Query("guestSfid") guestId: String,
        @Query(value = "duration", encoded = true) duration: String,
        @Query(value = "sessionStart", encoded = true) sessionStart: String
    ): Response<List<BilateralRoom>>


    /**
     * Same endpoint as getBilateralSession, but it returns AgendaItem directly. A non-2xx status
     * therefore surfaces as an HttpException instead of an unsuccessful Response.
     */
    @GET("/bilaterals/v1/sessions/{meeting_req_id}")
    suspend fun getMeetingRequest(@Path("meeting_req_id") meetingReqId: String): AgendaItem

    @Headers("Content-Type:application/json")
    @POST("/bilaterals/v1/sessions")
    suspend fun createBilateralSession(@Body bodyProperties: JsonObject?): Response<CreateBilateralResponse>

    /**
     * Sent as a form-encoded body with roomSfid and message fields. The session id from
     * createBilateralSession goes in the path.
     */
    @FormUrlEncoded
    @POST("/bilaterals/v1/sessions/{sessionId}/book")
    suspend fun bookBilateralSession(
        @Path("sessionId") sessionId: String,
        @Field("roomSfid") roomId: String,
        @Field("message") message: String
    ): Response<MeetingReqActionResponse>

    /**
     * Takes a JSON body without an explicit Content-Type header. It returns the same action
     * response as booking and cancelling.
     */
    @POST("/bilaterals/v1/sessions/{sessionId}/propose_new_time")
    suspend fun proposeNewTime(
        @Path("sessionId") id: String,
        @Body bodyProperties: JsonObject?
    ): Response<MeetingReqActionResponse>

    /**
     * Response-wrapped read of a bilateral session, so errors arrive as an unsuccessful Response.
     */
    @GET("/bilaterals/v1/sessions/{bilateral_id}")
    suspend fun getBilateralSession(@Path("bilateral_id") id: String): Response<AgendaItem>

    /**
     * Differs from requestBilateral only in the final path segment. Both send a caller-built JSON
     * object and return CreateBilateralResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("/bilaterals/v1/events/{eventId}/meeting_request")
    suspend fun requestMeeting(
        @Path("eventId") eventId: String,
        @Body bodyProperties: JsonObject?
    ): Response<CreateBilateralResponse>

    /**
     * Sibling of requestMeeting under the same event-scoped prefix.
     */
    @Headers("Content-Type:application/json")
    @POST("/bilaterals/v1/events/{eventId}/bilateral_request")
    suspend fun requestBilateral(
        @Path("eventId") eventId: String,
        @Body bodyProperties: JsonObject?
    ): Response<CreateBilateralResponse>

    /**
     * A DELETE on the same session path that getBilateralSession reads.
     */
    @DELETE("/bilaterals/v1/sessions/{meeting_req_id}")
    suspend fun cancelBilateralSession(@Path("meeting_req_id") meetingReqIs: String): Response<MeetingReqActionResponse>

    // User profile
    @GET("/events/v1/events/{event_id}/my_roles")
    suspend fun getMyRoles(@Path("event_id") eventId: String?): Response<List<MyRole>>

    /**
     * Sends a partial JSON update of the caller's event profile. The reply is read as a plain
     * string.
     */
    @PATCH("/events/v1/events/{event_id}/my_profile")
    @Headers("Content-Type:application/json")
    suspend fun updateMyProfile(
        @Path("event_id") eventId: String,
        @Body userInfo: JsonObject
    ): Response<String>

    /**
     * PUT replaces one social-media entry identified by mediaId. addSocialMedia creates a new one,
     * and deleteSocialMedia removes it.
     */
    @PUT("/users/v1/user/{user_id}/social_medias/{media_id}")
    @Headers("Content-Type:application/json")
    suspend fun updateSocialMedia(
        @Path("user_id") userId: String,
        @Path("media_id") mediaId: String,
        @Body socialMedias: JsonObject
    ): Response<String>

    /**
     * Creates a social-media entry for the user from the caller-built JSON.
     */
    @POST("/users/v1/user/{user_id}/social_medias")
    @Headers("Content-Type:application/json")
    suspend fun addSocialMedia(
        @Path("user_id") userId: String,
        @Body socialMedias: JsonObject
    ): Response<String>

    /**
     * Deletes the social-media entry named by mediaId.
     */
    @DELETE("/users/v1/user/{user_id}/social_medias/{media_id}")
    suspend fun deleteSocialMedia(
        @Path("user_id") userId: String,
        @Path("media_id") mediaId: String
    ): Response<String>


    /**
     * encoded = true sends the search term unescaped, so the caller must percent-encode characters
     * like spaces or "&". An unescaped "&" would split the query.
     */
    @GET("/users/v1/user/search")
    suspend fun searchUsers(@Query(value = "query", encoded = true) searchTerm: String): Response<List<Member>>

    // Search
    @GET("/search/v1/search/events/{event_id}?objectType=session")
    suspend fun searchSessions(
        @Path("event_id") eventId: String?,
        @QueryMap filters: Map<String, String?>
    ): Response<String>

    /**
     * size=0 is fixed in the template, so the request asks for zero items. Callers read only the
     * count from the raw string response.
     */
    @GET("/search/v1/search/events/{event_id}?objectType=session&size=0")
    suspend fun getSessionSearchCount(@Path("event_id") eventId: String): Response<String>

    /**
     * Searches across events with displayFilters=false fixed. The term goes in the query
     * parameter.
     */
    @GET("/search/v1/search?objectType=event&displayFilters=false")
    suspend fun searchEvents(@Query("query") query: String): Response<String>

    /**
     * Offset paging. The offset comes from the page index times perPage, so the third page of 20
     * has from=40.
     */
    @GET("search/v1/search/people")
    suspend fun searchPeople(
        @Query("orgId") orgId: String,
        @Query("from") from: Int,
        @Query("size") perPage: Int
    ): Response<String>

    /**
     * Retrofit appends QueryMap entries after the fixed objectType=member. A map key that repeats
     * a fixed one adds a second parameter instead of replacing it.
     */
    @GET("search/v1/search/events/{eventId}?objectType=member")
    suspend fun searchMembers(
        @Path("eventId") eventId: String,
        @QueryMap filters: Map<String, String>
    ): Response<String>

    /**
     * Same participants endpoint as the next three calls; only the fixed query values differ. This
     * one narrows to contributing members.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=member&onlyContributors=true")
    suspend fun searchContributors(
        @Path("eventId") eventId: String?,
        @QueryMap filters: Map<String, String>
    ): Response<String>

    /**
     * Participants endpoint with objectType=organization fixed.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=organization")
    suspend fun searchOrganizations(
        @Path("eventId") eventId: String?,
        @QueryMap filters: Map<String, String>
    ): Response<String>

    /**
     * Participants endpoint fixed to the Participant tier. searchParticipantsByOrganization shares
     * this template.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=member&tier=Participant")
    suspend fun searchParticipants(
        @Path("eventId") eventId: String?,
        @QueryMap filters: Map<String, String>
    ): Response<String>

    /**
     * Participants endpoint fixed to the Delegation tier.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=member&tier=Delegation")
    suspend fun searchDelegations(
        @Path("eventId") eventId: String?,
        @QueryMap filters: Map<String, String>
    ): Response<String>

    /**
     * Page size is fixed at 20 in the template, so callers advance from in steps of 20. A null
     * searchTerm drops the query parameter entirely.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=member&displayFilters=false&followed=true&shortlisted=true&size=20")
    suspend fun searchFollowedMembers(
        @Path("eventId") eventId: String,
        @Query("query") searchTerm: String?,
        @Query("from") from: Int
    ): Response<String>

    /**
     * Same template as searchParticipants, but it takes the organization filter and paging as
     * separate parameters instead of a map.
     */
    @GET("search/v1/search/events/{eventId}/participants?objectType=member&tier=Participant")
    suspend fun searchParticipantsByOrganization(
        @Path("eventId") eventId: String,
        @Query("organization") orgID: String,
        @Query("from") from: Int,
        @Query("size") perPage: Int
    ): Response<String>

    /**
     * Page size is fixed at 12 here. A null query is omitted from the URL.
     */
    @GET("/search/v1/search/sessions/{sessionId}?objectType=member&size=12")
    suspend fun searchSessionMembers(
        @Path("sessionId") sessionId: String,
        @Query("from") from: Int,
        @Query("query") query: String?
    ): Response<String>

    /**
     * Returns at most the fixed size of 10 suggestions. A null term omits the query parameter.
     */
    @GET("search/v1/search/events/{event_id}/suggestions?size=10")
    suspend fun getSearchSuggestions(
        @Path("event_id") eventId: String,
        @Query("query") searchTerm: String?
    ): Response<String>

     /**
      * The value fills the {id} segment under the current user's flags path.
      */
     @DELETE("users/v1/user/me/flags/{id}")
    suspend fun deleteFlag(@Path("id") participantId: String): Response<String>


    /**
     * Relative path under calendar sessions. The session id fills {sessionId}.
     */
    @GET("events/v1/calendar/sessions/{sessionId}/streams")
    suspend fun getSessionStreams(@Path("sessionId") id: String): Response<SessionStreams>

    /**
     * Path parameters are bound by name, not position, so the method's parameter order need not
     * match the template.
     */
    @GET("/events/v1/user/{userId}/events/{eventId}/sessions/speakers")
    suspend fun getSessionSpeakers(
        @Path("eventId") eventId: String,
        @Path("userId") userId: String
    ): Response<List<Session>>

    // My agenda
    @GET("/events/v1/events/{event_id}/my_agenda?&session_status=pending_or_confirmed")
    suspend fun getMyAgenda(
        @Path("event_id") eventId: String,
        @Query("delegates") userId: String,
        @Query("date") date: String,
        @Query("timezone", encoded = false) timezone: String
    ): Response<List<AgendaItem>>

    /**
     * Shares the fixed session_status filter with getMyAgenda. Timezone uses encoded = false, so
     * Retrofit escapes it, unlike the encoded parameters elsewhere.
     */
    @GET("/events/v1/events/{event_id}/my_agenda/filters?&session_status=pending_or_confirmed")
    suspend fun getAgendaFilters(
        @Path("event_id") eventId: String,
        @Query("timezone", encoded = false) timezone: String,
        @Query("delegates") userId: String


    ): Response<AgendaDatesResponse>

    /**
     * Creates a personal agenda entry from a pre-serialized string body. updateElreNo and
     * deleteElreNo then address an entry through elreNoId in the path.
     */
    @Headers("Content-Type:application/json")
    @POST("/events/v1/events/{event_id}/my_agenda/personal_entries")
    suspend fun createElreNo(
        @Path("event_id") eventId: String,
        @Body elreNo: String
    ): Response<ElreNoResponse>

    /**
     * PUT to one personal entry, using the same body form as createElreNo.
     */
    @Headers("Content-Type:application/json")
    @PUT("/events/v1/events/{event_id}/my_agenda/personal_entries/{elreNoId}")
    suspend fun updateElreNo(
        @Path("event_id") eventId: String,
        @Path(
            "elreNoId"
        ) elreNoId: String, @Body elreNo: String
    ): Response<ElreNoResponse>

    /**
     * Removes one personal entry. The response body is untyped.
     */
    @DELETE("/events/v1/events/{eventId}/my_agenda/personal_entries/{elreNoId}")
    @Headers("Content-Type:application/json")
    suspend fun deleteElreNo(
        @Path("eventId") eventId: String,
        @Path("elreNoId") elreNoId: String
    ): Response<Any>

    /**
     * Lists the organisers of a calendar session by session id.
     */
    @GET("/events/v1/calendar/sessions/{session_id}/organisers")
    suspend fun getSessionOrganisers(@Path("session_id") sessionId: String): Response<List<BaseOrganization>>

    // Engagements
    @GET("users/v1/user/me/flags")
    suspend fun getFlags(
        @Query("targetIds") participantId: String): Response<List<Flag>>

    /**
     * Same flags resource as getFlags, but filtered by the fixed objectType=account instead of
     * target ids.
     */
    @GET("users/v1/user/me/flags?objectType=account")
    suspend fun getAccountFlags(): Response<List<Flag>>


    /**
     * The Boolean form field is written as "true" or "false" in the form body.
     */
    @FormUrlEncoded
    @PUT("users/v1/user/me/flags/{flag_id}")
    suspend fun updateFlag(
        @Path("flag_id") id: String,
        @Field("shortlist") add: Boolean
    ): Response<Flag>

    /**
     * Creates a flag as a form post with targetId and shortlist fields.
     */
    @FormUrlEncoded
    @POST("users/v1/user/me/flags")
    suspend fun addFlag(
        @Field("targetId") participantId: String,
        @Field("shortlist") shortlist: Boolean
    ): Response<String>

    // Participant
    @GET("/users/v1/user/{userId}/profile")
    suspend fun getUserProfile(@Path("userId") userId: String): Response<Participant>

    /**
     * Same endpoint as getUserProfile. Only the model Gson maps the body into differs.
     */
    @GET("/users/v1/user/{userId}/profile")
    suspend fun getMemberProfile(@Path("userId") userId: String): Response<Member>

    /**
     * ids is a single query value, so several ids must be joined into one string by the caller.
     */
    @GET("/users/v1/user")
    suspend fun getUsersByIds(@Query("ids") userIds: String): Response<List<Participant>>

    /**
     * Returns the raw body string directly, so an error status throws instead of returning.
     */
    @GET("/events/v1/events/{eventId}/participants/{participantId}")
    suspend fun getParticipant(
        @Path("eventId") eventId: String,
        @Path("participantId") participantId: String
    ): String

    /**
     * Reads the caller's own profile for one event.
     */
    @GET("/events/v1/events/{event_id}/my_profile")
    suspend fun getMyProfile(@Path("event_id") eventId: String): Response<ProfileInfo>

    /**
     * Posts the caller-built JSON body to the masquerade endpoint.
     */
    @POST("authentication/v1/sso/masquerade")
    suspend fun masqueradeUser(@Body bodyProperties: JsonObject?): Response<MasqueradeUserResponse>

    /**
     * Reads another user's profile within one event.
     */
    @GET("/events/v1/events/{event_id}/profiles/{user_id}")
    suspend fun getEventProfile(
        @Path("event_id") eventId: String,
        @Path("user_id") userId: String
    ): Response<ProfileInfo>

    /**
     * per_page=100 is fixed. scope, status and timeperiod are all required non-null strings.
     */
    @GET("events/v1/events_sessions?per_page=100")
    suspend fun getEventsSessions(
        @Query("scope") scope: String,
        @Query("status") status: String,
        @Query("timeperiod") time: String
    ): Response<String>


    /**
     * Lists the cochairs of one event as participants.
     */
    @GET("/events/v1/events/{eventId}/cochairs")
    suspend fun getCochairs(@Path("eventId") eventId: String): Response<List<Participant>>

    /**
     * eventId goes in the URL query and is omitted when null. badgeNumber travels in the form
     * body.
     */
    @FormUrlEncoded
    @POST("events/v1/business_cards")
    suspend fun saveBusinessCard(
        @Query("eventId") eventId: String?,
        @Field("badgeNumber") badgeId: String
    ): Response<BusinessCard>

    /**
     * The Cache-Control header makes any HTTP cache in the client revalidate instead of serving a
     * stored card.
     */
    @GET("/events/v1/business_cards/{account_id}")
    @Headers("Cache-Control: no-cache")
    suspend fun getBusinessCard(@Path("account_id") accountId: String): Response<BusinessCard>

    /**
     * Sends the notes as a form field with PATCH.
     */
    @FormUrlEncoded
    @PATCH("events/v1/business_cards/requests/{account_id}")
    suspend fun sendBusinessCardRequest(
        @Path("account_id") accountId: String,
        @Field("notes") notes: String
    ): Response<String>

    /**
     * A null eventId omits event_ids, so the request carries no event filter.
     */
    @GET("/events/v1/business_cards")
    suspend fun getBusinessCards(@Query("event_ids") eventId: String?):
            Response<List<BusinessCard>>

    /**
     * Lists the business-card requests for one account.
     */
    @GET("events/v1/business_cards/requests/{account_id}")
    suspend fun getBusinessCardRequests(@Path("account_id") accountId: String): Response<List<BusinessCard>>

    /**
     * A null eventId omits the event_id parameter.
     */
    @GET("/events/v1/business_cards/backgrounds")
    suspend fun getBusinessCardBackgrounds(@Query("event_id") eventId: String?): Response<List<BusinessCardBg>>

    @GET
    suspend fun searchByUrl(@Url url: String, @Query("query") searchTerm: String?): Response<String>
    /**
     * Same as searchByUrl, but the term is sent under the searchUser parameter name.
     */
    @GET
    suspend fun searchByUrlAndUser(@Url url: String, @Query("searchUser") searchTerm: String?): Response<String>


    @GET
    suspend fun getNotificationsByUrl(@Url url: String): Response<List<Notification>>

    /**
     * Reads the current user as the Me model.
     */
    @GET("users/v1/user/me")
    suspend fun getCurrentUser(): Response<Me>

   /**
    * Sends a partial JSON update to the user's profile.
    */
   @PATCH("/users/v1/user/{user_id}/profile")
    @Headers("Content-Type:application/json")
    suspend fun updateUserProfile(
        @Path("user_id") userId: String,
        @Body userInfo: JsonObject
    ): Response<String>

    /**
     * Returns the list directly and throws on an error status. findRecipients below hits the same
     * endpoint with a Response wrapper.
     */
    @GET("/users/v1/recipients/search")
    suspend fun searchRecipients(@Query("query") searchText: String): List<Participant>

    /**
     * Response-wrapped twin of searchRecipients.
     */
    @GET("/users/v1/recipients/search")
    suspend fun findRecipients(@Query("query") searchText: String):
            Response<List<Participant>>

    /**
     * Reads one recipient by id.
     */
    @GET("/users/v1/recipients/{id}")
    suspend fun getRecipient(@Path("id") id: String): Response<Recipient>

    /**
     * Reads one organization's profile by id.
     */
    @GET("/users/v1/organizations/{id}/profile")
    suspend fun getOrganizationProfile(@Path("id") id: String): Response<Organization>

    /**
     * The id appears both in the path and as the organizations_id query. A null eventName drops
     * event_name.
     */
    @GET("/users/v1/organizations/{organizationsId}/contacts")
    suspend fun getOrganizationContacts(
        @Path("organizationsId") organizationId: String,
        @Query("event_name") eventName: String?,
        @Query("organizations_id") organization_id: String
    ): Response<List<Participant>>

    /**
     * Identical request to createSendbirdUsers below. The body is a pre-built string sent as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("/users/v1/sendbird/users")
    suspend fun registerSendbirdUsers(@Body jsonObj: String): Response<SendbirdCreatedOrNotUsers>
    //Calendar
    @PATCH("/events/v1/community-sessions/{session_id}/invitations")
    @Headers("Content-Type:application/json")
    suspend fun sendCommunityInvitations(
        @Path("session_id") sessionId: String,
        @Body setting: JsonObject
    ): Response<Any>

    /**
     * Both path ids are nullable in the signature, but both must be non-null or Retrofit throws
     * before sending.
     */
    @PATCH("/events/v1/events/{event_id}/my_agenda/invitations/{role_id}")
    @Headers("Content-Type:application/json")
    suspend fun sendRoleInvitation(
        @Path("event_id") eventId: String?,
        @Path("role_id") roleId: String?,
        @Body setting: JsonObject
    ): Response<Any>

    /**
     * Lists the team members of a calendar session as forum contacts.
     */
    @GET("events/v1/calendar/sessions/{sessionId}/team_members")
    suspend fun getTeamMembers(@Path("sessionId") sessionId: String): Response<List<ForumContact>>

    /**
     * Removes an agenda signup by session id. addAgendaSignup creates one with a JSON body.
     */
    @DELETE("/events/v1/events/{event_id}/my_agenda/signups/{session_id}")
    suspend fun deleteAgendaSignup(
        @Path("event_id") eventId: String?,
        @Path("session_id") sessionId: String
    ): Response<Any>

    /**
     * Creates an agenda signup from the caller-built JSON.
     */
    @POST("/events/v1/events/{event_id}/my_agenda/signups")
    @Headers("Content-Type:application/json")
    suspend fun addAgendaSignup(
        @Path("event_id") eventId: String?,
        @Body setting: JsonObject
    ): Response<Any>

    /**
     * Recommendations are keyed to one session within an event.
     */
    @GET("events/v1/events/{eventId}/sessions/{sessionId}/recommended")
    suspend fun getRecommendedSessions(
        @Path("eventId") eventId: String,
        @Path("sessionId") sessionId: String
    ): Response<List<Session>>


    // Events
    @GET("/events/v1/events/{event_id}/logistics")
    suspend fun getEventLogistics(@Path("event_id") eventId: String): Response<List<UsefulInfo>>

    /**
     * Reads the statistics for one event.
     */
    @GET("/events/v1/events/{eventId}/statistics")
    suspend fun getEventStatistics(@Path("eventId") eventId: String):
            Response<EventStatistics>

    /**
     * guestIds is a List, so Retrofit repeats the parameter once per element, as
     * guest_ids=a&guest_ids=b. An empty list sends no guest_ids at all.
     */
    @GET(
        "/events/v1/events/{eventId}/bilateral/verify_host"
    )
    suspend fun verifyBilateralHost(
        @Path("eventId") eventId: String,
        @Query("host_id") hostId: String,
        @Query("guest_ids") guestIds: List<String>,
        @Query("search") search: String,
        @Query("from") from: Int,
        @Query("size") size: Int
    ): Response<List<Member>>

    /**
     * Same endpoint as getMostPopularSessions, but relative, so it resolves under the base URL's
     * path instead of the host root.
     */
    @GET("events/v1/events/{event_id}/sessions/most_popular")
    suspend fun getTopSessions(@Path("event_id") eventId: String?): Response<List<Session>>

    /**
     * getProfileDelegates below sends exactly the same request.
     */
    @GET("/events/v1/events/{event_id}/my_profile/delegates")
    suspend fun getDelegates(@Path("event_id") eventId: String): Response<List<Member>>

    @GET("/events/v1/events/{event_id}/my_profile/delegates")
    suspend fun getProfileDelegates(@Path("event_id") eventId: String): Response<List<Member>>

    /**
     * Relative path. The id fills the events/{id} segment.
     */
    @GET("events/v1/events/{id}")
    suspend fun getEvent(@Path("id") id: String): Response<Event>

    /**
     * Shares one URL template with getEventDocuments. Only the id placed in the single segment
     * differs.
     */
    @GET("/library/v1/{sessionId}/list")
    suspend fun getSessionDocuments(@Path("sessionId") sessionId: String):
            Response<List<Document>>

    /**
     * Event-id counterpart of getSessionDocuments on the same template.
     */
    @GET("/library/v1/{event_id}/list")
    suspend fun getEventDocuments(@Path("event_id") eventId: String):
            Response<List<Document>>



    /**
     * Registers the device with the notifications service using the caller-built JSON payload.
     */
    @Headers("Content-Type:application/json")
    @POST("/notifications/v1/device_registrations")
    suspend fun registerDevice(@Body payload: JsonObject): Response<Any>

    // Notifications
    @GET("notifications/v1/notification/badge-count")
    suspend fun getNotificationsBadge(): Response<NotificationsBadge>

    /**
     * Returns Unit, so no body is parsed. An error status still throws because no Response wrapper
     * is used.
     */
    @POST("notifications/v1/notification/badge-count?reset=true")
    suspend fun resetNotificationsBadge(): Unit

    /** Marks one notification seen (an inbox row's tap, app.notifications.NotificationTapAction). */
    @Headers("Content-Type:application/json")
    @PATCH("notifications/v1/notification/{id}")
    suspend fun markNotificationSeen(@Path("id") id: String, @Body body: JsonObject): Response<Notification>

    // Files
    @GET
    fun downloadFile(@Url fileUrl: String): retrofit2.Call<ResponseBody>

    // Registrations
    @GET("/registrations/api/V1/open-reg/whichreg/{eventId}")
    suspend fun getRegistrations(@Path("eventId") id: String): Response<List<EventRegistration>>

    /**
     * Submits a registration for one event. cancelRegistration issues DELETE on the same path.
     */
    @POST("/registrations/api/V1/open-reg/registration/{eventId}")
    suspend fun submitRegistration(@Path("eventId") id: String): Response<String>

    /**
     * Reads the registration action available for one event.
     */
    @GET("/registrations/api/V1/open-reg/action/{eventId}")
    suspend fun getRegistrationAction(@Path("eventId") id: String): Response<EventAction>

    /**
     * DELETE counterpart of submitRegistration on the same path.
     */
    @DELETE("/registrations/api/V1/open-reg/registration/{eventId}")
    suspend fun cancelRegistration(@Path("eventId") id: String): Response<String>

    // Other
    @GET("/users/v1/picklists/socialmedia")
    suspend fun getSocialMediaPicklist(): Response<List<String>>

    /**
     * Replaces privacy settings with the caller-built JSON. getPrivacySettings reads them as
     * PrivacyPrefs.
     */
    @PUT("/users/v1/privacy_settings")
    @Headers("Content-Type:application/json")
    suspend fun updatePrivacySettings(@Body setting: JsonObject): Response<String>

    /**
     * Reads the current privacy settings.
     */
    @GET("/users/v1/privacy_settings")
    suspend fun getPrivacySettings(): Response<PrivacyPrefs>

    /**
     * Reads the Zoom link for one session.
     */
    @GET("/zoom/session/{sessionId}/link")
    suspend fun getZoomLink(@Path("sessionId") sessionId: String): Response<ZoomUrlResponse>


    // Sendbird
    @GET("/users/v1/sendbird/token")
    suspend fun getSendbirdToken(): Response<SendbirdToken>

    /**
     * Same endpoint and body as registerSendbirdUsers.
     */
    @Headers("Content-Type:application/json")
    @POST("/users/v1/sendbird/users")
    suspend fun createSendbirdUsers(@Body jsonObj: String): Response<SendbirdCreatedOrNotUsers>

    @GET("/authentication/v1/salesforce_id_token")
    suspend fun getSalesforceIdToken(): Response<String>

    /**
     * A null redirection URL omits the query parameter.
     */
    @GET("/authentication/v1/single_sign_on")
    suspend fun getSingleSignOn(@Query("ssoRedirectionUrl") ssoRedirectionUrl: String?): Response<SSO>

    @FormUrlEncoded
    @POST("authentication/v1/sso/revoke")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("token") accessToken: String?
    ): Response<Any>

    /**
     * Reads AuthStateManager.authState at call time. With no auth state, the token is null and
     * only client_id is sent.
     */
    suspend fun revokeCurrentToken() =
        revokeToken(
            InitConnectivity.CLIENT_ID,
            AuthStateManager.authState?.accessToken
        )

    /**
     * Returns Version directly, so a failed status throws an HttpException to the caller.
     */
    @GET("feature-flags/v1/app-versions")
    suspend fun getAppVersion(): Version

    /**
     * Lists the shared insights with the given mutual user.
     */
    @GET("/communities/v1/users/shared_insights")
    suspend fun getSharedInsights(@Query("mutual_user_id") userId: String): Response<List<Topic>>

    /**
     * Reads the help-agent feature flag.
     */
    @GET("feature-flags/v1/help-agent")
    suspend fun getHelpAgent(): Response<HelpAgent>

    /**
     * Relative path. The id fills the user segment for mutual follows.
     */
    @GET("users/v1/user/{id}/mutual_follows")
    suspend fun getMutualFollows(@Path("id") participantId: String): Response<List<Participant>>
}
