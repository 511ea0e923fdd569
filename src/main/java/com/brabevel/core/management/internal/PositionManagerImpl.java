/*
 * Wraps a native positioning manager through the CppSharedPtr kept by the NativeListenerAdvertiser
 * base. The three read methods each report SDK use through AnalyticsManagerKt.notifySDKUse and
 * then ask the native side for the service state, the current calculated location or the last
 * valid one. feedCalculatedLocation goes the other way and pushes an externally produced location
 * to the native side. The native methods come from the "multiplatform" library, which is loaded
 * when the class initializes.
 */
package com.brabevel.core.management.internal;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.PositioningTypes;
import com.brabevel.core.util.CppSharedPtr;

public class PositionManagerImpl extends NativeListenerAdvertiser<PositionManager.Listener> implements PositionManager {
    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr cppSharedPtr, PositionManager.Listener listener);

    private native void feedExternalCalculatedLocation0(CppSharedPtr cppSharedPtr, CalculatedLocation calculatedLocation);

    private native CalculatedLocation getCurrentLocation0(CppSharedPtr cppSharedPtr);

    private native CalculatedLocation getLastValidLocation0(CppSharedPtr cppSharedPtr);

    private native PositioningTypes.PositioningServiceState getServiceState0(CppSharedPtr cppSharedPtr);

    @Override
    public native void removeListener0(CppSharedPtr cppSharedPtr, CppSharedPtr cppSharedPtr2);

    static {
        System.loadLibrary("multiplatform");
    }

    public PositionManagerImpl(CppSharedPtr cppSharedPtr) {
        super(cppSharedPtr);
    }

    @Override
    public final PositioningTypes.PositioningServiceState getState() {
        AnalyticsManagerKt.notifySDKUse();
        return getServiceState0(this.nativeRef);
    }

    @Override
    public final CalculatedLocation getCurrentCalculatedLocation() {
        AnalyticsManagerKt.notifySDKUse();
        return getCurrentLocation0(this.nativeRef);
    }

    /**
     * Calls a different native query from getCurrentCalculatedLocation, so its result can differ
     * from the current location.
     */
    @Override
    public final CalculatedLocation getLastValidCalculatedLocation() {
        AnalyticsManagerKt.notifySDKUse();
        return getLastValidLocation0(this.nativeRef);
    }

    /**
     * Unlike the getters, this write path makes no notifySDKUse call; the location goes straight
     * to the native manager.
     */
    public final void feedCalculatedLocation(CalculatedLocation calculatedLocation) {
        feedExternalCalculatedLocation0(this.nativeRef, calculatedLocation);
    }
}
