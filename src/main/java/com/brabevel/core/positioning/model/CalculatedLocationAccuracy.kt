package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Reads the accuracy of [location] from native code.
 */
internal class CalculatedLocationAccuracy(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> Double {
    /**
     * Each call goes to native code and nothing is cached.
     */
    override fun invoke(): Double {
        return location.getAccuracy0(ptr)
    }
}
