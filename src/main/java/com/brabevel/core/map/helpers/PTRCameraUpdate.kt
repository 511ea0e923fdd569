/*
 * Describes a Mapbox camera move in which every field is optional, with negative numbers and nulls
 * meaning leave it as it is. getCameraPosition turns the fields that are set into a CameraPosition
 * and fills a missing target from the map's current camera. equals and hashCode compare all five
 * fields, so updates with the same values match.
 */
package com.brabevel.core.map.helpers

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Arrays

class PTRCameraUpdate(
    var bearing: Double = -1.0,
    var target: LatLng? = null,
    var tilt: Double = -1.0,
    var zoom: Double = -1.0,
    var padding: DoubleArray? = null
) : CameraUpdate {


    override fun getCameraPosition(mapboxMap: MapboxMap): CameraPosition {

        val builder = CameraPosition.Builder()

        if (target == null || builder.target(target) == null) {
            builder.target(mapboxMap.cameraPosition.target)
        }

        // A negative bearing, including the -1 default, leaves the bearing to the builder.
        if (bearing >= 0) {
            builder.bearing(bearing)
        }

        // Tilt is applied only within 0..60 and zoom only within 0..25.5, so a tilt of 70 or the
        // -1 default is dropped rather than clamped.
        if (tilt <= 60 && tilt >= 0) {
            builder.tilt(tilt)
        }

        if (zoom <= 25.5 && zoom >= 0) {
            builder.zoom(zoom)
        }

        padding?.let {
            builder.padding(it)
        }

        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares the exact class, so an instance of a subclass is never equal to this one.
        return if (other == null || other.javaClass != PTRCameraUpdate::class.java) {
            false
        } else {
            val cameraPositionUpdate = other as PTRCameraUpdate
            if (cameraPositionUpdate.bearing != bearing) {
                false
            } else if (cameraPositionUpdate.tilt != tilt) {
                false
            } else if (cameraPositionUpdate.zoom != zoom) {
                false
            } else if (if (target != null) target != cameraPositionUpdate.target else cameraPositionUpdate.target != null) {
                false
            } else {
                // Padding arrays are compared by content, so two separate arrays holding the same
                // values count as equal.
                Arrays.equals(padding, cameraPositionUpdate.padding)
            }
        }
    }

    /**
     * Uses the same fields as equals, with padding hashed by content, so equal updates get the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = bearing.hashCode()
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + tilt.hashCode()
        result = 31 * result + zoom.hashCode()
        result = 31 * result + Arrays.hashCode(padding)
        return result
    }

    override fun toString(): String {
        return "CameraPositionUpdate{bearing=$bearing, target=$target, tilt=$tilt, zoom=$zoom, padding=${Arrays.toString(
            padding
        )}}"
    }
}
