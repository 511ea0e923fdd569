/*
 * Base for flights, hotels and transfers that checks whether their parsed start and end fall on a
 * given calendar day.
 */
package com.galnotro.forumevents.data.models

import app.compose2.SessionInfo
import org.threeten.extra.Interval
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

abstract class LogisticsItem : SessionInfo
{
    override fun isLive(): Boolean = false

    // True when the span from start to end overlaps the given day
    fun isOnDay (dayDate: LocalDate): Boolean
    {
        // The day runs from midnight to LocalTime.MAX, and both the day and the item are turned
        // into instants in the device's default zone before being compared.
        val dayRange    = Interval.of(dayDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant(), dayDate.atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant())
        val start       = start()?.atZone(ZoneId.systemDefault())?.toInstant()
        val end         = endTime?.atZone(ZoneId.systemDefault())?.toInstant()

        // An item whose start or end fails to parse is shown on no day.
        return if (start != null && end != null) Interval.of(start, end).overlaps(dayRange) else false
    }
}
