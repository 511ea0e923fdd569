/*
 * Wraps a native multi-line-string, made through a no-argument native factory or from JSON, and
 * exposes its lines as a Mapbox MultiLineString feature. The list of GeoLineStrings is read from
 * native code once and cached, and each line is converted through its own mapboxLineString.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiLineString
import com.brabevel.core.util.CppSharedPtr

class GeoMultiLineString internal constructor(geoMultiLineStringCppSharedPtr: CppSharedPtr)
    : Geometry(geoMultiLineStringCppSharedPtr) {

    companion object {
        init { System.loadLibrary("multiplatform") }
        @JvmStatic
        private external fun createMultiLineString0(): GeoMultiLineString
    }

    private external fun getLineStrings0(cppSharedPtr: CppSharedPtr): List<GeoLineString>

    val multiLineString by lazy { getLineStrings0(cppSharedPtr) }

    constructor(json: String) : this(fromJson(json).cppSharedPtr)

    constructor() : this(createMultiLineString0().cppSharedPtr)

    override fun getMapboxFeature(): Feature
            = Feature.fromGeometry(MultiLineString.fromLineStrings(
            multiLineString.map { it.mapboxLineString }
    ))

}
