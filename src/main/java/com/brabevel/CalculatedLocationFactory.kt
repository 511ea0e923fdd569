/*
 * Builds a native calculated location and returns the shared pointer to it, passing every argument
 * straight through to CalculatedLocation.createCalculatedLocation0.
 */
package com.brabevel

import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.util.CppSharedPtr

class CalculatedLocationFactory private constructor() {
    companion object {
        fun createCalculatedLocation(
            factory: CalculatedLocationFactory,
            latitude: Double,
            longitude: Double,
            pointer: CppSharedPtr,
            pointer2: CppSharedPtr,
            pointer3: CppSharedPtr,
            int1: Int,
            int2: Int,
            double1: Double,
            double2: Double,
            double3: Double,
            int3: Int,
            long1: Long,
        ): CppSharedPtr {
            // Arguments go through in their declared order, and order is all that ties them to the
            // native call; swapping two ints, doubles or pointers would still compile.
            return CalculatedLocation.createCalculatedLocation0(
                latitude,
                longitude,
                pointer,
                pointer2,
                pointer3,
                int1,
                int2,
                double1,
                double2,
                double3,
                int3,
                long1,
            )
        }
    }
}
