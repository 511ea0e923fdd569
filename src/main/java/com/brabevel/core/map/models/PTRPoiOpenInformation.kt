/*
 * Pairs a status text with a PTRPoiOpenState value.
 */
package com.brabevel.core.map.models

data class PTRPoiOpenInformation internal constructor(
    val statusText: String,
    val state: PTRPoiOpenState
)
