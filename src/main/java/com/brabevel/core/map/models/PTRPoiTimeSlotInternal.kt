package com.brabevel.core.map.models

/**
 * Holds an internal representation of POI time slot.
 *
 * @property startTime start time of the PTRPoiTimeSlotInternal object
 * @property endTime end time of the PTRPoiTimeSlotInternal object
 */
data class PTRPoiTimeSlotInternal (
    val startTime: PTRPoiScheduleTime?,
    val endTime: PTRPoiScheduleTime
)
