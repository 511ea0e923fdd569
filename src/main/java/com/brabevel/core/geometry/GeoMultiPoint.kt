/*
 * Wraps a native multi-point, built from GeoPoints or from JSON, and exposes it as a Mapbox
 * MultiPoint feature. The points are read from native code once and cached, and each becomes a
 * Mapbox Point through its mapboxPoint property.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPoint
import com.brabevel.core.util.CppSharedPtr

class GeoMultiPoint(geoMultiPointCppSharedPtr: CppSharedPtr) : Geometry(geoMultiPointCppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createGeoMultiPointFromPoints0(geoPoints: List<GeoPoint>): Geometry
    }

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    /**
     * This constructor accepts only an ArrayList, whereas GeoLineString's takes any List.
     */
    constructor(geoPoints: ArrayList<GeoPoint>)
            : this(createGeoMultiPointFromPoints0(geoPoints).cppSharedPtr)

    private external fun getPoints0(cppSharedPtr: CppSharedPtr): List<GeoPoint>

    val points by lazy { getPoints0(cppSharedPtr) }

    override fun getMapboxFeature(): Feature
            = Feature.fromGeometry(
            MultiPoint.fromLngLats(points.map { it.mapboxPoint })
    )

}
