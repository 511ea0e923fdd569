/*
 * Answers a subset of the API calls from JSON files bundled as Android raw resources, and leaves
 * the rest of the interface without a working body. Every method that returns data follows the
 * same steps: it opens a raw resource through the shared InitConnectivity.context, wraps the
 * stream in an InputStreamReader that use closes, and parses it with a fresh Gson instance. Single
 * objects are parsed from a class literal and lists from a TypeToken. The parsed value is then
 * wrapped in Response.success, so a caller reaching one of these methods only ever sees a
 * successful Response, and a failure comes out as a thrown exception instead. Nothing is cached or
 * shared between calls, so each call reopens and reparses its file, and two calls return distinct
 * but equal objects.
 */
package com.galnotro.connectivity_library

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galnotro.models_library.AgendaDatesResponse
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Document
import com.galnotro.models_library.Engagements
import com.galnotro.models_library.ForumContact
import com.galnotro.models_library.Organization
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionProfile
import com.galnotro.models_library.Topic
import com.galnotro.models_library.*
import com.galnotro.forumevents.R
import okhttp3.ResponseBody
import retrofit2.Response
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Mock implementation of [ApiInterface].
 * The implemented functions read their results from local JSON raw resources instead of a real backend;
 * the remaining functions are not implemented.
 */
internal class ApiInterfaceMock : ApiInterface {

