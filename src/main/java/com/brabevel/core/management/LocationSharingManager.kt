/*
 * Declares the operations for sharing location with peers: starting and stopping sessions,
 * fetching asset, peer and subscriber data, and managing subscriptions. Every method returns
 * nothing, so the fetches and the session start report back only through the callback objects
 * passed in, and listeners register through Advertiser.
 */
package com.brabevel.core.management

import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetAssetsCallback
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetLocationsCallback
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.GetSubscribersCallback
import com.brabevel.core.locationsharing.interfaces.cppLocationSharingCallbacks.SessionSharingCallback
import com.brabevel.core.locationsharing.models.LocationSharingDirection
import com.brabevel.core.locationsharing.models.LocationSharingNotificationType
import com.brabevel.core.locationsharing.models.LocationSharingPeerType
import com.brabevel.core.management.interfaces.Advertiser

/**
 * Shares the user's location with peers and reads theirs.
 */
public interface LocationSharingManager : Advertiser<LocationSharingManager.Listener> {

    /**
     * Listener interface for [LocationSharingManager].
     */
    public interface Listener : PTRListener

    /**
     * The session is named by sessionId, the same value stopSharingSession takes to end it. The
     * recipients list is untyped, so this signature puts no check on its elements.
     */
    public fun startSharingSession(sessionId: String, durationInUtcSeconds: Long, sessionSharingCallback: SessionSharingCallback, notificationType: LocationSharingNotificationType, direction: LocationSharingDirection, recipients: List<*>)

    public fun stopSharingSession(sessionId: String)

    /**
     * This and getLocations both answer through a GetLocationsCallback. This one narrows the
     * request to one asset id, while getLocations narrows it to a peer type.
     */
    public fun getAssetLocations(assetId: String, sinceInUtcSeconds: Long, getLocationsCallback: GetLocationsCallback)

    public fun getAssets(getAssetsCallback: GetAssetsCallback, sinceInUtcSeconds: Long)

    public fun getLocations(peerType: LocationSharingPeerType, sinceInUtcSeconds: Long, getLocationsCallback: GetLocationsCallback)

    public fun getSubscribers(getSubscribersCallback: GetSubscribersCallback)

    public fun setExternalUserId(externalUserId: String)

    public fun subscribe(subscriberId: String, peerId: String, peerType: LocationSharingPeerType)

    /**
     * This pairs with subscribe on peerId and peerType, but it takes no subscriberId.
     */
    public fun unsubscribe(peerId: String, peerType: LocationSharingPeerType)
}
