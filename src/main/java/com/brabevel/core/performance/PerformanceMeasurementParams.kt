/*
 * Wraps a native measurement parameter object and reads its fields lazily from native code,
 * caching each value after the first read.
 */
package com.brabevel.core.performance

import com.brabevel.core.management.models.DataType
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    method = ["constructor", "getMeasurement0"],
    source = ["PerformanceManagerListenerWrapper.hpp", "PerformanceManager.cpp"]
)
/**
 * Open, so it can be subclassed. The native pointer is its only state, and every property is
 * derived from it.
 */
open class PerformanceMeasurementParams(private val cppSharedPtr: CppSharedPtr) {

    companion object {

        init {
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        private external fun createPerformanceMeasurementParams0(
            processName: String?,
            siteId: Int,
            buildingId: Int,
            dataType: DataType?,
            isOnline: Boolean,
            stringData: String?
        ): CppSharedPtr

    }

    /**
     * Each lazy property calls native code once, on first access, and returns the cached value
     * after that. Later native changes are therefore not seen.
     */
    val processName by lazy {
        getProcessName0(cppSharedPtr)
    }
    val siteId by lazy {
        getSiteId0(cppSharedPtr)
    }
    val buildingId by lazy {
        getBuildingId0(cppSharedPtr)
    }
    val dataType by lazy {
        getDataType0(cppSharedPtr)
    }
    val isOnline by lazy {
        getIsOnline0(cppSharedPtr)
    }
    val stringData by lazy {
        getStringData0(cppSharedPtr)
    }

    private external fun getBuildingId0(cppSharedPtr: CppSharedPtr): Int

    private external fun getDataType0(cppSharedPtr: CppSharedPtr): DataType?

    private external fun getIsOnline0(cppSharedPtr: CppSharedPtr): Boolean

    private external fun getProcessName0(cppSharedPtr: CppSharedPtr): String?

    private external fun getSiteId0(cppSharedPtr: CppSharedPtr): Int

    private external fun getStringData0(cppSharedPtr: CppSharedPtr): String?

    override fun toString(): String {
        // Building this string reads every lazy property, so it triggers any native reads not yet
        // made.
        return "Process: $processName - siteId: $siteId - buildingId: $buildingId - dataType: $dataType - isOnline: $isOnline - stringData: $stringData"
    }
}