    /**
     * The arguments are ignored here and in every other method that reads a resource, so the result
     * depends only on the bundled JSON. Each call reads InitConnectivity.context, so that context
     * has to be available before any mock method runs.
     */
    override suspend fun getEngagements(userId: String): Response<Engagements> {
        // openRawResource throws Resources.NotFoundException when the id has no matching resource,
        // and that exception leaves this suspend function directly. No dispatcher switch is made
        // here, so the file is read and parsed on whatever thread the calling coroutine runs on.
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_engagements)
        // use closes the reader, and with it the underlying raw stream, even when Gson throws
        // midway. The Gson instance has default settings, so JSON keys are matched to field names
        // as they are written in the model class. A key that is absent from the file leaves its
        // field unset, and a key with no matching field is skipped.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                Engagements::class.java) })
    }

    /**
     * eventId, timezone and userId are ignored, so the same set of days comes back for any event or user.
     */
    override suspend fun getAgendaFilters(eventId: String, timezone: String, userId: String): Response<AgendaDatesResponse> {
        // The same raw file is read for every call, so repeated calls with different events or
        // timezones cannot be told apart by their results.
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.programme_my_calendar_days_mock)
        // Response.success builds a response with code 200 and no network exchange behind it.
        // isSuccessful is therefore true and errorBody is null, which means a caller's
        // error-handling branch is never reached through this method.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                AgendaDatesResponse::class.java) })
    }

    /**
     * This method has no override modifier, so it belongs to the mock alone. Code holding an
     * ApiInterface reference cannot call it without casting to ApiInterfaceMock. The token,
     * eventId, userId and days arguments are all ignored, so every caller gets the full list of
     * items from the file whatever days it asks for.
     */
    suspend fun getProgrammeMyCalendarItems(token: String, eventId: String, userId: String, days: String): Response<List<AgendaItem>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.programme_my_calendar_items_mock)
        // The anonymous TypeToken subclass keeps the full List<AgendaItem> type at runtime. A
        // plain class literal would lose the element type to erasure, and Gson would then fill the
        // list with generic maps instead of AgendaItem objects.
        val type: Type = object : TypeToken<List<AgendaItem>>() {}.type
        // Malformed JSON in the resource throws out of this suspend function instead of becoming a
        // failed Response. An empty resource makes Gson return null, and that null is
        // still wrapped as success.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<AgendaItem>>(it, type) })
    }

    override suspend fun addAgendaSelection(eventId: String?, setting: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAgendaSelection(eventId: String?, sessionId: String): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAgendaSignup(eventId: String?, sessionId: String): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun addAgendaSignup(eventId: String?, setting: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    /**
     * The id is ignored, so asking for any session returns the one Session stored in the session
     * resource. That object's own id need not equal the id that was passed in, so callers that
     * compare the two will see a mismatch.
     */
    override suspend fun getCalendarSession(id: String): Response<Session> {
        // This method reads the single-object file session. getRelatedSessions and
        // getParticipantContributions read list files instead, so a session shown in a detail view
        // need not appear in either list.
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session)
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                Session::class.java) })
    }

    /**
     * The id is ignored here as well, so every session profile request returns the same
     * SessionProfile object built from session_profile.
     */
    override suspend fun getSessionProfile(id: String): Response<SessionProfile> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session_profile)
        // A class literal is enough for a non-generic type like SessionProfile, because no type
        // argument is lost to erasure. The TypeToken pattern is only needed in the list methods.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                SessionProfile::class.java) })
    }

    /**
     * This method is not an override, and its token argument is ignored. Every call returns the
     * same contacts regardless of which session the caller has in view.
     */
    suspend fun getSessionForumContacts(token: String): Response<List<ForumContact>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session_forum_contacts)
        // As in the other list methods, the TypeToken subclass is what keeps the element type
        // ForumContact, so Gson builds ForumContact objects rather than maps.
        val type: Type = object : TypeToken<List<ForumContact>>() {}.type
        // For a List type, Gson builds an ArrayList. The returned object is therefore mutable at
        // runtime, even though Kotlin exposes it as a read-only List. A caller that casts and
        // changes it alters only its own copy, because the next call parses the file again.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<ForumContact>>(it, type) })
    }

    /**
     * This method is not part of ApiInterface, and its token argument is ignored. The documents
     * come from related_session_documents no matter which session they are requested for.
     */
    suspend fun getSessionRelatedDocuments(token: String): Response<List<Document>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.related_session_documents)
        // The TypeToken subclass is created on every call rather than held in a field. This keeps
        // the method free of state, at the cost of a small allocation per call.
        val type: Type = object : TypeToken<List<Document>>() {}.type
        // If the file contains an empty JSON array "[]", Gson returns an empty list and the
        // response body is that empty list. It is not null, so a caller can show an empty state
        // without a null check.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<Document>>(it, type) })
    }

    /**
     * This method is not an override. Both token and contactId are ignored, so every contact is
     * reported as having the same related sessions.
     */
    suspend fun getRelatedSessions(token: String, contactId: String): Response<List<Session>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.related_session)
        // The element type is the same List<Session> used by getParticipantContributions, but the
        // two methods read different resources. Related sessions and contributions therefore only
        // overlap if the two files contain the same entries.
        val type: Type = object : TypeToken<List<Session>>() {}.type
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<Session>>(it, type) })
    }

    override suspend fun searchPeople(orgId: String, from: Int, perPage: Int): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun searchParticipants(eventId: String?, filters: Map<String, String>): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionStatus(eventId: String?, sessionId: String): Response<SessionStatus> {
        TODO("Not yet implemented")
    }

    override suspend fun getCalendarSessionStatus(sessionId: String): Response<SessionStatus> {
        TODO("Not yet implemented")
    }

    /**
     * This method is not part of ApiInterface, and both token and id are ignored. Each participant
     * is shown the same contributions, taken from participant_contributions.
     */
    suspend fun getParticipantContributions(token: String, id: String): Response<List<Session>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_contributions)
        // Each element is parsed into a Session exactly as in getRelatedSessions. A JSON element
        // whose keys differ from Session's field names still produces a Session, but the fields
        // that did not match are left unset.
        val type: Type = object : TypeToken<List<Session>>() {}.type
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<Session>>(it, type) })
    }

    override suspend fun getBusinessCard(accountId: String): Response<BusinessCard> {
        TODO("Not yet implemented")
    }

    override suspend fun saveBusinessCard(eventId: String?, badgeId: String): Response<BusinessCard> {
        TODO("Not yet implemented")
    }

    override suspend fun getBusinessCardRequests(accountId: String): Response<List<BusinessCard>> {
        TODO("Not yet implemented")
    }

    override suspend fun getMemberProfile(userId: String): Response<Member> {
        TODO("Not yet implemented")
    }

    /**
     * The userId is ignored, so every user profile lookup returns the single Participant stored in
     * participant. The id inside that object does not follow the id that was requested.
     */
    override suspend fun getUserProfile(userId: String): Response<Participant> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant)
        // If the participant file is empty, Gson returns null. Response.success still wraps that
        // null, so the body can be null even though isSuccessful is true.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                Participant::class.java) })
    }

    /**
     * The id is ignored, so every organization lookup returns the single Organization parsed from
     * organization.
     */
    override suspend fun getOrganizationProfile(id: String): Response<Organization> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.organization)
        // This is parsed separately from getOrganizationContacts, which reads its own file. The
        // organization object and its contact list are not linked by anything in this class.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson(it,
                Organization::class.java) })
    }

    /**
     * eventId may be null, and it is ignored anyway. A null event and a real event both return the
     * same list from business_cards.
     */
    override suspend fun getBusinessCards(eventId: String?): Response<List<BusinessCard>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.business_cards)
        // The list type keeps BusinessCard as its element type, so each array entry becomes a
        // BusinessCard. A file holding a single JSON object instead of an array makes Gson throw
        // rather than return a one-element list.
        val type: Type = object : TypeToken<List<BusinessCard>>() {}.type
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<BusinessCard>>(it, type) })
    }

    override suspend fun getEvent(id: String): Response<Event> {
        TODO("Not yet implemented")
    }

    override suspend fun getParticipant(eventId: String, participantId: String): String {
        TODO("Not yet implemented")
    }

    override suspend fun getEventProfile(eventId: String, userId: String): Response<ProfileInfo> {
        TODO("Not yet implemented")
    }

    override suspend fun getMyProfile(eventId: String): Response<ProfileInfo> {
        TODO("Not yet implemented")
    }

    /**
     * The arguments are ignored, so every organization gets the same contacts.
     */
    override suspend fun getOrganizationContacts(organizationId: String, eventName: String?, organization_id: String): Response<List<Participant>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.organization_forum_contacts)
        // The elements are parsed as Participant, not ForumContact, so the entries in
        // organization_forum_contacts must use Participant's field names. Any entries written in
        // the ForumContact shape would leave most of the Participant fields unset.
        val type: Type = object : TypeToken<List<Participant>>() {}.type
        // Like the other list readers, this returns a fresh ArrayList on each call. Callers can
        // sort or filter it without affecting later calls.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<Participant>>(it, type) })
    }

    override suspend fun searchParticipantsByOrganization(eventId: String, orgID: String, from: Int, perPage: Int): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getDelegates(eventId: String): Response<List<Member>> {
        TODO("Not yet implemented")
    }

    override suspend fun getProfileDelegates(eventId: String): Response<List<Member>> {
        TODO("Not yet implemented")
    }

    override suspend fun searchDelegations(eventId: String?, filters: Map<String, String>): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun proposeNewTime(id: String, bodyProperties: JsonObject?): Response<MeetingReqActionResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getMeetingRequest(meetingReqId: String): AgendaItem {
        TODO("Not yet implemented")
    }

    override suspend fun getRegistrationAction(id: String): Response<EventAction> {
        TODO("Not yet implemented")
    }

    override suspend fun submitRegistration(id: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getRecipient(id: String): Response<Recipient> {
        TODO("Not yet implemented")
    }

    override suspend fun getPrivacySettings(): Response<PrivacyPrefs> {
        TODO("Not yet implemented")
    }

    override suspend fun searchUsers(searchTerm: String): Response<List<Member>> {
        TODO("Not yet implemented")
    }

    override suspend fun revokeToken(clientId: String, accessToken: String?): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun requestMeeting(eventId: String, bodyProperties: JsonObject?): Response<CreateBilateralResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun requestBilateral(eventId: String, bodyProperties: JsonObject?): Response<CreateBilateralResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun findRecipients(searchText: String): Response<List<Participant>> {
        TODO("Not yet implemented")
    }

    override suspend fun resetNotificationsBadge(): Unit {
        TODO("Not yet implemented")
    }

    override suspend fun markNotificationSeen(id: String, body: JsonObject): Response<Notification> {
        TODO("Not yet implemented")
    }

    override suspend fun getMyRoles(eventId: String?): Response<List<MyRole>> {
        TODO("Not yet implemented")
    }

    override suspend fun getHelpAgent(): Response<HelpAgent> {
        TODO("Not yet implemented")
    }

    override suspend fun cancelRegistration(id: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getMostPopularSessions(eventId: String): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    suspend fun getSessionCount(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun sendRoleInvitation(eventId: String?, roleId: String?, setting: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getSingleSignOn(ssoRedirectionUrl: String?): Response<SSO> {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionStreams(id: String): Response<SessionStreams> {
        TODO("Not yet implemented")
    }

    override suspend fun getNotificationsByUrl(url: String): Response<List<Notification>> {
        TODO("Not yet implemented")
    }

    override suspend fun getTopSessions(eventId: String?): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    override suspend fun getRecentSessions(eventId: String?): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    override suspend fun getMutualFollows(participantId: String): Response<List<Participant>> {
        TODO("Not yet implemented")
    }

    override suspend fun searchSessionMembers(sessionId: String, from: Int, query: String?): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionOrganisers(sessionId: String): Response<List<BaseOrganization>> {
        TODO("Not yet implemented")
    }

    override suspend fun getContentBasedRecommendations(eventId: String?, userId: String?): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    override suspend fun getCollaborativeRecommendations(eventId: String?, userId: String?): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    override suspend fun getSearchSuggestions(eventId: String, searchTerm: String?): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun sendCommunityInvitations(sessionId: String, setting: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getNotificationsBadge(): Response<NotificationsBadge> {
        TODO("Not yet implemented")
    }

    override suspend fun getFeaturedSessions(eventId: String?): Response<List<Session>> {
        TODO("Not yet implemented")
    }

    override suspend fun searchOrganizations(eventId: String?, filters: Map<String, String>): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun updateMyProfile(eventId: String, userInfo: JsonObject): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun updateUserProfile(userId: String, userInfo: JsonObject): Response<String> {
        TODO("Not yet implemented")
    }

    /**
     * This method is not an override, and its token argument is ignored. Every caller gets the
     * same topics from participant_shared_insights.
     */
    suspend fun getParticipantSharedInsights(token: String): Response<List<Topic>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_shared_insights)
        // List<Topic> is captured through an anonymous TypeToken. Without it, Gson would return
        // maps here, and any code that reads the elements as Topic would fail with a
        // ClassCastException.
        val type: Type = object : TypeToken<List<Topic>>() {}.type
        // Malformed JSON in participant_shared_insights throws a JsonSyntaxException out of this
        // method. The caller receives no Response at all, not a failed one.
        return Response.success(InputStreamReader(inputStream).use { Gson().fromJson<List<Topic>>(it, type) })
    }

    override suspend fun addToWatchlist(eventId: String?, setting: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun removeFromWatchlist(eventId: String?, sessionId: String): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getSendbirdToken(): Response<SendbirdToken> {
        TODO("Not yet implemented")
    }

    override suspend fun getSalesforceIdToken(): Response<String> {
        TODO("Not yet implemented")
    }

    suspend fun getMostSharedUtterances(token: String): Any {
        TODO("Not yet implemented")
    }

    suspend fun getNotificationsConnectivity(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchFollowedMembers(eventId: String, searchTerm: String?, from: Int): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun sendBusinessCardRequest(accountId: String, notes: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getRegistrations(id: String): Response<List<EventRegistration>> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteSocialMedia(userId: String, mediaId: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun updateSocialMedia(userId: String, mediaId: String, socialMedias: JsonObject): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun addSocialMedia(userId: String, socialMedias: JsonObject): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getSocialMediaPicklist(): Response<List<String>> {
        TODO("Not yet implemented")
    }

    override suspend fun registerDevice(payload: JsonObject): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun getUsersByIds(userIds: String): Response<List<Participant>> {
        TODO("Not yet implemented")
    }

    override suspend fun createElreNo(eventId: String, elreNo: String): Response<ElreNoResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteElreNo(eventId: String, elreNoId: String): Response<Any> {
        TODO("Not yet implemented")
    }

    override suspend fun updateElreNo(eventId: String, elreNoId: String, elreNo: String): Response<ElreNoResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun bookBilateralSession(sessionId: String, roomId: String, message: String): Response<MeetingReqActionResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun cancelBilateralSession(meetingReqIs: String): Response<MeetingReqActionResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralSession(id: String): Response<AgendaItem> {
        TODO("Not yet implemented")
    }

    override suspend fun getBusinessCardBackgrounds(eventId: String?): Response<List<BusinessCardBg>> {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralRooms(eventId: String, hostId: String, guestId: String, duration: String, sessionStart: String): Response<List<BilateralRoom>> {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralBookingInfo(eventId: String, hostId: String, guestId: String, duration: String): Response<BilateralDetailsContainer> {
        TODO("Not yet implemented")
    }

    override suspend fun createBilateralSession(bodyProperties: JsonObject?): Response<CreateBilateralResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun verifyBilateralHost(eventId: String, hostId: String, guestIds: List<String>, search: String, from: Int, size: Int): Response<List<Member>> {
        TODO("Not yet implemented")
    }

    suspend fun getSendbirdUsers(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getCurrentUser(): Response<Me> {
        TODO("Not yet implemented")
    }

    override suspend fun createSendbirdUsers(jsonObj: String): Response<SendbirdCreatedOrNotUsers> {
        TODO()
    }

    override suspend fun getAppVersion(): Version {
        TODO("Not yet implemented")
    }

    override suspend fun registerSendbirdUsers(jsonObj: String): Response<SendbirdCreatedOrNotUsers> {
        TODO()
    }

    override suspend fun getEventsSessions(scope: String, status: String, time: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getEventDocuments(eventId: String): Response<List<Document>> {
        TODO("Not yet implemented")
    }

    override suspend fun updatePrivacySettings(setting: JsonObject): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getEventLogistics(eventId: String): Response<List<UsefulInfo>> {
        TODO("Not yet implemented")
    }

    override suspend fun getEventStatistics(eventId: String): Response<EventStatistics> {
        TODO("Not yet implemented")
    }

    override suspend fun getCochairs(eventId: String): Response<List<Participant>> {
        TODO("Not yet implemented")
    }

    override suspend fun getFlags(participantId: String): Response<List<Flag>> {
        TODO("Not yet implemented")
    }

    override suspend fun addFlag(participantId: String, shortlist: Boolean): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun updateFlag(id: String, add: Boolean): Response<Flag> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteFlag(participantId: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun searchMembers(eventId: String, filters: Map<String, String>): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun searchByUrl(url: String, searchTerm: String?): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun searchByUrlAndUser(url: String, searchTerm: String?): Response<String> {
        TODO()
    }

    override fun downloadFile(fileUrl: String): retrofit2.Call<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun searchEvents(query: String): Response<String> {
        TODO("Not yet implemented")
    }

    override suspend fun getAccountFlags(): Response<List<Flag>> {
        TODO("Not yet implemented")
    }

    suspend fun getContentSuggestions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun masqueradeUser(bodyProperties: JsonObject?): Response<MasqueradeUserResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun searchSessions(eventId: String?, filters: Map<String, String?>): Response<String> = TODO("Not yet implemented")
    override suspend fun getSessionSearchCount(eventId: String): Response<String> = TODO("Not yet implemented")
    override suspend fun searchContributors(eventId: String?, filters: Map<String, String>): Response<String> = TODO("Not yet implemented")
    override suspend fun getSessionSpeakers(eventId: String, userId: String): Response<List<Session>> = TODO("Not yet implemented")
    override suspend fun getMyAgenda(eventId: String, userId: String, date: String, timezone: String): Response<List<AgendaItem>> = TODO("Not yet implemented")
    override suspend fun searchRecipients(searchText: String): List<Participant> = TODO("Not yet implemented")
    override suspend fun getTeamMembers(sessionId: String): Response<List<ForumContact>> = TODO("Not yet implemented")
    override suspend fun getRecommendedSessions(eventId: String, sessionId: String): Response<List<Session>> = TODO("Not yet implemented")
    override suspend fun getSessionDocuments(sessionId: String): Response<List<Document>> = TODO("Not yet implemented")
    override suspend fun getZoomLink(sessionId: String): Response<ZoomUrlResponse> = TODO("Not yet implemented")
    override suspend fun getSharedInsights(userId: String): Response<List<Topic>> = TODO("Not yet implemented")
}
