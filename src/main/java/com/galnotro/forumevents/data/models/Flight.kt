package com.galnotro.forumevents.data.models

import androidx.compose.ui.graphics.Color
import app.compose2.SessionLevel
import app.core.ContactErrorLog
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
    private var date        : String? = null
    private var time        : String? = null
    private var status      : String? = null
    private var name        : String? = null

    override fun id(): String? = id

    override val title          : String?           get() = null
    override val level          : SessionLevel      get() = SessionLevel.FLIGHT
    override val track          : Pair<Int,Color>   get() = Pair(R.drawable.icon_16_flights, AppColors.Stone)

    override val speakerName    : String?           get() = status
    /**
     * Shows the departure and the derived end, e.g. "10:15 - 13:15".
     */
    override val topic          : String?           get() = timeFormatter.format(start()) + " - " + timeFormatter.format(endTime)
    override val roomName       : String?           get() = name
    override val imageUrl       : String?           get() = null
    /**
     * True only for a status beginning with "Cancelled". A null status gives false.
     */
    override val isLive         : Boolean           get() = status?.startsWith("Cancelled")?: false

    override fun start (): LocalDateTime?
    {
        return try
        {
            // The date must be yyyy-MM-dd and the time HH:mm. A null or malformed value is logged
            // and gives null.
            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                .atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm")))
        }
        catch (e: Exception) { ContactErrorLog(e); null }
    }

    // A flight is taken to end three hours after departure; when that wraps past midnight, the end of the departure day is used
    override val endTime: LocalDateTime?
        get()
        {
            return try
            {
                val start = start()
                // Only the time is shifted, so flightEnd always keeps the departure date.
                val flightEnd = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"))
                        .plusHours(3))
                val endOfDay = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atTime(LocalTime.parse("23:59", DateTimeFormatter.ofPattern("HH:mm")))

                // LocalTime.plusHours wraps at midnight, so a 22:30 departure gives 01:30 on the
                // same date. That is not after the start, so 23:59 is used instead.
                if (start?: LocalDateTime.now() >= flightEnd?: LocalDateTime.now()) endOfDay else flightEnd
            }
            catch (e: Exception) { ContactErrorLog(e); null }
        }
}
