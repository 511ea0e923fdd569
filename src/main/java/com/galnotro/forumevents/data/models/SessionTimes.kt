package com.galnotro.forumevents.data.models

import com.galnotro.models_library.Session
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/*
 * A session's times in its own zone, as the session screen reads them (written from its callers).
 */

val Session.startsAt: ZonedDateTime? get() = getStartZonedDateTime()

val Session.endsAt: ZonedDateTime? get() = getEndZonedDateTime()

val Session.zoneId: ZoneId get() = getSessionZoneId()

/** For example "18 January, 17:00 – 18:30". */
val Session.formattedDateRange: String? get() = formatSessionDateRange("d MMMM, HH:mm")

/** The start in the given pattern, or null without a start. */
fun Session.formatDateTime(pattern: String): String? = startsAt?.format(DateTimeFormatter.ofPattern(pattern))
