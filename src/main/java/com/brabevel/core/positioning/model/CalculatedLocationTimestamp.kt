package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Reads the timestamp of [location] from native code.
 */
internal class CalculatedLocationTimestamp(private val location: CalculatedLocation, private val ptr: CppSharedPtr) : () -> Long {
    /**
     * Each call goes to native code and nothing is cached.
     */
    override fun invoke(): Long {
        return location.getTimestamp0(ptr)
    }
}
