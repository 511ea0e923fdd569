/*
 * Models a hotel booking as a schedule entry whose slot is a fixed window on the check-in date,
 * from 20:00 to 23:00. Status and hotel name are exposed through the SessionInfo getters, and the
 * slot feeds getTopic. A missing or malformed check-in date is logged and makes start, getEndTime
 * and getTopic null.
 */
package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.log
import app.theme.AppColors
import com.galnotro.forumevents.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class Hotel : LogisticsItem()
{
    private var id          : String? = null
    private var checkInDate : String? = null
    private var checkOutDate: String? = null
    private var name        : String? = null
    private var roomType    : String? = null
    private var participant : String? = null
    private var status      : String? = null

    override fun id(): String? = id

    override fun getTitle()          : String?           = null
    override fun getLevel()          : SessionLevel      = SessionLevel.HOTEL
    override fun getTrack()          : Pair<Int,Color>   = Pair(R.drawable.icon_16_accomodation, Color(AppColors.Stone.toULong()))

    override fun getSpeakerName()    : String?           = status
    override fun getTopic()          : String?           = start()?.let { s -> endTime?.let { e -> timeFormatter.format(s) + " - " + timeFormatter.format(e) } }
    override fun getRoomName()       : String?           = name
    override fun getImageUrl()       : String?           = null
    override fun isLive()         : Boolean           = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            // Only the check-in date is read; the stay is shown as starting at 20:00 on that day.
            LocalDate.parse(checkInDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atTime(20, 0)
        }
        catch (e: Exception) { e.log(); null }
    }

    override fun getEndTime(): LocalDateTime?
        {
            return try
            {
                // 20:00 plus three hours gives 23:00 on the same day, so the topic reads 20:00 -
                // 23:00 and isOnDay matches the check-in day alone.
                return LocalDate.parse(checkInDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(20, 0)
                    .plusHours(3)
            }
            catch (e: Exception) { e.log(); null }
        }
}
