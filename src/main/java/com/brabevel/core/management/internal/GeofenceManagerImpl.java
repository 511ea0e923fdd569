/*
 * Wraps a native geofence manager, reached through the CppSharedPtr held by the
 * NativeListenerAdvertiser base, and offers three geofence queries. Each public query first calls
 * AnalyticsManagerKt.notifySDKUse and then passes this.nativeRef to a native method in the
 * "multiplatform" library, returning that list as is. Listener setup and removal go through the
 * native createNativeListener and removeListener0 overrides.
 */
package com.brabevel.core.management.internal;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.geofence.Geofence;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.GeofenceManager;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.CppSharedPtr;

import java.util.List;

public class GeofenceManagerImpl extends NativeListenerAdvertiser<GeofenceManager.Listener> implements GeofenceManager {
    private native List<Geofence> getGlobalGeofences0(CppSharedPtr cppSharedPtr);

    private native List<Geofence> getInsideGeofences0(CppSharedPtr cppSharedPtr);

    private native List<Geofence> getLevelGeofences0(CppSharedPtr cppSharedPtr, CppSharedPtr cppSharedPtr2);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr cppSharedPtr, GeofenceManager.Listener listener);

    @Override
    public native void removeListener0(CppSharedPtr cppSharedPtr, CppSharedPtr cppSharedPtr2);

    static {
        // Runs when the class initializes, so the library is present before any native method here
        // can be called.
        System.loadLibrary("multiplatform");
    }

    /**
     * The handle goes to the base class, which keeps it as nativeRef for the native calls below.
     */
    public GeofenceManagerImpl(CppSharedPtr cppSharedPtr, ConfigurationManager configurationManager) {
        super(cppSharedPtr);
        Plog.v("GeofenceManager: Constructed.");
    }

    @Override
    public final List<Geofence> getInsideGeofences() {
        AnalyticsManagerKt.notifySDKUse();
        return getInsideGeofences0(this.nativeRef);
    }

    @Override
    public final List<Geofence> getGlobalGeofences() {
        AnalyticsManagerKt.notifySDKUse();
        return getGlobalGeofences0(this.nativeRef);
    }

    @Override
    public final List<Geofence> getLevelGeofences(Site site) {
        AnalyticsManagerKt.notifySDKUse();
        // A null site throws NullPointerException here, because its cppSharedPtr is read before
        // the native call.
        return getLevelGeofences0(this.nativeRef, site.cppSharedPtr);
    }
}
