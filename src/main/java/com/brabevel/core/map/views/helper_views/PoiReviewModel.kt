/*
 * Rating data: review count and stars given out of a maximum.
 */
package com.brabevel.core.map.views.helper_views

data class PoiReviewModel(
    val reviewCount: Long,
    val maxStarCount: Float,
    val starCount: Float
)
