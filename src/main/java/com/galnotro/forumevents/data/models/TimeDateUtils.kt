/*
 * Builds SimpleDateFormat instances for timestamps with an offset, choosing the time zone from
 * either a community session's mini event or the main Event. Both methods apply the same zone
 * rules and differ only in whether the pattern expects milliseconds. Each call returns a new
 * instance.
 */
package com.galnotro.forumevents.data.models

import app.core.DateFormats
import com.galnotro.models_library.Event
import java.text.SimpleDateFormat

class TimeDateUtils
{
    companion object
    {
        const val RECORD_TYPE_COMMUNITY_SESSION = "Community_Session"
        const val DATE_PATTERN_1                = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val DATE_PATTERN_2                = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

        fun createDateFormat (miniEventTimezone: String?, miniEventTimezoneOffset: String?, recordType: String?, miniEventFormat: String?, event: Event?): SimpleDateFormat
        {
            val dateFormat = SimpleDateFormat(DATE_PATTERN_1, DateFormats.getDefaultLocale())

            // A virtual community session takes the mini event's zone; a community session in any
            // other format keeps the formatter's default zone.
            if (recordType == RECORD_TYPE_COMMUNITY_SESSION && miniEventFormat == "Virtual") { DateFormats.getTimeZone(miniEventTimezone, miniEventTimezoneOffset)?.let { dateFormat.timeZone = it }}
            else if (recordType != RECORD_TYPE_COMMUNITY_SESSION)
            {
                // A null event also passes here, since its format is null rather than Virtual. A
                // virtual event keeps the default zone, and whenever DateFormats.getTimeZone
                // returns null the default is kept as well.
                if (event?.format != "Virtual")
                {
                    DateFormats.getTimeZone(event?.timezone, event?.timezoneOffset)?.let { dateFormat.timeZone = it }
                }
            }

            return dateFormat
        }

        fun createDateFormatWithMillis (miniEventTimezone: String?, miniEventTimezoneOffset: String?, recordType: String?, miniEventFormat: String?, event: Event?): SimpleDateFormat
        {
            // Same zone rules as createDateFormat, with a pattern that expects three
            // fractional-second digits.
            val dateFormat = SimpleDateFormat(DATE_PATTERN_2, DateFormats.getDefaultLocale())

            if (recordType == RECORD_TYPE_COMMUNITY_SESSION && miniEventFormat == "Virtual") { DateFormats.getTimeZone(miniEventTimezone, miniEventTimezoneOffset)?.let { dateFormat.timeZone = it }}
            else if (recordType != RECORD_TYPE_COMMUNITY_SESSION)
            {
                if (event?.format != "Virtual")
                {
                    DateFormats.getTimeZone(event?.timezone, event?.timezoneOffset)?.let { dateFormat.timeZone = it }
                }
            }

            return dateFormat
        }
    }
}
