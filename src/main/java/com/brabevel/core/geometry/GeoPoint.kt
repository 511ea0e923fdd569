/*
 * Wraps a native point holding a latitude and longitude, created from two coordinates or from
 * JSON, and serves as the base that GeoCircle extends. Coordinates are read from native code on
 * first use and cached. The Mapbox forms are built from them in longitude, latitude order.
 */
package com.brabevel.core.geometry

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.brabevel.core.util.CppSharedPtr
import java.util.UUID

open class GeoPoint internal constructor(cppSharedPtr: CppSharedPtr) : Geometry(cppSharedPtr) {

    companion object {
        /**
         * Loads the native library when the class is initialized, before any external function
         * here runs.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createGeoPoint0(lat: Double, lon: Double): CppSharedPtr

        internal fun createFromLatLon(lat: Double, lon: Double): CppSharedPtr {
            return createGeoPoint0(lat, lon)
        }
    }

    constructor(lat: Double, lon: Double) : this(createFromLatLon(lat, lon))

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    private external fun distanceTo0(geoPointToCppSharedPtr: CppSharedPtr,
                                     geoPointFromCppSharedPtr: CppSharedPtr): Double

    private external fun getLat0(geoPointCppSharedPtr: CppSharedPtr): Double

    private external fun getLon0(geoPoint: CppSharedPtr): Double

    fun distanceTo(point: GeoPoint): Double {
        // The argument's pointer goes first and this point's pointer second, matching the native
        // parameter order of to, then from.
        return distanceTo0(point.cppSharedPtr, cppSharedPtr)
    }

    val mapboxPoint: Point
        get() = Point.fromLngLat(lon, lat)

    /**
     * The feature has empty properties and a random UUID id, so two calls on the same point give
     * different ids.
     */
    override fun getMapboxFeature(): Feature {
        return Feature.fromGeometry(
                mapboxPoint,
                JsonObject(),
                UUID.randomUUID().toString())
    }

    val lat by lazy { getLat0(cppSharedPtr) }

    val lon by lazy { getLon0(cppSharedPtr) }
}
