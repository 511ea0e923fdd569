/*
 * Wraps a native feature-type coordinator that is reached through a native reference. Listeners
 * are attached with addListener0 and detached with removeListener0, under the
 * NativeListenerAdvertiser base class. isOfClass0 is a direct native query. The listener callback
 * has no arguments, so a listener must query again to learn what changed. The companion loads the
 * native library before any external method runs.
 */
package com.brabevel.core.featuretype

import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.management.PTRListener
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

// Wrapper for feature type coordinator cpp implementation
open class FeatureTypeCoordinator(nativeRef: CppSharedPtr) : NativeListenerAdvertiser<PTRListener>(nativeRef) {

    final override fun createNativeListener(ptr: CppSharedPtr, listener: PTRListener): CppSharedPtr {
        // The cast throws ClassCastException for a PTRListener that does not implement this
        // class's Listener.
        return addListener0(ptr, listener as Listener)
    }

    /* Added listener to feature type coordinator that will be alerted every time
    * feature types change occur */
    open external fun addListener0(nativeRef: CppSharedPtr, listener: Listener): CppSharedPtr

    /**
     * Returns the native answer for a type string and an integer class code, with no conversion in
     * Kotlin.
     */
    external fun isOfClass0(nativeRef: CppSharedPtr, type: String, expectedClass: Int): Boolean

    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)

    @JniAccess(
        method = ["constructor"],
        source = ["FeatureTypeCoordinatorListenerWrapper"]
    )
    interface Listener : PTRListener {
        fun onFeatureTypeCoordinatorFeatureTypesChanged()
    }

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
