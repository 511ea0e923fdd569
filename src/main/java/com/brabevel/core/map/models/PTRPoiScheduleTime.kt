/*
 * Holds hours, minutes and offsetMinutes, tagged with JniAccess for Poi.cpp getOpenHours.
 */
package com.brabevel.core.map.models

import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["Poi.cpp"],
    method = ["getOpenHours"]
)
data class PTRPoiScheduleTime internal constructor(
    val hours: Int,
    val minutes: Int,
    val offsetMinutes: Int
)
