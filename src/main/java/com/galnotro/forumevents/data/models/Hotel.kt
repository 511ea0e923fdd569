package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.ContactErrorLog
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

    override val title          : String?           get() = null
    override val level          : SessionLevel      get() = SessionLevel.HOTEL
    override val track          : Pair<Int,Color>   get() = Pair(R.drawable.icon_16_accomodation, AppColors.Stone)

    override val speakerName    : String?           get() = status
    override val topic          : String?           get() = timeFormatter.format(start()) + " - " + timeFormatter.format(endTime)
    override val roomName       : String?           get() = name
    override val imageUrl       : String?           get() = null
    /**
     * True only for a status beginning with "Cancelled".
     */
    override val isLive         : Boolean           get() = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            // Start is fixed at 20:00 on the check-in date. A null or malformed date is logged and
            // gives null.
            LocalDate.parse(checkInDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atTime(20, 0)
        }
        catch (e: Exception) { ContactErrorLog(e); null }
    }

    override val endTime: LocalDateTime?
        get()
        {
            return try
            {
                // The span is 20:00 to 23:00 on the check-in day, so the item shows on that day
                // only and topic reads "20:00 - 23:00".
                return LocalDate.parse(checkInDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(20, 0)
                    .plusHours(3)
            }
            catch (e: Exception) { ContactErrorLog(e); null }
        }
}
