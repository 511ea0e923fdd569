/*
 * Converts the integer type code native code reports for a location's pointer into a LocationType,
 * querying native code on every call.
 */
package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Maps the native type code of [location] to a [CalculatedLocation.LocationType].
 */
internal class CalculatedLocationType(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> CalculatedLocation.LocationType {
    override fun invoke(): CalculatedLocation.LocationType {
        // Code 0 has no case here, so it yields UNKNOWN, as 4 or -1 do.
        return when (location.getType0(ptr)) {
            1 -> CalculatedLocation.LocationType.OUTDOOR
            2 -> CalculatedLocation.LocationType.TRANSITION
            3 -> CalculatedLocation.LocationType.INDOOR
            else -> CalculatedLocation.LocationType.UNKNOWN
        }
    }
}
