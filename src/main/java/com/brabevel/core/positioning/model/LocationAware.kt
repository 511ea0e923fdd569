package com.brabevel.core.positioning.model

import com.brabevel.core.util.CppSharedPtr

/**
 * Base class for native-backed objects that expose a location
 * @param cppSharedPtr C++ shared pointer
 */
abstract class LocationAware(@JvmField val cppSharedPtr: CppSharedPtr) {

    /**
     * Companion object to load the library
     *
     */
    companion object {

        /**
         * The library is loaded here too, so getLocation0 works even when this class is reached
         * only through the base type.
         */
        init {
            System.loadLibrary("multiplatform")
        }
    }
    /**
     * Get location JNI
     *
     * @param ptr C++ shared pointer
     * @return Location
     */
    internal external fun getLocation0(ptr: CppSharedPtr): Location

    /**
     * Location getter for this item
     *
     */
    val location: Location by lazy {
        // The native call returns a Location directly. It runs once on first access and the result
        // is cached.
        getLocation0(cppSharedPtr)
    }
}
