package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Reads the heading of [location] from native code.
 */
internal class CalculatedLocationHeading(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> Double {
    /**
     * Each call goes to native code and nothing is cached.
     */
    override fun invoke(): Double {
        return location.getHeading0(ptr)
    }
}
