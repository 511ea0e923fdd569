/*
 * Models a ground transfer as a schedule entry whose slot is a thirty-minute window from the
 * pick-up time. Status and name feed the SessionInfo getters, and the public status lets Logistics
 * filter transfers. A missing or malformed pick-up value is logged and makes start, getEndTime and
 * getTopic null.
 */
package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.log
import app.theme.AppColors
import com.galnotro.forumevents.R
import java.time.LocalDateTime
import java.time.OffsetDateTime

class Transfer : LogisticsItem()
{
    private var id              : String? = null
    private var name            : String? = null
    private var pickUpDateTime  : String? = null
    private var destination     : String? = null
    var status          : String? = null
        private set

    override fun id(): String? = id

    override fun getTitle()          : String?           = null
    override fun getLevel()          : SessionLevel      = SessionLevel.TRANSPORT
    override fun getTrack()          : Pair<Int,Color>   = Pair(R.drawable.icon_16_transport, Color(AppColors.Stone.toULong()))

    override fun getSpeakerName()    : String?           = status
    override fun getTopic()          : String?           = start()?.let { s -> endTime?.let { e -> timeFormatter.format(s) + " - " + timeFormatter.format(e) } }
    override fun getRoomName()       : String?           = name
    override fun getImageUrl()       : String?           = null
    override fun isLive()         : Boolean           = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            // The pick-up value must be ISO-8601 with an offset; toLocalDateTime keeps its
            // wall-clock time and drops the offset, so 09:15+02:00 becomes 09:15.
            val offsetDateTime = OffsetDateTime.parse(pickUpDateTime)
            offsetDateTime.toLocalDateTime()
        }
        catch (e: Exception) { e.log(); null }
    }

    // A transfer is taken to last thirty minutes from pick-up
    override fun getEndTime(): LocalDateTime?
        {
            return try
            {
                val offsetDateTime = OffsetDateTime.parse(pickUpDateTime)
                // A 23:45 pick-up ends at 00:15 the next day, so isOnDay matches both days.
                offsetDateTime.toLocalDateTime().plusMinutes(30)
            }
            catch (e: Exception) { e.log(); null }
        }
}
