package com.brabevel.core.geometry

import com.mapbox.geojson.Feature
import com.brabevel.core.positioning.model.BoundingBox
import com.brabevel.core.util.CppSharedPtr

abstract class Geometry internal constructor(@JvmField internal val cppSharedPtr: CppSharedPtr) {

    companion object
    {
        /**
         * Creates a geometry from a json string.
         */
        fun fromJson(json: String): Geometry {
            // Parsing happens on the native side. The declared type is abstract, so the object
            // returned is always some concrete subclass built there.
            return fromJson0(json)
        }
        init {
            // The companion is initialised together with this class, so the library is loaded
            // before any external function here can run.
            System.loadLibrary("multiplatform")
        }
        @JvmStatic
        private external fun fromJson0(json: String): Geometry
    }

    /**
     * The geometry's type.
     */
    val type: GeometryType by lazy {
        // The native call runs once, on first read. The result is then cached for the life of this
        // object.
        getType0(cppSharedPtr)
    }

    /**
     * The circle enclosing the geometry.
     */
    val enclosingCircle: GeoCircle by lazy {
        // Computed once and cached, like type, so later reads never call into native code again.
        getEnclosingCircle0(cppSharedPtr)
    }

    /**
     * Determines if a point is inside a geometry, with an allowed tolerance.
     *
     * @param location The geolocated point to check.
     * @param tolerancePercent The allowed tolerance.
     * @return True if the point is contained into the geometry within the given tolerance.
     */
    fun isInside(location: GeoPoint, tolerancePercent: Double): Boolean {
        // Arguments go as location pointer, tolerance, then geometry pointer. This order must
        // match the native signature.
        return getIsInside0(location.cppSharedPtr, tolerancePercent, cppSharedPtr)
    }

    /**
     * Determines if a point is inside a geometry.
     *
     * @param location The geolocated point to check.
     * @return True if the point is contained into the geometry.
     */
    fun isInside(location: GeoPoint): Boolean {

        // This geometry's own pointer goes in as the second argument of getIsInside1.
        return getIsInside1(location.cppSharedPtr, cppSharedPtr)
    }

    /**
     * Returns a GeoJSON feature representing the geometry.
     */
    internal abstract fun getMapboxFeature(): Feature

    private external fun getType0(geometryPtr: CppSharedPtr): GeometryType

    private external fun getBoundingBox0(geometryPtr: CppSharedPtr): BoundingBox

    private external fun getEnclosingCircle0(geometryPtr: CppSharedPtr): GeoCircle

    private external fun getIsInside0(
        locationPtr: CppSharedPtr, tolerancePercent: Double, geometryPtr: CppSharedPtr
    ): Boolean

    private external fun getIsInside1(
        location: CppSharedPtr, geoCircleCppSharedPtr: CppSharedPtr
    ): Boolean
}
