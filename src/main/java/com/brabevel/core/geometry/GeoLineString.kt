/*
 * Wraps a native line string, built from a list of GeoPoints or from JSON, and converts it to
 * Mapbox geometry. Its points are fetched from native code once and cached, and mapboxLineString
 * rebuilds a LineString from them on each read.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.brabevel.core.util.CppSharedPtr

class GeoLineString(geoLineStringCppSharedPtr: CppSharedPtr)
    : Geometry(geoLineStringCppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createGeoLineStringFromPoints0(geoPoints: List<GeoPoint>): Geometry
    }

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    constructor(geoPoints: List<GeoPoint>)
            : this(createGeoLineStringFromPoints0(geoPoints).cppSharedPtr)

    private external fun getPoints0(cppSharedPtr: CppSharedPtr): List<GeoPoint>

    val points by lazy { getPoints0(cppSharedPtr) }

    val mapboxLineString: LineString
        get() = LineString.fromLngLats(points.map { Point.fromLngLat(it.lon, it.lat) })

    override fun getMapboxFeature(): Feature = Feature.fromGeometry(mapboxLineString)

}
