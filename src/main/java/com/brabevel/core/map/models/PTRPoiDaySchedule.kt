package com.brabevel.core.map.models

import com.brabevel.core.util.JniAccess

/**
 * Represents the time slots of a poi for a day.
 * A poi can have as many time slots as it needs.
 *
 * A time slot represents a range of time where
 * the poi is open.
 */
@JniAccess(
    source = ["Poi.cpp"],
    method = ["getOpenHours"]
)
/**
 * The constructor is internal, so instances come from the native getOpenHours call.
 */
data class PTRPoiDaySchedule internal constructor(
    val mapOfTimeSlots: Map<Int, List<PTRPoiTimeSlot>>
)
