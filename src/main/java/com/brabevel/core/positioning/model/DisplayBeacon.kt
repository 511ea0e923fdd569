/*
 * Holds one beacon's position, floor, accuracy and distance for display.
 */
package com.brabevel.core.positioning.model

import com.brabevel.core.util.JniAccess

@JniAccess(method = ["constructor"], source = ["PositionManagerListenerWrapper.hpp"])
class DisplayBeacon(
        internal val x: Double,
        internal val y: Double,
        val floor: Int,
        val accuracy: Double,
        val distance: Double) {

    /**
     * For example, x=1.5, y=2.0 and floor 3 give "1.5_2.0_3".
     */
    val key: String by lazy { "${x}_${y}_$floor" }
}
