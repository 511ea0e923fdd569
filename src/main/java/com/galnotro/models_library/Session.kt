package com.galnotro.models_library

import android.util.Log
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * class object of Session
 */

open class Session(
        // String
        val id: String, // Uniquely identifies the record
        val name: String? = null, // The display name of the object.
        val startDatetime: String? = null, // The date and time the session is scheduled to start
        val endDatetime: String? = null, // The date and time the session is scheduled to end
        val description: String? = null, // The description of the session
        val format: String? = null, // Session format
        val signupRequired: Boolean = false, // Whether signup is required to attend the session
        val spouseAllowed: Boolean = false, // Flag that indicates whether spouses can be added to this session
        val pressAllowed: Boolean = false, // Flag that indicates whether press can be added to this session
        val keyword: String? = null, // Keyword for mobile app
        val type: String? = null, // The type of the session
        val photoUrl: String? = null, // The media URL of the session thumbnail photo
        val timezone: String? = null, // Timezone of venue
        val timezoneOffset: String? = null, // UTC/GMT time zone offset in iso format [+|-][hh]:[mm]
        val isLive: Boolean = false, // A flag that indicates whether the session is currently live streamed
        val room: Room? = null,
        val roomName: String? = null,
        val roomId: String? = null,
        val venue: Venue? = null,
        val speakers: List<Contributor>? = null,
        val topics: List<Topic>? = null,
        val toplinkLibrary: String? = null, // The Toplink library URL for this session
        val event: Event? = null,
        val capacity: Int = 0,
        val organizers: List<Organizer>? = null,
        val recordType: String? = null, // Unique identifier for the type of the object
        val cancelled: Boolean = false, // Whether the session has been cancelled
        val fullLocation: String? = null, // The full location of the session
        val city: City? = null, // The city of the session venue
        val webcastUrl: String? = null, // The webcast URL of the session
        val roles: List<Role>? = null,
        val thumbnailUrl: String? = null, // The thumbnail URL of the session
        val partnerOrganized: Boolean = false, // A flag that indicates whether this session is organized by a partner
        val programmes: Array<Programme>? = null,
        val contact: Member? = null // Who speaker wishes to be contacted by
) : Search.Object.Document, BaseEvent, MixpanelEntity {
    // Both entityId and id() return the record id, so analytics and search share one key.
    override val entityId: String get() = id
    override val entityType: MixpanelProperty.Value get() = MixpanelProperty.Value.Session
    override val entityName: String? get() = name
    override val entityContext: Event? get() = event
    // Only an exact, case-sensitive match on recordType counts as a community session; null or any
    // other value reports as a plain session.
    val mixpanelSessionType: MixpanelProperty.Value get() = if (recordType == RECORD_TYPE_COMMUNITY_SESSION) MixpanelProperty.Value.SingleSessionMeeting else MixpanelProperty.Value.Session

    override fun id(): String = id
    // Returns null instead of throwing when startDatetime is null or does not match the pattern,
    // including values that carry milliseconds.
    override fun startDate(): LocalDate? = try {
        // The calendar day is read at the string's own offset, with no conversion to the device
        // time zone; "Z" is accepted as a zero offset.
        LocalDate.parse(startDatetime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
    } catch (e: Exception) {
        Log.e("Session", e.message.toString())
        null
    }

    // DateTimeFormatter is immutable and thread-safe, so these shared instances can be reused from
    // any thread.
    companion object {
        const val RECORD_TYPE_COMMUNITY_SESSION = "Community_Session"
        val formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        /**
         * Expects exactly three fractional-second digits, as in "...T09:00:00.000+01:00".
         */
        val formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        /**
         * Two-digit 24-hour hour, so nine in the evening formats as "21" and nine in the morning
         * as "09".
         */
        val hourFormatter = DateTimeFormatter.ofPattern("HH")
    }

    // Mutable, with a no-argument constructor; both fields stay null unless set.
    class Organizer {
        var organizationId: String? = null // The organization with which the member is affiliated
        var organizationName: String? = null // The name of the organization
    }

    class Venue(
        // String
        val id: String? = null, // The identifier of the venue
        val name: String? = null, // The display name of the venue
        val longitude: Float? = null, // The longitude part of the venue location
        val latitude: Float? = null, // The latitude part of the venue location
        val primary: Boolean? = null // Whether this is the primary venue
    )

    class Room(
        // String
        val id: String? = null, // The identifier of the room
        val name: String? = null // The display name of the room
    )

    class City(
        // String
        val id: String? = null, // The identifier of the city
        val name: String? = null // The display name of the city
    )

    class Programme {
        var id: String? = null // The identifier of the program
        var name: String? = null // The name of the program
        var type: String? = null // The type of the program
    }
}
