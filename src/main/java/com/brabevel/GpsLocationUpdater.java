/*
 * Receives GPS fixes from the fused location provider by broadcast and passes each one to
 * subscribed listeners. startLocationUpdates checks the while-in-use permission, maps the
 * requested priority and interval onto a LocationRequest, and registers this object with
 * GpsBroadcastReceiver. It then asks the fused client to send updates to a PendingIntent aimed at
 * that receiver. The receiver calls onGpsLocationsReceived, which advertises every location to the
 * subscribers. stopLocationUpdates removes the listener and cancels updates with an equal
 * PendingIntent.
 */
package com.brabevel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.positioning.internal.gps.PTRGpsLocationProviderClient;
import com.brabevel.core.receiver.GpsBroadcastReceiver;
import com.brabevel.core.util.PTRAdvertiserImpl;

import java.util.Iterator;
import java.util.List;

public final class GpsLocationUpdater extends PTRAdvertiserImpl<PTRGpsLocationProviderClient.Listener>
        implements PTRGpsLocationProviderClient, GpsBroadcastReceiver.Listener {

    @NonNull
    private final Context context;

    @NonNull
    private final PermissionManager permissionManager;

    @NonNull
    private final FusedLocationProviderClient fusedLocationClient;

    public GpsLocationUpdater(@NonNull Context context, @NonNull PermissionManager permissionManager) {
        this.context = context;
        this.permissionManager = permissionManager;
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public final void onGpsLocationsReceived(@NonNull List<? extends Location> listOfGpsLocations) {
        // Subscribers get the locations one by one, in list order; an empty list advertises
        // nothing.
        Iterator<? extends Location> it = listOfGpsLocations.iterator();
        while (it.hasNext()) {
            final Location location = it.next();
            advertise(listener -> listener.onGpsLocationReceived(location));
        }
    }

    public final void startLocationUpdates(@NonNull LocationRequestParams params) {
        if (!this.permissionManager.getHasLocationPermissionWhileInUse()) {
            Plog.e("Location permission is not granted. Won't start to listen to gps updates!");
            return;
        }
        int gpsPriority = params.getGpsPriority();
        // Maps the requested priority onto a LocationRequest priority: 1 or 2 becomes 100, 3 or 4
        // becomes 102, 5, 6 or 7 becomes 104, and any other value, 0 included, becomes 105.
        if (gpsPriority == 1 || gpsPriority == 2) {
            gpsPriority = 100;
        } else if (gpsPriority == 3 || gpsPriority == 4) {
            gpsPriority = 102;
        } else if (gpsPriority != 5 && gpsPriority != 6 && gpsPriority != 7) {
            gpsPriority = 105;
        } else {
            gpsPriority = 104;
        }
        // Converts seconds to milliseconds; for example, 5 seconds gives 5000 ms.
        long updateIntervalInMillis = (long) (params.getUpdateIntervalInSeconds() * 1000);
        LocationRequest locationRequest = new LocationRequest.Builder(gpsPriority, updateIntervalInMillis).build();
        GpsBroadcastReceiver.Companion.addGpsListener(this);
        try {
            Context context = this.context;
            Intent intent = new Intent(context, GpsBroadcastReceiver.class);
            intent.setAction("com.brabevel.core.receiver.GpsBroadcastReceiver.action.PROCESS_UPDATES");
            // From Android S on, a PendingIntent must state its mutability, so FLAG_MUTABLE is
            // added there. The same request code 0, component and action are used in
            // stopLocationUpdates, so both calls resolve to the same PendingIntent.
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE) : PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent);
        } catch (SecurityException e) {
            Plog.e("Location permission is not granted. SDK will not get GPS location updates: " + e);
        }
    }

    /** Same as startLocationUpdates; the name the GPS tracking manager uses. */
    public final void requestLocationUpdates(@NonNull LocationRequestParams params) {
        startLocationUpdates(params);
    }

    /** Same as stopLocationUpdates; the name the GPS tracking manager uses. */
    public final void removeLocationUpdates() {
        stopLocationUpdates();
    }

    public final void stopLocationUpdates() {
        GpsBroadcastReceiver.Companion.removeGpsListener(this);
        Intent intent = new Intent(this.context, GpsBroadcastReceiver.class);
        intent.setAction("com.brabevel.core.receiver.GpsBroadcastReceiver.action.PROCESS_UPDATES");
        // Builds an intent equal to the one in startLocationUpdates, so removeLocationUpdates
        // cancels the registered request.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE) : PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.fusedLocationClient.removeLocationUpdates(pendingIntent);
    }
}
