package com.brabevel.core.management

import com.brabevel.core.geofence.Geofence
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Site

/**
 * Gives the geofences of the sites and those the user is inside.
 */
public interface GeofenceManager : Advertiser<GeofenceManager.Listener> {

    /**
     * Listener interface for [GeofenceManager].
     */
    public interface Listener : PTRListener

    public val insideGeofences: List<Geofence>?

    public val globalGeofences: List<Geofence>?

    public fun getLevelGeofences(site: Site): List<Geofence>?
}
