/*
 * Converts the integer state code native code reports for a location's pointer into a
 * LocationState, querying native code on every call.
 */
package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Maps the native state code of [location] to a [CalculatedLocation.LocationState].
 */
internal class CalculatedLocationState(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> CalculatedLocation.LocationState {
    override fun invoke(): CalculatedLocation.LocationState {
        // Codes outside 0 to 2, such as -1 or 3, fall to UNKNOWN.
        return when (location.getState0(ptr)) {
            0 -> CalculatedLocation.LocationState.LOST
            1 -> CalculatedLocation.LocationState.FADED
            2 -> CalculatedLocation.LocationState.ACTIVE
            else -> CalculatedLocation.LocationState.UNKNOWN
        }
    }
}
