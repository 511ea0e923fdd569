/*
 * Wraps a native geometry-collection handle as a Geometry, fetching its children from native code
 * once and exposing them as a Mapbox GeoJSON feature.
 */
package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.brabevel.core.util.CppSharedPtr

class GeometryCollection internal constructor (geometryCollectionCppSharedPtr: CppSharedPtr): Geometry(geometryCollectionCppSharedPtr) {

    val geometries: List<Geometry> by lazy {
        getGeometries0(cppSharedPtr)
    }

    /**
     * Adopts the native handle of the geometry parsed by fromJson instead of keeping that parsed
     * object.
     */
    constructor(json: String) : this(fromJson(json).cppSharedPtr) {

    }

    constructor()  : this(createGeometryCollection0().cppSharedPtr) {

    }

   companion object {
       init {
           System.loadLibrary("multiplatform")
       }

       @JvmStatic
       private external fun createGeometryCollection0(): GeoMultiLineString
   }

    private external fun getGeometries0(cppSharedPtr: CppSharedPtr) : List<Geometry>

    override fun getMapboxFeature(): Feature {
        // Unwraps each child's feature to its geometry, since GeoJSON collections nest geometries,
        // not features.
        return Feature.fromGeometry(com.mapbox.geojson.GeometryCollection.fromGeometries(geometries.map { geomerty -> geomerty.getMapboxFeature().geometry()}))
    }
}
