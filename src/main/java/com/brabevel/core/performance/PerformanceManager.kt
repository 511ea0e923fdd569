/*
 * Declares the SDK's performance measurement API. Callers begin and end measurements identified by
 * parameter objects, query or clear results, dump them to a file, and receive ended measurements
 * through listeners. The companion object loads the native library and then reads each measurement
 * key string from native code once. It exposes these keys as static fields, so Kotlin and Java
 * callers tag measurements with the same keys the native side uses.
 */
package com.brabevel.core.performance

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.util.JniAccess

/**
 * The [PerformanceManager] provides methods and utilities to evaluate the performance of the SDK.
 */
interface PerformanceManager : Advertiser<PerformanceManager.Listener> {

    companion object {

        /**
         * This block is declared before the key initializers below, so it runs first. The external
         * getters would throw UnsatisfiedLinkError if the library were not loaded before they are
         * called.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmField
        val MEASUREMENT_KEY_DATA_MANAGEMENT = getMeasurementKeyDataManagement0()

        @JvmField
        val MEASUREMENT_KEY_DATA_DOWNLOAD = getMeasurementKeyDataDownload0()

        @JvmField
        val MEASUREMENT_KEY_DATA_PROCESS = getMeasurementKeyDataProcess0()

        @JvmField
        val MEASUREMENT_DATA_MANAGER_READY = getMeasurementKeyDataManagerReady0()

        @JvmField
        val MEASUREMENT_KEY_DATA_MANAGEMENT_TYPE = getMeasurementKeyDataManagementType0()

        @JvmField
        val MEASUREMENT_KEY_POINTR_CONSTRUCTION = getMeasurementKeyPointrConstruction0()

        @JvmField
        val MEASUREMENT_KEY_POINTR_START = getMeasurementKeyPointrStart0()

        @JvmField
        val MEASUREMENT_KEY_POINTR_STOP = getMeasurementKeyPointrStop0()

        @JvmField
        val MEASUREMENT_KEY_PATHMANAGER_CREATE_PATHFINDER = getMeasurementKeyPathManagerCreatePathfinder0()

        @JvmField
        val MEASUREMENT_KEY_PATHMANAGER_UPDATE_CONTENT = getMeasurementKeyPathManagerUpdateContent0()

        @JvmField
        val MEASUREMENT_KEY_PATHMANAGER_READY = getMeasurementKeyPathManagerReady0()

        @JvmField
        val MEASUREMENT_KEY_POI_LOADING = getMeasurementKeyPoiLoading0()

        @JvmField
        val MEASUREMENT_KEY_POI_SEARCH = getMeasurementKeyPoiSearch0()

        @JvmField
        val MEASUREMENT_AUTHENTICATE_DEVICE = getMeasurementAuthenticateDevice0()

        /*------------ PERFORMANCE MEASUREMENT KEYS -------*/

        private external fun getMeasurementKeyDataManagement0(): String

        /**
         * Each getter returns one key string. Within this code they are only called by the field
         * initializers above.
         */
        private external fun getMeasurementKeyDataDownload0(): String

        private external fun getMeasurementKeyDataProcess0(): String

        private external fun getMeasurementKeyDataManagerReady0(): String

        private external fun getMeasurementKeyDataManagementType0(): String

        private external fun getMeasurementKeyPointrConstruction0(): String

        private external fun getMeasurementKeyPointrStart0(): String

        private external fun getMeasurementKeyPointrStop0(): String

        private external fun getMeasurementKeyPathManagerCreatePathfinder0(): String

        private external fun getMeasurementKeyPathManagerReady0(): String

        private external fun getMeasurementKeyPathManagerUpdateContent0(): String

        private external fun getMeasurementKeyPoiLoading0(): String

        private external fun getMeasurementKeyPoiSearch0(): String

        private external fun getMeasurementAuthenticateDevice0(): String
    }

    /*---------- PUBLIC --------------------------------------*/

    /**
     * Enables or disables logging of measurement events.
     */
    fun setLogsEnabled(enabled: Boolean)

    /**
     * Provides the performance result for the measurement matching the given parameters.
     */
    fun getMeasurement(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult

    /**
     * Clears all measurements
     */
    fun clear()

    /**
     * Dumps the measurement results.
     *
     * @param filename name of the file in which to dump the measurements to
     */
    fun dumpResults(filename: String)

    /**
     * Begins a measurement described by the given parameters.
     */
    fun beginMeasurement(measurementParams: PerformanceMeasurementParams)

    /**
     * Parameters match to [beginMeasurement]
     *
     * @return end measurement result
     */
    fun endMeasurement(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult

    /**
     * Callback type for measurement completion. The interface is an Advertiser of this type, so
     * implementations accept it in addListener and removeListener.
     */
    @JniAccess(method = ["onPerformanceManagerMeasurementEnd"], source = ["PerformanceManagerListenerWrapper.hpp"])
    interface Listener : PTRListener {
        /**
         * Receives the parameters that identified the ended measurement, together with its result.
         */
        fun onPerformanceManagerMeasurementEnd(params: PerformanceMeasurementParams, result: PerformanceMeasurementResult)
    }

}
