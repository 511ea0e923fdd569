/*
 * Extension functions that turn session, event and agenda-item fields into display text, zoned
 * times and durations. Start and end strings are parsed with the two shared Session formatters and
 * then moved to a zone chosen from recordType, the event format and the time zone fields, with the
 * system default as the last fallback. Range formatting and duration text build on those zoned
 * times. Parse failures are logged and give null, so callers must handle null results.
 */
package com.galnotro.forumevents.data.models

import app.core.DateFormats
import app.core.log
import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Event
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.Role
import com.galnotro.models_library.Session
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

const val DEFAULT_VALUE = 0

//region - Sesstion
fun Session.getLocationText(): String? {
    // Virtual sessions skip the venue lookup and return only the localized virtual label.
    if (type == "Virtual") return App.instance.getString(R.string.virtual_session)
    val eventVenue = venue?.name
    // For a primary venue, a non-blank room name is used, else a non-empty venue name. Otherwise
    // venue and room are joined with ", " only when both are non-blank, for example "Hall A, Room
    // 3". An empty result becomes null, and fullLocation is used instead.
    var theType = when {
        venue?.primary == true -> roomName.takeIf { !it.isNullOrEmpty() && !it.isNullOrBlank() }
            ?: eventVenue?.takeIf { it.isNotEmpty() }
        else -> "${(if (eventVenue.isNullOrEmpty() || eventVenue.isNullOrBlank()) "" else eventVenue)}${(if (eventVenue.isNullOrEmpty() || eventVenue.isNullOrBlank() || roomName.isNullOrEmpty() || roomName.isNullOrBlank()) "" else ", ")}${(if (roomName.isNullOrEmpty() || roomName.isNullOrBlank()) "" else roomName)}"
            .takeIf { it.isNotEmpty() }
    } ?: (fullLocation)
    // Hybrid sessions get "<location> + <virtual label>", or the label alone when no location was
    // found.
    if (type == "Hybrid") theType = theType?.let { "$it + ${App.instance.getString(R.string.virtual_session)}" } ?: App.instance.getString(R.string.virtual_session)
    return theType
}

/** Parses `startDatetime` and converts it into the session's local zone,
 * which is derived from `recordType`, the event format and the time zone fields.
 */
fun Session.getStartZonedDateTime(): ZonedDateTime? {
    // A failure with the first formatter is dropped silently; only a failure with the second
    // formatter is logged.
    val startDateTime =
        runCatching { ZonedDateTime.parse(startDatetime, Session.formatter1) }.getOrNull()
            ?: try {
                ZonedDateTime.parse(startDatetime, Session.formatter2)
            } catch (e: Exception) {
                e.log()
                null
            }

    // withZoneSameInstant keeps the instant and changes only the wall clock. For example, 10:00Z
    // shown in a +01:00 zone becomes 11:00+01:00.
    val localTimezone: ZonedDateTime? = startDateTime?.withZoneSameInstant(this.getSessionZoneId())
    return localTimezone
}

/**
 * Mirrors getStartZonedDateTime with the same formatters and zone, so a start and end pair always
 * shares one zone.
 */
fun Session.getEndZonedDateTime(): ZonedDateTime? {
    val endDateTime =
        runCatching { ZonedDateTime.parse(endDatetime, Session.formatter1) }.getOrNull()
            ?: try {
                ZonedDateTime.parse(endDatetime, Session.formatter2)
            } catch (e: Exception) {
                e.log()
                null
            }
    val localTimezone: ZonedDateTime? = endDateTime?.withZoneSameInstant(this.getSessionZoneId())
    return localTimezone
}

fun Session.getDurationText(): String? {
    val startZoned = getStartZonedDateTime() ?: return null
    val endZoned = getEndZonedDateTime() ?: return null
    // Duration is measured between instants, so the zone does not affect it. toMinutes truncates,
    // so 09:00 to 10:30 gives "90 minutes". An end before the start gives a negative count, and
    // the unit word is not localized.
    return "${Duration.between(startZoned, endZoned).toMinutes()} minutes"
}


