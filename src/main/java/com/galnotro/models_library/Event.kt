/*
 * Models an event with optional venue, opportunity and meeting-request data, converted to and from
 * JSON with Gson. Nested Opportunity records map their raw status string to an
 * FNOpportunityStatus, and getOpportunityStatus picks the first opportunity belonging to a given
 * user. The event serves as both a Mixpanel context and a Mixpanel entity, reporting its id and
 * name under the Event type. startDate() turns the stored text date into a LocalDate and yields
 * null when parsing fails.
 */
package com.galnotro.models_library

import android.util.Log
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

open class Event(
    val id: String,
    val name: String? = null,
    val englishName: String? = null,
    val country: String? = null,
    val city: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val timezone: String? = null,
    val timezoneOffset: String? = null,
    val eventLevel: String? = null,
    val format: String? = null,
    val photoURL: String? = null,
    val thumbnailURL: String? = null,
    val opportunities: List<Opportunity>? = null,
    val phase: String? = null,
    val meetingRequests: MeetingRequestConfiguration? = null,
    val publishParticipants: Boolean = false,
    val publishAccreditedParticipants: Boolean = false,
    val participantListDisclaimer: String? = null,
    val accreditedListDisclaimer: String? = null,
    var description: String? = null,
    val mainVenue: Venue? = null,
) : BaseEvent, Search.Object.Document, MixpanelContext, MixpanelEntity {
    enum class Level(val category: String) {
        Level1(category = "Category 1"),
        Level2(category = "Category 2"),
        Level3(category = "Category 3"),
        Level4(category = "Category 4"),
    }

    data class Opportunity(
        val id: String,
        val status: String? = null,
        val user: String? = null,
        val userFullName: String? = null,
        val userThumbnailUrl: String? = null,
        val userPrimaryPosition: String? = null,
    ) {
        /**
         * Recomputed from status on every read rather than stored.
         */
        val opportunityStatus: FNOpportunityStatus?
            get() = FNOpportunityStatus.Companion.from(status)

        override fun toString(): String {
            return "Opportunity(id='$id', status=$status, user=$user, userFullName=$userFullName, " +
                "userThumbnailUrl=$userThumbnailUrl, userPrimaryPosition=$userPrimaryPosition)"
        }
    }

    class Venue(
        val id: String,
        val name: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val primary: Boolean? = null,
        val smartMapLocationId: String? = null,
    )

    override val entityName: Nothing?
        get() = null
    /**
     * Callers may set this to nest the entity under another Mixpanel context; it starts null.
     */
    override var entityContext: MixpanelContext? = null
    override val contextId: String?
        get() = id
    override val contextName: String?
        get() = name
    override val contextType: MixpanelProperty.Value
        get() = MixpanelProperty.Value.Event
    override val entityId: String?
        get() = id

    override val entityType: MixpanelProperty.Value
        get() = MixpanelProperty.Value.Event

    /**
     * A null userId matches opportunities whose user is null; the result is null when
     * opportunities is null or no opportunity matches.
     */
    fun getOpportunityStatus(userId: String?): FNOpportunityStatus? = opportunities
        ?.firstOrNull { it.user == userId }
        ?.opportunityStatus

    override fun id(): String {
        return id
    }

    override fun startDate(): LocalDate? {
        // LocalDate.parse throws on a null startDate or one not shaped yyyy-MM-dd; the exception
        // is logged and null is returned instead.
        return try {
            LocalDate.parse(startDate, formatter)
        } catch (e: Exception) {
            Log.e("Event", e.message.toString())
            null
        }
    }

    override fun toString(): String {
        // Builds a new Gson on each call and writes the instance's stored fields as JSON.
        return Gson().toJson(this)
    }

    companion object {
        const val TYPE_AFFILIATED_EVENT = "Affiliated Event"
        const val TYPE_COMMUNITY_MEETING = "Community Meeting"
        const val TYPE_FORUM_EVENT = "Forum Event"
        const val FORMAT_VIRTUAL = "Virtual"
        const val FORMAT_PHYSICAL = "Physical"
        const val FORMAT_HYBRID = "Hybrid"

        val ENABLED_FOR_PARTICIPANTS_STATUS = "Enabled for participants"

        private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        /**
         * Gson fills fields by reflection, so constructor defaults are skipped and fields missing
         * from the JSON stay null.
         */
        fun fromJson(json: String): Event {
            return Gson().fromJson(
                json,
                Event::class.java
            )
        }
    }
}
