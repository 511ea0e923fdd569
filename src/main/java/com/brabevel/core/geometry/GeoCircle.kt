/*
 * Wraps a native circle built from a latitude, longitude and radius, or from JSON, and turns it
 * into a Mapbox feature. As a GeoPoint it reads lat and lon through GeoPoint's natives on its own
 * pointer, while center and radius come from circle natives, each fetched once and then cached.
 */
package com.brabevel.core.geometry

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.brabevel.core.util.CppSharedPtr
import java.util.UUID

class GeoCircle(geoCircleCppSharedPtr: CppSharedPtr) : GeoPoint(geoCircleCppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createGeoCircle0(lat: Double, lon: Double, radius: Double): CppSharedPtr

        internal fun createFromLatLonRadius(lat: Double, lon: Double, radius: Double)
                : CppSharedPtr = createGeoCircle0(lat, lon, radius)
    }

    constructor(lat: Double, lon: Double, radius: Double) :
            this(createFromLatLonRadius(lat, lon, radius))

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    private external fun getCenter0(geoCircleCppSharedPtr: CppSharedPtr): GeoPoint

    private external fun getRadius0(geoCircleCppSharedPtr: CppSharedPtr): Double

    val center by lazy { getCenter0(cppSharedPtr) }

    val radius by lazy { getRadius0(cppSharedPtr) }

    override fun getMapboxFeature(): Feature {
        // The point takes longitude first, then latitude. The radius is carried only in the
        // "circleRadiusKey" property, and the random UUID gives each call a new feature id.
        val feature = Feature.fromGeometry(Point.fromLngLat(lon, lat),
                JsonObject(), UUID.randomUUID().toString()).also {
            it.addNumberProperty("circleRadiusKey", radius)
        }
        return feature
    }

}
