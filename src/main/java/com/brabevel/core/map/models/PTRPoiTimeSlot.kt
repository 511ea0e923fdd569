/*
 * Pairs a start and an end PTRPoiScheduleTime, tagged with JniAccess for Poi.cpp getOpenHours.
 */
package com.brabevel.core.map.models

import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["Poi.cpp"],
    method = ["getOpenHours"]
)
data class PTRPoiTimeSlot internal constructor(
    val startTime: PTRPoiScheduleTime,
    val endTime: PTRPoiScheduleTime
)
