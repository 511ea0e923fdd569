/*
 * Holds a distance plus initial and final bearings, created by native code; the companion
 * initializer loads the native library when the class initializes.
 */
package com.brabevel.core.util.internal

import com.brabevel.core.util.JniAccess

@JniAccess(source = ["GeometricAlgorithms.cpp"], method = ["Java_com_brabevel_core_util_Utils_computeDistanceAndBearing0"])
data class DistanceAndBearing(
    val distance: Double,
    val initialBearing: Double,
    val finalBearing: Double
) {
    companion object {
        // Native code creates instances of this class
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
