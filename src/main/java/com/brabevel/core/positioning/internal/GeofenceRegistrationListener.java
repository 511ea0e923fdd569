/*
 * Registers the app's geofences once 'Always' location permission is first granted. As a
 * PermissionManager listener, it reacts only to a location grant of Always: it takes the geofence
 * events held by the supplier and passes them to registerGeofenceEventsToGoogle, then detaches
 * itself. A later grant therefore causes no second registration unless the listener is added
 * again. Bluetooth, notification and service-state callbacks do nothing.
 */
package com.brabevel.core.positioning.internal;

import com.brabevel.core.management.BluetoothPermissionState;
import com.brabevel.core.management.BluetoothServiceState;
import com.brabevel.core.management.LocationPermissionState;
import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.nativecore.wrappers.Plog;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to {@link PermissionManager} events to register for Geofence events
 */
final class GeofenceRegistrationListener implements PermissionManager.Listener {

    final LocationDataSupplierImpl locationDataSupplier;

    public GeofenceRegistrationListener(LocationDataSupplierImpl locationDataSupplier) {
        this.locationDataSupplier = locationDataSupplier;
    }

    @Override
    public final void onLocationPermissionGranted(LocationPermissionState locationPermissionState) {
        // Register the user to GPS geofence events if APP has `ALWAYS` location permission state
        if (locationPermissionState == LocationPermissionState.Always) {
            Plog.v("'Always' location permission granted. Will register to geofences.");
            // Copies the supplier's geofence events into a new ArrayList, so registration works on
            // a snapshot taken at the moment of the grant.
            List geofenceEvents = new ArrayList<>(LocationDataSupplierImpl.getGeofenceEvents(locationDataSupplier));
            locationDataSupplier.registerGeofenceEventsToGoogle(geofenceEvents);
            // Unsubscribing here makes registration one-shot, and the method returns right after
            // it. Grants other than Always leave the listener attached, so it keeps waiting for
            // Always.
            Pointr.getPointr().getPermissionManager().removeListener(this);
        }
    }

    @Override
    public final void onBluetoothPermissionGranted(BluetoothPermissionState bluetoothPermissionState) {
        // Do nothing yet...
    }

    @Override
    public final void onNotificationPermissionGranted() {
        // Do nothing yet...
    }

    @Override
    public final void onLocationServiceStateUpdate(boolean b) {
        // Do nothing yet...
    }

    @Override
    public final void onBluetoothServiceStateUpdate(BluetoothServiceState bluetoothServiceState) {
        // Do nothing yet...
    }

}
