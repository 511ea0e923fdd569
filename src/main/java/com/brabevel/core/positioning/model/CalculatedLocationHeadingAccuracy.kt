package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Reads the heading accuracy of [location] from native code.
 */
internal class CalculatedLocationHeadingAccuracy(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> Double {
    /**
     * Each call reads native code again, so values can change between calls.
     */
    override fun invoke(): Double {
        return location.getHeadingAccuracy0(ptr)
    }
}
