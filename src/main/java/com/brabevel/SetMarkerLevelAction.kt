/*
 * Assigns one stored level to the mapLevel of each marker it is invoked with.
 */
package com.brabevel

import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.PTRMapMarker

private class SetMarkerLevelAction(private val level: Level) : (PTRMapMarker) -> Unit {

    override fun invoke(ptrMapMarker: PTRMapMarker) {
        ptrMapMarker.mapLevel = level
    }
}
