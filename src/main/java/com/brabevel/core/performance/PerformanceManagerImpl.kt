package com.brabevel.core.performance

import com.brabevel.core.util.CppSharedPtr

/**
 * Implements PerformanceManager by forwarding each call to a native method. It keeps the native
 * handle returned for every registered listener so the registration can be released on removal.
 */
class PerformanceManagerImpl : PerformanceManager {

    /**
     * Maps each listener to its native handle. A listener has an entry only while it is registered
     * natively.
     */
    private val listenerPointers = mutableMapOf<PerformanceManager.Listener, CppSharedPtr>()

    /**
     * Loads the native library before any external method in this class runs.
     */
    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    private external fun beginMeasurement0(measurementParams: PerformanceMeasurementParams)

    private external fun clear0()

    private external fun dumpResults0(filename: String)

    private external fun endMeasurement0(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult

    private external fun getMeasurement0(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult

    private external fun setLogsEnabled0(enabled: Boolean)

    /*---------- PUBLIC --------------------------------------*/

    override fun addListener(listener: PerformanceManager.Listener) {
        // Adding the same listener again keeps its existing native handle.
        if (listenerPointers.containsKey(listener)) return
        // The handle returned by native registration is what removeListener0 later needs to find
        // this registration.
        val listenerPtr = addListener0(listener)
        listenerPointers[listener] = listenerPtr
    }

    external fun addListener0(listener: PerformanceManager.Listener): CppSharedPtr

    override fun beginMeasurement(measurementParams: PerformanceMeasurementParams) {
        beginMeasurement0(measurementParams)
    }

    override fun clear() {
        clear0()
    }

    override fun dumpResults(filename: String) {
        dumpResults0(filename)
    }

    override fun endMeasurement(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult {
        return endMeasurement0(measurementParams)
    }

    override fun getMeasurement(measurementParams: PerformanceMeasurementParams): PerformanceMeasurementResult {
        return getMeasurement0(measurementParams)
    }

    /**
     * Removing a listener that was never added, or was already removed, does nothing. Otherwise
     * the native registration is released before the map entry is dropped.
     */
    override fun removeListener(listener: PerformanceManager.Listener) {
        listenerPointers[listener]?.let {
            removeListener0(it)
            listenerPointers.remove(listener)
        }
    }

    external fun removeListener0(listenerPtr: CppSharedPtr)

    override fun setLogsEnabled(enabled: Boolean) {
        setLogsEnabled0(enabled)
    }

}
