/*
 * Models a user's profile as read from JSON with Gson annotations: registration details, granted
 * permission strings, a tab flag and an opportunity. Each permission helper looks for a fixed
 * "event:" string from the companion object, and a null permissions list makes each helper return
 * false rather than throw.
 */
package com.galnotro.models_library

import com.google.gson.annotations.SerializedName

data class ProfileInfo(
    val registration: Registration?,
    val permissions: List<String>?,
    val displayAccreditedProgrammeTab: Boolean?,
    val opportunity: Opportunity?
) {
    /**
     * Uses the meeting-request permission; the bilateral-request permission has its own check and
     * is not consulted here.
     */
    fun canCreateBilateralsOrMeetingRequests() = hasMeetingRequestPermission()

    /**
     * Requires both the participants-list and business-card-scan permissions; after the null-safe
     * first check, permissions is smart-cast, so the second call needs no safe call.
     */
    fun canExchangeBusinessCard() =
        permissions?.contains(PARTICIPANTS_LIST) == true
            && permissions.contains(BUSINESS_CARD_SCAN)

    fun hasBilateralRequestPermission() = permissions?.contains(BILATERAL_REQUESTS) == true
    fun hasEventLibrarysPermission() = permissions?.contains(LIBRARY) == true
    fun hasEventLogisticsPermission() = permissions?.contains(LOGISTICS) == true
    fun hasEventParticipantsListPermission() = permissions?.contains(PARTICIPANTS_LIST) == true
    fun hasMapsPermission() = permissions?.contains(MAPS) == true
    fun hasMeetingRequestPermission() = permissions?.contains(MEETING_REQUESTS) == true
    fun hasOptOutPermission() = permissions?.contains(PARTICIPANTS_LIST_OPT_OUT) == true
    fun hasPersonalEntriesPermission() = permissions?.contains(PERSONAL_ENTRIES) == true
    /**
     * True only when a class is set and differs from "accredited" ignoring case, so "Accredited"
     * gives false, as do a null registration or a null class.
     */
    fun userIsRegularParticipant() = registration != null
            && registration.userClass != null
            && !registration.userClass.equals("accredited", true)

    /**
     * The JSON key "class" fills userClass through SerializedName, since class is a reserved word
     * in Kotlin.
     */
    data class Registration(
        val id: String? = null, // registration id
        val badge: Badge? = null, // badge id, user type
        val withSpouse: Boolean = false,
        val partner: Boolean = false,
        val participant: Boolean = false,
        val status: String? = null,
        var primaryEngagementManager: PrimaryEngagementManager? = null,
        @SerializedName("class") var userClass: String? = null
    ) {
        data class PrimaryEngagementManager(
            val id: String
        )

        data class Badge(
            var badgeId: String? = null,
            var type: String? = null
        )
    }

    /**
     * The JSON keys for the participant-list override and final value are mapped onto shorter
     * property names.
     */
    data class Opportunity(
        val id: String? = null,
        @SerializedName("displayInParticipantListOverride") val listOverride: Boolean? = null,
        @SerializedName("displayInParticipantListFinalValue") val listFinalValue: Boolean? = null
    )

    companion object {
        /**
         * This is the only public constant here; the permission strings are private, so callers
         * test them through the has methods.
         */
        const val MY_PROFILE_PREF = "MyProfilePrefs"
        private const val PERSONAL_ENTRIES = "event:personal_entries"
        private const val BILATERAL_REQUESTS = "event:bilateral_requests"
        private const val PARTICIPANTS_LIST = "event:participants_list"
        private const val PARTICIPANTS_LIST_OPT_OUT = "event:participants_list_opt_out"
        private const val LOGISTICS = "event:logistics"
        private const val LIBRARY = "event:library"
        private const val MAPS = "event:map"
        private const val MEETING_REQUESTS = "event:meeting_requests"
        private const val BUSINESS_CARD_SCAN = "event:business_card_scan"
        private const val BUSINESS_CARD_REQUEST = "event:business_card_request"
    }
}
