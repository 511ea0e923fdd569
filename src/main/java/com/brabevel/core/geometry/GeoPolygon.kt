/*
 * Wraps a native polygon of one outer ring and any number of inner rings, built from point lists
 * or JSON, and converts it to a Mapbox Polygon. Both ring sets are fetched from native code once
 * and cached. mapboxPolygon rebuilds the Mapbox form on each read, and GeoMultiPolygon also uses
 * it.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brabevel.core.util.CppSharedPtr

class GeoPolygon(geoPolyCppSharedPtr: CppSharedPtr) : Geometry(geoPolyCppSharedPtr) {

    companion object {
        init { System.loadLibrary("multiplatform") }

        @JvmStatic
        private external fun createGeoPolygonFromPoints0(geoPoints: List<GeoPoint>): Geometry

        @JvmStatic
        private external fun createGeoPolygon0(outer: List<GeoPoint>,
                                               inners: List<List<GeoPoint>>): GeoPolygon
    }

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    /**
     * When inners is left at its empty default, the polygon is created with only an outer ring.
     */
    constructor(outer: List<GeoPoint>, inners: List<List<GeoPoint>> = emptyList())
            : this(createGeoPolygon0(outer, inners).cppSharedPtr)

    private external fun getOuter0(polygonCppSharedPtr: CppSharedPtr): List<GeoPoint>

    private external fun getInners0(polygonCppSharedPtr: CppSharedPtr): List<List<GeoPoint>>

    internal val mapboxPolygon
        get() = Polygon.fromOuterInner(
                LineString.fromLngLats(outer.map { Point.fromLngLat(it.lon, it.lat) }),
                inners.map { inner -> LineString.fromLngLats(inner.map { Point.fromLngLat(it.lon, it.lat) }) }
        )

    override fun getMapboxFeature(): Feature = Feature.fromGeometry(mapboxPolygon)

    val outer by lazy { getOuter0(cppSharedPtr) }

    val inners by lazy { getInners0(cppSharedPtr) }
}
