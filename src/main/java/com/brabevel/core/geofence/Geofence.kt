/*
 * Represents a geofence backed by a native object. Its title, inside flag, global/level type and
 * enclosing circle are each read once on first access and then cached by lazy, so later native
 * changes do not show through these properties. contains() asks the geometry on every call.
 */
package com.brabevel.core.geofence

import com.brabevel.core.geojson.Feature
import com.brabevel.core.geometry.GeoCircle
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    method = [""],
    source = ["GeofenceManager.cpp"]
)
class Geofence(cppSharedPtr: CppSharedPtr) : Feature(cppSharedPtr) {

    private external fun getTitle0(nativeRef: CppSharedPtr): String

    private external fun isGlobal0(nativeRef: CppSharedPtr): Boolean

    private external fun isInside0(nativeRef: CppSharedPtr): Boolean

    val name: String by lazy {
        getTitle0(cppSharedPtr)
    }

    val isInside: Boolean by lazy {
        // This is read once and cached, unlike contains(), which checks a given point each time it
        // is called.
        isInside0(cppSharedPtr)
    }

    fun contains(point: GeoPoint): Boolean {
        // A geofence with no geometry contains no point.
        return geometry?.isInside(point) ?: false
    }

    val type: GeofenceType by lazy {
        // A native global flag maps to GLOBAL, and anything else maps to LEVEL.
        if (isGlobal0(cppSharedPtr)) GeofenceType.GLOBAL else GeofenceType.LEVEL
    }

    val enclosingCircle: GeoCircle? by lazy {
        geometry?.enclosingCircle
    }

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
