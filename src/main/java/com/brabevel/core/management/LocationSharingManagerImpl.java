/*
 * Exposes the native location sharing manager: sharing sessions, asset and peer location queries,
 * subscriptions and the external user id. Every public method reports SDK use to analytics and
 * then passes its arguments, with the native pointer first, straight to a matching native method.
 * None of the methods return a value, so query results come back through the callback objects
 * passed in, and this class keeps no reference to them. Enum arguments cross as enum objects, not
 * as their integer codes.
 */
package com.brabevel.core.management;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetAssetsCallback;
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetLocationsCallback;
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetSubscribersCallback;
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.SessionSharingCallback;
import com.brabevel.core.locationsharing.models.LocationSharingDirection;
import com.brabevel.core.locationsharing.models.LocationSharingNotificationType;
import com.brabevel.core.locationsharing.models.LocationSharingPeerType;
import com.brabevel.core.util.CppSharedPtr;

import java.util.List;

class LocationSharingManagerImpl extends NativeListenerAdvertiser<LocationSharingManager.Listener> implements LocationSharingManager {

    static {
        // All the native methods below come from this library.
        System.loadLibrary("multiplatform");
    }

    public LocationSharingManagerImpl(CppSharedPtr nativePtr) {
        super(nativePtr);
    }

    /**
     * Recipients are typed as strings here while the public method takes a raw List, so element
     * types are not checked in Java.
     */
    private native void startSharingSession0(CppSharedPtr nativeRef, String sessionId, long durationInUtcSeconds, SessionSharingCallback sessionSharingCallback, LocationSharingNotificationType notificationType, LocationSharingDirection direction, List<String> recipients);

    private native void stopSharingSession0(CppSharedPtr nativeRef, String sessionId);

    private native void getAssetLocations0(CppSharedPtr nativeRef, String assetId, long sinceInUtcSeconds, GetLocationsCallback getLocationsCallback);

    /**
     * The callback comes before the timestamp here, unlike the other query methods; the public
     * method keeps the same order.
     */
    private native void getAssets0(CppSharedPtr nativeRef, GetAssetsCallback getAssetsCallback, long sinceInUtcSeconds);

    private native void getLocations0(CppSharedPtr nativeRef, LocationSharingPeerType peerType, long sinceInUtcSeconds, GetLocationsCallback getLocationsCallback);

    private native void getSubscribers0(CppSharedPtr nativeRef, GetSubscribersCallback getSubscribersCallback);

    private native void setExternalUserId0(CppSharedPtr nativeRef, String externalUserId);

    private native void subscribe0(CppSharedPtr nativeRef, String subscriberId, String peerId, LocationSharingPeerType peerType);

    private native void unsubscribe0(CppSharedPtr nativeRef, String peerId, LocationSharingPeerType peerType);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr nativeRef, LocationSharingManager.Listener listener);

    @Override
    public final void startSharingSession(String sessionId, long durationInUtcSeconds, SessionSharingCallback sessionSharingCallback, LocationSharingNotificationType notificationType, LocationSharingDirection direction, List recipients) {
        AnalyticsManagerKt.notifySDKUse();
        startSharingSession0(nativeRef, sessionId, durationInUtcSeconds, sessionSharingCallback, notificationType, direction, recipients);
    }

    @Override
    public final void stopSharingSession(String sessionId) {
        AnalyticsManagerKt.notifySDKUse();
        stopSharingSession0(nativeRef, sessionId);
    }

    @Override
    public final void getAssetLocations(String assetId, long sinceInUtcSeconds, GetLocationsCallback getLocationsCallback) {
        AnalyticsManagerKt.notifySDKUse();
        getAssetLocations0(nativeRef, assetId, sinceInUtcSeconds, getLocationsCallback);
    }

    @Override
    public final void getAssets(GetAssetsCallback getAssetsCallback, long sinceInUtcSeconds) {
        AnalyticsManagerKt.notifySDKUse();
        getAssets0(nativeRef, getAssetsCallback, sinceInUtcSeconds);
    }

    @Override
    public final void getLocations(LocationSharingPeerType peerType, long sinceInUtcSeconds, GetLocationsCallback getLocationsCallback) {
        AnalyticsManagerKt.notifySDKUse();
        getLocations0(nativeRef, peerType, sinceInUtcSeconds, getLocationsCallback);
    }

    @Override
    public final void getSubscribers(GetSubscribersCallback getSubscribersCallback) {
        AnalyticsManagerKt.notifySDKUse();
        getSubscribers0(nativeRef, getSubscribersCallback);
    }

    @Override
    public native void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

    @Override
    public final void setExternalUserId(String externalUserId) {
        AnalyticsManagerKt.notifySDKUse();
        setExternalUserId0(nativeRef, externalUserId);
    }

    @Override
    public final void subscribe(String subscriberId, String peerId, LocationSharingPeerType peerType) {
        AnalyticsManagerKt.notifySDKUse();
        subscribe0(nativeRef, subscriberId, peerId, peerType);
    }

    @Override
    public final void unsubscribe(String peerId, LocationSharingPeerType peerType) {
        AnalyticsManagerKt.notifySDKUse();
        unsubscribe0(nativeRef, peerId, peerType);
    }
}
