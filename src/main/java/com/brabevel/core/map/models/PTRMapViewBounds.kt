/*
 * Holds a map viewport rectangle as north, east, south and west degrees, and converts between it
 * and the map library's LatLngBounds. The companion factories build it from a building's or site's
 * box, returning null when any edge is out of range, or from an existing LatLngBounds. Each
 * instance builds its own LatLngBounds when it is constructed. The span, intersect and union
 * members delegate to that object and wrap the result back into a new instance.
 */
package com.brabevel.core.map.models

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.positioning.model.BoundingBox

data class PTRMapViewBounds(
    override val northLatitude: Double,
    override val eastLongitude: Double,
    override val southLatitude: Double,
    override val westLongitude: Double
) : BoundingBox(northLatitude, eastLongitude, southLatitude, westLongitude) {

    companion object {
        /**
         * Limits are inclusive, so a north of 90.0 passes and 90.5 fails. Only each value's own
         * range is tested, not how the edges relate to one another.
         */
        fun checkBoundingBoxRange(boundingBox: BoundingBox): Boolean {
            if (boundingBox.northLatitude > 90.0 ||
                boundingBox.northLatitude < -90.0 ||
                boundingBox.southLatitude > 90.0 ||
                boundingBox.southLatitude < -90.0 ||
                boundingBox.eastLongitude > 180.0 ||
                boundingBox.eastLongitude < -180.0 ||
                boundingBox.westLongitude > 180.0 ||
                boundingBox.westLongitude < -180.0
            ) {
                return false
            }
            return true
        }

        fun ofBuilding(building: Building): PTRMapViewBounds? {
            val boundingBox = building.boundingBox

            if (!checkBoundingBoxRange(boundingBox)) return null

            return PTRMapViewBounds(
                northLatitude = boundingBox.northLatitude,
                eastLongitude = boundingBox.eastLongitude,
                southLatitude = boundingBox.southLatitude,
                westLongitude = boundingBox.westLongitude
            )
        }

        fun ofSite(site: Site): PTRMapViewBounds? {
            // A site may have no box, unlike a building, so null is returned before any range
            // check.
            val boundingBox = site.boundingBox ?: return null

            if (!checkBoundingBoxRange(boundingBox)) return null

            return PTRMapViewBounds(
                northLatitude = boundingBox.northLatitude,
                eastLongitude = boundingBox.eastLongitude,
                southLatitude = boundingBox.southLatitude,
                westLongitude = boundingBox.westLongitude
            )
        }

        /**
         * No range check is done here, unlike the two public factories.
         */
        internal fun ofLatLngBounds(latLngBounds: LatLngBounds): PTRMapViewBounds {
            return PTRMapViewBounds(
                northLatitude = latLngBounds.latitudeNorth,
                eastLongitude = latLngBounds.longitudeEast,
                southLatitude = latLngBounds.latitudeSouth,
                westLongitude = latLngBounds.longitudeWest
            )
        }
    }

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and copy, which
     * use only the four coordinates.
     */
    internal val latLngBounds = LatLngBounds.from(
        northLatitude,
        eastLongitude,
        southLatitude,
        westLongitude
    )

    /**
     * Computed from latLngBounds on first read and then cached.
     */
    val latitudeSpan: Double by lazy {
        latLngBounds.latitudeSpan
    }

    val longitudeSpan: Double by lazy {
        latLngBounds.longitudeSpan
    }

    fun intersect(other: PTRMapViewBounds): PTRMapViewBounds? {
        // When the two boxes share no area the library gives null, which is passed on to the
        // caller.
        val intersected =
            this.latLngBounds.intersect(other.latLngBounds)
                ?: return null

        return PTRMapViewBounds(
            northLatitude = intersected.latitudeNorth,
            eastLongitude = intersected.longitudeEast,
            southLatitude = intersected.latitudeSouth,
            westLongitude = intersected.longitudeWest
        )
    }

    /**
     * Unlike intersect, this always yields a box, since the union of two boxes is never empty.
     */
    fun union(other: PTRMapViewBounds): PTRMapViewBounds {
        val unioned =
            this.latLngBounds.union(other.latLngBounds)

        return PTRMapViewBounds(
            northLatitude = unioned.latitudeNorth,
            eastLongitude = unioned.longitudeEast,
            southLatitude = unioned.latitudeSouth,
            westLongitude = unioned.longitudeWest
        )
    }
}
