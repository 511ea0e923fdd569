/*
 * Models one flight booking as a schedule entry. The date and time strings are parsed into a
 * departure, an end is derived from it, and the status, name and a formatted time span are exposed
 * through the SessionInfo getters. start and getEndTime parse the strings again on every call. A
 * missing or malformed value is logged and becomes null, which makes getTopic null and isOnDay
 * false.
 */
package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.log
import app.theme.AppColors
import com.galnotro.forumevents.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class Flight : LogisticsItem()
{
    private var id          : String? = null
    private var type        : String? = null
    private var number      : String? = null
    private var carrier     : String? = null
    private var from        : String? = null
    private var to          : String? = null
    /**
     * Expected as yyyy-MM-dd, with time as HH:mm; these are the only formats that start and
     * getEndTime accept.
     */
    private var date        : String? = null
    private var time        : String? = null
    private var status      : String? = null
    private var name        : String? = null

    override fun id(): String? = id

    override fun getTitle()          : String?           = null
    override fun getLevel()          : SessionLevel      = SessionLevel.FLIGHT
    override fun getTrack()          : Pair<Int,Color>   = Pair(R.drawable.icon_16_flights, Color(AppColors.Stone.toULong()))

    override fun getSpeakerName()    : String?           = status
    /**
     * Yields text such as 09:40 - 12:40, or null when either end cannot be parsed.
     */
    override fun getTopic()          : String?           = start()?.let { s -> endTime?.let { e -> timeFormatter.format(s) + " - " + timeFormatter.format(e) } }
    override fun getRoomName()       : String?           = name
    override fun getImageUrl()       : String?           = null
    /**
     * True only for a status beginning with Cancelled; a null status gives false.
     */
    override fun isLive()         : Boolean           = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm")))
        }
        catch (e: Exception) { e.log(); null }
    }

    // A flight is taken to end three hours after departure; when that wraps past midnight, the end of the departure day is used
    override fun getEndTime(): LocalDateTime?
        {
            return try
            {
                val start = start()
                val flightEnd = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"))
                        .plusHours(3))
                val endOfDay = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(LocalTime.parse("23:59", DateTimeFormatter.ofPattern("HH:mm")))

                // LocalTime.plusHours wraps, so a 22:30 departure gives 01:30 on the same date,
                // which is not after the start, and 23:59 is returned; a 09:40 departure simply
                // gives 12:40.
                if (start?: LocalDateTime.now() >= flightEnd?: LocalDateTime.now()) endOfDay else flightEnd
            }
            catch (e: Exception) { e.log(); null }
        }
}
