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
import network.FileUploadRequest
import network.SessionActionResponse
import reflect.GenericType
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Mock implementation of [ApiInterface].
 * The implemented functions read their results from local JSON raw resources instead of a real backend;
 * the remaining functions are not implemented.
 */
internal class ApiInterfaceMock : ApiInterface {

    /**
     * The token is ignored here and in every other method that reads a resource, so the result
     * depends only on the bundled JSON. Each call reads InitConnectivity.context, so that context
     * has to be available before any mock method runs.
     */
    override suspend fun getEngagements(token: String): SessionActionResponse<Engagements> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_engagements)
        // Gson fills fields by reflection, so a property missing from the JSON can be null at
        // runtime even where Engagements declares it non-null.
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                Engagements::class.java))
    }

    /**
     * eventId and userId are ignored, so the same set of days comes back for any event or user.
     */
    override suspend fun getAgendaFilters(token: String, eventId: String, userId: String): SessionActionResponse<AgendaDatesResponse> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.programme_my_calendar_days_mock)
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                AgendaDatesResponse::class.java))
    }

    /**
     * eventId, userId and days are not used. Every call returns the same list, whatever dates are
     * requested.
     */
    override suspend fun getProgrammeMyCalendarItems(token: String, eventId: String, userId: String, days: String): SessionActionResponse<List<AgendaItem>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.programme_my_calendar_items_mock)
        // The anonymous GenericType subclass keeps the full List<AgendaItem> type at runtime. A
        // plain class literal would lose the element type to erasure, and Gson would then fill the
        // list with generic maps instead of AgendaItem objects.
        val type: Type = object : GenericType<List<AgendaItem>>() {}.type
        // Malformed JSON in the resource throws out of this suspend function instead of becoming a
        // failed SessionActionResponse. An empty resource makes Gson return null, and that null is
        // still wrapped as success.
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun addAgendaSelection(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAgendaSelection(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAgendaSignup(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun addAgendaSignup(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getCalendarSession(token: String): SessionActionResponse<Session> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session)
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                Session::class.java))
    }

    override suspend fun getSessionProfile(token: String): SessionActionResponse<SessionProfile> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session_profile)
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                SessionProfile::class.java))
    }

    override suspend fun getSessionForumContacts(token: String): SessionActionResponse<List<ForumContact>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.session_forum_contacts)
        // As in the other list methods, the GenericType subclass is what keeps the element type
        // ForumContact, so Gson builds ForumContact objects rather than maps.
        val type: Type = object : GenericType<List<ForumContact>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun getSessionRelatedDocuments(token: String): SessionActionResponse<List<Document>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.related_session_documents)
        val type: Type = object : GenericType<List<Document>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    /**
     * contactId is not used, so every contact gets the same related sessions.
     */
    override suspend fun getRelatedSessions(token: String, contactId: String): SessionActionResponse<List<Session>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.related_session)
        val type: Type = object : GenericType<List<Session>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun searchPeople(token: String, page: Int, size: Int): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchParticipants(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionStatus(token: String, sessionId: String): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun getCalendarSessionStatus(token: String): Any {
        TODO("Not yet implemented")
    }

    /**
     * The id is ignored. This method and getRelatedSessions both produce List<Session>, but they
     * read different resources, so their data can differ.
     */
    override suspend fun getParticipantContributions(token: String, id: String): SessionActionResponse<List<Session>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_contributions)
        val type: Type = object : GenericType<List<Session>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun getBusinessCard(token: String): String {
        TODO("Not yet implemented")
    }

    override suspend fun saveBusinessCard(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getBusinessCardRequests(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMemberProfile(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getUserProfile(token: String): SessionActionResponse<Participant> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant)
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                Participant::class.java))
    }

    override suspend fun getOrganizationProfile(token: String): SessionActionResponse<Organization> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.organization)
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream),
                Organization::class.java))
    }

    override suspend fun getBusinessCards(token: String): SessionActionResponse<List<BusinessCard>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.business_cards)
        val type: Type = object : GenericType<List<BusinessCard>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun getEvent(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getParticipant(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getEventProfile(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMyProfile(token: String): Any {
        TODO("Not yet implemented")
    }

    /**
     * id and page are ignored. Asking for a later page returns the same contacts again, never an
     * empty page.
     */
    override suspend fun getOrganizationContacts(token: String, id: String, page: String): SessionActionResponse<List<Participant>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.organization_forum_contacts)
        val type: Type = object : GenericType<List<Participant>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun searchParticipantsByOrganization(token: String, id: String, page: Int, size: Int): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getDelegates(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getProfileDelegates(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchDelegations(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun proposeNewTime(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMeetingRequest(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getRegistrationAction(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun submitRegistration(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getRecipient(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getPrivacySettings(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchUsers(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun revokeToken(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun requestMeeting(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun requestBilateral(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun findRecipients(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun resetNotificationsBadge(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMyRoles(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getHelpAgent(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun cancelRegistration(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMostPopularSessions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionCount(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun sendRoleInvitation(token: String, id: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSingleSignOn(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionStreams(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getNotificationsByUrl(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getTopSessions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getRecentSessions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMutualFollows(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchSessionMembers(token: String, page: Int, query: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSessionOrganisers(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getContentBasedRecommendations(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getCollaborativeRecommendations(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSearchSuggestions(token: String, userId: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun sendCommunityInvitations(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getNotificationsBadge(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getFeaturedSessions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchOrganizations(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updateMyProfile(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updateUserProfile(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getParticipantSharedInsights(token: String): SessionActionResponse<List<Topic>> {
        val inputStream = InitConnectivity.context.resources.openRawResource(R.raw.participant_shared_insights)
        val type: Type = object : GenericType<List<Topic>>() {}.type
        return SessionActionResponse.success(Gson().fromJson(InputStreamReader(inputStream), type))
    }

    override suspend fun addToWatchlist(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun removeFromWatchlist(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSendbirdToken(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSalesforceIdToken(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getMostSharedUtterances(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getNotificationsConnectivity(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchFollowedMembers(token: String, username: String, page: Int): Any {
        TODO("Not yet implemented")
    }

    override suspend fun sendBusinessCardRequest(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getRegistrations(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun deleteSocialMedia(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updateSocialMedia(token: String, id: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun addSocialMedia(token: String, body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSocialMediaPicklist(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun registerDevice(body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getUsersByIds(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun createElreNo(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun deleteElreNo(token: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updateElreNo(token: String, calendarId: String, id: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun bookBilateralSession(token: String, id: String, body: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun cancelBilateralSession(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralSession(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getBusinessCardBackgrounds(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralRooms(token: String, status: String, isHost: String, showHidden: String, fetchDirectMessage: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getBilateralBookingInfo(token: String, userId: String, from: String, to: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun createBilateralSession(body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun verifyBilateralHost(token: String, id: String, params: List<String>, hostId: String, page: Int, size: Int): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getSendbirdUsers(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getCurrentUser(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun createSendbirdUsers(token: String): Any {
        TODO()
    }

    override suspend fun getAppVersion(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun registerSendbirdUsers(token: String): Any {
        TODO()
    }

    override suspend fun getEventsSessions(token: String, locationId: String, bookingId: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getEventDocuments(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updatePrivacySettings(body: JsonObject): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getEventLogistics(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getEventStatistics(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getCochairs(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getFlags(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun addFlag(token: String, userId: Boolean): Any {
        TODO("Not yet implemented")
    }

    override suspend fun updateFlag(token: String, userId: Boolean): Any {
        TODO("Not yet implemented")
    }

    override suspend fun deleteFlag(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchMembers(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchByUrl(token: String, url: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun searchByUrlAndUser(token: String, url: String): Any {
        TODO()
    }

    override fun downloadFile(url: String): FileUploadRequest {
        TODO("Not yet implemented")
    }

    override suspend fun searchEvents(token: String, params: Map<String, String>): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getAccountFlags(): Any {
        TODO("Not yet implemented")
    }

    override suspend fun getContentSuggestions(token: String): Any {
        TODO("Not yet implemented")
    }

    override suspend fun masqueradeUser(body: JsonObject): Any {
        TODO("Not yet implemented")
    }
}