fun Session.formatSessionDateRange(pattern: String): String? {
    val begin = this.getStartZonedDateTime()?.toInstant()?.toEpochMilli()
    val end = this.getEndZonedDateTime()?.toInstant()?.toEpochMilli()
    // Returns null unless both ends parse. The pattern is passed to ICU
    // DateIntervalFormat.getInstance as a skeleton.
    return begin?.let { beginMillis ->
        end?.let { endMillis ->
            val formatter = DateIntervalFormat.getInstance(pattern, Locale.getDefault())
            // The ICU formatter is given the same zone that getStart/EndZonedDateTime used, so the
            // printed wall-clock times match those values rather than the ICU default zone.
            formatter.timeZone = android.icu.util.TimeZone.getTimeZone(getSessionZoneId().id)
            val interval = DateInterval(beginMillis, endMillis)
            formatter.format(interval)
        }
    }
}


/**
 * With no event, the system default is used. Non-community sessions in non-virtual events use the
 * event's zone. Community sessions in non-virtual events use the session's own timezone, then its
 * offset, then UTC. Sessions in virtual events fall through to the system default.
 */
internal fun Session.getSessionZoneId(): ZoneId {
    return event?.let { event ->
        when {
            (this.recordType == "Community_Session" || event.format == "Virtual") -> null
            else -> event.getEventZoneId()
        } ?: when (this.recordType == "Community_Session" && event.format != "Virtual") {
            true -> {
                // A bad zone name is ignored silently, a bad offset is logged, and UTC is the
                // final answer for this branch.
                runCatching { ZoneId.of(this.timezone) }.getOrNull() ?: (try {
                    ZoneOffset.of(this.timezoneOffset)
                } catch (e: Exception) {
                    e.log()
                    null
                }) ?: ZoneOffset.UTC
            }

            else -> null
        }
    } ?: ZoneId.systemDefault()
}
//endregion

//region - Event
fun Event.getLocationSummary(): String? {
    // Non-blank city and country are joined with joinToString's default ", " separator, for
    // example "Springfield, Country". The result is null when both are missing or blank.
    val theCity = listOf(this.city, this.country)
        .filter { !it.isNullOrEmpty() && !it.isNullOrBlank() }
    return if (theCity.isNotEmpty()) theCity.joinToString() else null
}

/**
 * endDate must match the file's private yyyy-MM-dd formatter; any parse error is logged and yields
 * null.
 */
fun Event.parseEndDate(): LocalDate? {
    return try {
        LocalDate.parse(endDate, formatter)
    } catch (e: Exception) {
        e.log()
        null
    }
}

/**
 * Normalizes an event‐session start time into a `ZonedDateTime`.
 *
 * Steps:
 * 1. Try parsing `startDatetime` with `Session.formatter1`; if that fails, fall back to `formatter2`.
 * 2. Convert the parsed instant into the session’s time zone using `getSessionZoneId()`.
 */
/**
 * "event": format
 * "timezone"
 * "timezoneOffset"
 * "recordType"
 *
 * "recordType": Community:
 *      `timezone`
 *      `timezoneOffset`
 *
 * 1. IF: recordType == "Community_Session" && format == "Virtual" → No timezone required
 * 2. IF: recordType != "Community_Session" && format != "Virtual" → Required timezone
 * 3. IF: recordType == "Community_Session" && format != "Virtual" → Required timezone
 */
//endregion

//region Date Utils
fun Event.getEventZoneId(): ZoneId {
    // A zone name such as a region ID is tried first, then a fixed offset string like "+02:00",
    // then UTC. A fixed offset has no daylight-saving changes.
    val zoneId: ZoneId? = try {
        ZoneId.of(this.timezone)
    } catch (e: Exception) {
        e.log()
        null
    }
    if (zoneId != null) return zoneId
    val zoneOffset: ZoneOffset? = try {
        ZoneOffset.of(this.timezoneOffset)
    } catch (e: Exception) {
        e.log()
        null
    }
    return zoneOffset ?: ZoneOffset.UTC
}
//endregion

//region - AgendaItem
fun AgendaItem.formatItemDateRange(pattern: String): String? {
    // Same steps as Session.formatSessionDateRange, but the times and the formatter use
    // getItemZoneId.
    val begin = this.getStartZonedDateTime()?.toInstant()?.toEpochMilli()
    val end = this.getEndZonedDateTime()?.toInstant()?.toEpochMilli()
    return begin?.let { beginMillis ->
        end?.let { endMillis ->
            val formatter = DateIntervalFormat.getInstance(pattern, Locale.getDefault())
            formatter.timeZone = android.icu.util.TimeZone.getTimeZone(this.getItemZoneId().id)
            val interval = DateInterval(beginMillis, endMillis)
            formatter.format(interval)
        }
    }
}

