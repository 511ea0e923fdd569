package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.ContactErrorLog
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
    /**
     * Readable from outside so Logistics can filter on it.
     */
    var status          : String? = null
        private set

    override fun id(): String? = id

    override val title          : String?           get() = null
    override val level          : SessionLevel      get() = SessionLevel.TRANSPORT
    override val track          : Pair<Int,Color>   get() = Pair(R.drawable.icon_16_transport, AppColors.Stone)

    override val speakerName    : String?           get() = status
    override val topic          : String?           get() = timeFormatter.format(start()) + " - " + timeFormatter.format(endTime)
    override val roomName       : String?           get() = name
    override val imageUrl       : String?           get() = null
    override val isLive         : Boolean           get() = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            // pickUpDateTime must be an ISO date-time with an offset such as +01:00. Null or other
            // text is logged and gives null.
            val offsetDateTime = OffsetDateTime.parse(pickUpDateTime)
            // The offset is dropped, keeping the wall-clock pick-up time. isOnDay then reads that
            // time in the device zone.
            offsetDateTime.toLocalDateTime()
        }
        catch (e: Exception) { ContactErrorLog(e); null }
    }

    // A transfer is taken to last thirty minutes from pick-up
    override val endTime: LocalDateTime?
        get()
        {
            return try
            {
                val offsetDateTime = OffsetDateTime.parse(pickUpDateTime)
                // A pick-up at 08:15 gives an end of 08:45.
                offsetDateTime.toLocalDateTime().plusMinutes(30)
            }
            catch (e: Exception) { ContactErrorLog(e); null }
        }
}
