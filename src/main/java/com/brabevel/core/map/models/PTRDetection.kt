/*
 * Grades how much of the screen and of its own bounds a building fills into a strength, computed
 * lazily once.
 */
package com.brabevel.core.map.models

import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site

data class PTRDetection(
    val building: Building,
    val screenPercentage: Float,
    val boundsPercentage: Float
) {

    val site: Site by lazy { building.site!! }

    val strength: PTRDetectionStrength by lazy {
        // && binds first: High needs screen above 0.7, or bounds above 0.7 with screen above 0.15;
        // screen 0.1 and bounds 0.9 gives Low.
        if ((screenPercentage > 0.7) || (boundsPercentage > 0.7) && (screenPercentage > 0.15)) {
            PTRDetectionStrength.High
        } else if ((screenPercentage < 0.15) || (boundsPercentage < 0.15)) {
            PTRDetectionStrength.Low
        } else {
            PTRDetectionStrength.Medium
        }
    }

    override fun toString(): String {
        return "${building.displayableTitle} $screenPercentage $boundsPercentage $strength"
    }
}