/**
 * Parses with the Session formatters, so agenda items accept the same two input layouts as
 * sessions.
 */
fun AgendaItem.getStartZonedDateTime(): ZonedDateTime? {
    val startDateTime =
        runCatching { ZonedDateTime.parse(startDatetime, Session.formatter1) }.getOrNull()
            ?: try {
                ZonedDateTime.parse(startDatetime, Session.formatter2)
            } catch (e: Exception) {
                e.log()
                null
            }
    val localTimezone: ZonedDateTime? = startDateTime?.withZoneSameInstant(this.getItemZoneId())
    return localTimezone
}

fun AgendaItem.getEndZonedDateTime(): ZonedDateTime? {
    val endDateTime =
        runCatching { ZonedDateTime.parse(endDatetime, Session.formatter1) }.getOrNull()
            ?: try {
                ZonedDateTime.parse(endDatetime, Session.formatter2)
            } catch (e: Exception) {
                e.log()
                null
            }
    val localTimezone: ZonedDateTime? = endDateTime?.withZoneSameInstant(this.getItemZoneId())
    return localTimezone
}

/**
 * A null or empty roles list gives null. When several roles share the constituentId, the first one
 * is returned.
 */
fun AgendaItem.findRoleForUser(userId: String): Role? {
    return this.roles?.takeIf { it.isNotEmpty() }?.find { it.constituentId == userId }
}

/**
 * Follows the same branches as getSessionZoneId, except that community sessions in non-virtual
 * events read timezone and timezoneOffset from the event rather than from the item.
 */
fun AgendaItem.getItemZoneId(): ZoneId {
    return event?.let { event ->
        when {
            (this.recordType == "Community_Session" || event.format == "Virtual") -> null
            else -> event.getEventZoneId()
        } ?: when (this.recordType == "Community_Session" && event.format != "Virtual") {
            true -> {
                runCatching { ZoneId.of(event.timezone) }.getOrNull() ?: (try {
                    ZoneOffset.of(event.timezoneOffset)
                } catch (e: Exception) {
                    e.log()
                    null
                }) ?: ZoneOffset.UTC
            }

            else -> null
        }
    } ?: ZoneId.systemDefault()
}
//endregion

//region - ElreNoData
fun ElreNoData.getDurationMinutes(): Long? {
    // The pattern needs seconds and an offset; a missing field or null input throws, and the error
    // is logged and gives null. toMinutes truncates, so a 59-second span gives 0.
    return try {
        // The offset is kept when parsing, so start and end with different offsets are compared
        // as instants. For example, 09:00+01:00 to 10:30+02:00 gives 30 minutes.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val duration = Duration.between(
            ZonedDateTime.parse(startDatetime, formatter),
            ZonedDateTime.parse(endDatetime, formatter)
        ).toMinutes()
        duration
    } catch (e: Exception) {
        e.log()
        null
    }
}
//endregion

//region - AgendaItem
fun AgendaItem.getMixpanelType(): MixpanelProperty.Value = when (type?.lowercase()) {
    "meeting request" -> MixpanelProperty.Value.meetingRequest
    else -> MixpanelProperty.Value.bilateral
}
//endregion

//region - MyScheduleItem
// Virtual community sessions have no time zone; otherwise the event's zone is used,
// or the item's own zone for non-virtual community sessions.
fun AgendaItem.getTimeZone(): TimeZone? {
    val itemEvent = event
    // This early exit tests the item's own type, while the branches below test the event's format.
    if (recordType == "Community_Session" && type == "Virtual") return null
    return when {
        // Requires a non-null event. A non-community item with no event falls to the else branch
        // and gets null.
        recordType != "Community_Session" && itemEvent?.format != "Virtual" && itemEvent != null ->
            DateFormats.getTimeZone(itemEvent.timezone, itemEvent.timezoneOffset)

        // A community session with no event also matches here, since null?.format != "Virtual" is
        // true, so the item's own fields are used.
        recordType == "Community_Session" && itemEvent?.format != "Virtual" ->
            DateFormats.getTimeZone(timezone, timezoneOffset)

        else -> null
    }
}
//endregion

//region - Core Functions
private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
//endregion
