/*
 * Wraps a native path-finding session held through a shared pointer. The getters read the source,
 * destination, current path, state, failure message and live direction from native code on each
 * access. Each listener's native registration handle is kept in a map so that the same
 * registration can be removed later. The native library is loaded when the class is first
 * initialized.
 */
package com.brabevel.core.pathfinding.session

import android.util.ArrayMap
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.LiveDirectionMessageType
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import com.brabevel.core.util.internal.orElse

@JniAccess(source = ["PathManager.cpp", "PathSessionListenerWrapper.hpp"])
class PathSession(private val cppRef: CppSharedPtr) {
    /**
     * Maps each registered listener to the native handle returned by addListener0. It is only
     * touched inside the synchronized add and remove methods.
     */
    private val listeners = ArrayMap<PathSessionListener, CppSharedPtr>()

    /**
     * Set once during construction from the destination read at that moment, and not refreshed
     * afterwards. It is null when that destination is not a PTRMapViewMarker.
     */
    var destinationMarker: PTRMapViewMarker? = destination as? PTRMapViewMarker

    val source: LocationAware
        get() = getSource0(cppRef)

    val destination: LocationAware
        get() = getDestination0(cppRef)

    val currentPath: Path?
        get() = getCurrentPath0(cppRef).orElse {
            Plog.w("Current path does not exist")
            null
        }

    val isLevelChange: Boolean
        get() = liveDirection.messageType == LiveDirectionMessageType.DownwardTransition
                || liveDirection.messageType == LiveDirectionMessageType.UpwardTransition


    /**
     * The native ordinal is mapped to the enum, so 3 becomes Arrived. Any value outside 0 to 5
     * throws IllegalArgumentException.
     */
    val state: PathSessionState
        get() = PathSessionState.getStateFromOrdinal(getState0(cppRef))

    val failureMessage: String?
        get() {
            val reason = getFailureMessage0(cppRef)

            // An empty native message is reported as null, so callers only need to test for null.
            if (reason.isNullOrEmpty()) {
                return null
            }

            return reason
        }

    val liveDirection: LiveDirection
        get() = getLiveDirection0(cppRef)

    fun abort() {
        abort0(cppRef)
    }

    @Synchronized
    fun addListener(listener: PathSessionListener) {
        // A listener that is already in the map is ignored, so it is not registered natively a
        // second time.
        if (!listeners.containsKey(listener)) {
            listeners[listener] = addListener0(cppRef, listener)
        }
    }

    @Synchronized
    fun removeListener(listener: PathSessionListener) {
        val listenerRef = listeners.remove(listener)

        if (listenerRef != null) {
            removeListener0(cppRef, listenerRef)
        }
    }

    private external fun addListener0(cppObject: CppSharedPtr, pathSessionListener: PathSessionListener): CppSharedPtr

    private external fun removeListener0(cppObject: CppSharedPtr, cppListener: CppSharedPtr)

    private external fun getSource0(cppObject: CppSharedPtr): LocationAware

    private external fun getDestination0(cppObject: CppSharedPtr): LocationAware

    private external fun getCurrentPath0(cppObject: CppSharedPtr): Path?

    private external fun getState0(cppObject: CppSharedPtr): Int

    private external fun getFailureMessage0(cppObject: CppSharedPtr): String?

    private external fun getLiveDirection0(cppSharedPtr: CppSharedPtr): LiveDirection

    private external fun abort0(cppObject: CppSharedPtr)

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
