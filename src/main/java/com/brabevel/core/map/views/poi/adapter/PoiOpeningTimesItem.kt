/*
 * Pairs a day label with its opening-times text for one row.
 */
package com.brabevel.core.map.views.poi.adapter

data class PoiOpeningTimesItem (val day: String, val openingTimesInformation: String)
