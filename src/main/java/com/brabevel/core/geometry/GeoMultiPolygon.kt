/*
 * Wraps a native multi-polygon, built from GeoPolygons or from JSON, and exposes it as a Mapbox
 * MultiPolygon feature. The polygons are read from native code once and cached, and each supplies
 * its outer and inner rings through GeoPolygon's internal mapboxPolygon.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.brabevel.core.util.CppSharedPtr

class GeoMultiPolygon(geoPolyCppSharedPtr: CppSharedPtr) : Geometry(geoPolyCppSharedPtr) {

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createGeoMultiPolygon0(outer: List<GeoPolygon>): GeoMultiPolygon
    }

    private external fun getPolygons0(cppSharedPtr: CppSharedPtr): List<GeoPolygon>

    val polygons by lazy { getPolygons0(cppSharedPtr) }

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    constructor(outer: List<GeoPolygon>) : this(createGeoMultiPolygon0(outer).cppSharedPtr)

    override fun getMapboxFeature(): Feature = Feature.fromGeometry(
            MultiPolygon.fromPolygons(polygons.map { it.mapboxPolygon })
    )
}
