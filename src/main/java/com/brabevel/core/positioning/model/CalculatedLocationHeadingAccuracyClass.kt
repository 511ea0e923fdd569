package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Maps the native heading accuracy class of [location]; 1 is high, anything else low.
 */
internal class CalculatedLocationHeadingAccuracyClass(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> CalculatedLocation.HeadingAccuracyClass {
    override fun invoke(): CalculatedLocation.HeadingAccuracyClass {
        val value = location.getHeadingAccuracyClass0(ptr)
        // Only the native value 1 maps to HIGH. Zero, negatives and any unknown code all become
        // LOW.
        if (value == 1) {
            return CalculatedLocation.HeadingAccuracyClass.HIGH
        }
        return CalculatedLocation.HeadingAccuracyClass.LOW
    }
}
