/*
 * Builds native location handles from a geographic point. One method ties the point to a level,
 * its building and that building's site; the other uses latitude and longitude alone.
 */
package com.brabevel

import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.models.Level
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.util.CppSharedPtr

object LocationFactory {
    fun createLocation(latLon: GeoPoint, level: Level): CppSharedPtr {
        val building = level.building

        // When the level has no building, both the site and the building handle are passed as
        // null; the level handle is always passed.
        return Location.createLocation0(
            latLon.lat,
            latLon.lon,
            building?.site?.cppSharedPtr,
            building?.cppSharedPtr,
            level.cppSharedPtr
        )
    }

    fun createLocationFromLatLon(latLon: GeoPoint): CppSharedPtr {
        return Location.createLocationFromLatLon0(
            latLon.lat,
            latLon.lon
        )
    }
}
