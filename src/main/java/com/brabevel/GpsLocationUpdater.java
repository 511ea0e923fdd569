package com.brabevel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationRequest;
import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.receiver.GpsBroadcastReceiver;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.util.internal.PTRAdvertiserExtKt;

import java.util.Iterator;
import java.util.List;

/**
 * Requests fused location updates delivered to GpsBroadcastReceiver through a PendingIntent. Each
 * received Location is re-advertised to this advertiser's subscribers.
 */
public final class GpsLocationUpdater extends PTRAdvertiserImpl implements GpsBroadcastReceiver.Listener {

    @NonNull
    private final Context context;

    @NonNull
    private final PermissionManager permissionManager;

    @NonNull
    private final gf.a_2 fusedLocationClient;

    public GpsLocationUpdater(@NonNull Context context, @NonNull PermissionManager permissionManager) {
        this.context = context;
        this.permissionManager = permissionManager;
        int ignored = gf.h_2.a;
        this.fusedLocationClient = new ef.a_2(context, null, ef.a_2.i, qe.b_2.a, qe.e_2.b);
    }

    @Override
    public final void onGpsLocationsReceived(@NonNull List<Location> listOfGpsLocations) {
        // One advertise call per location, in list order. An empty list advertises nothing.
        Iterator<Location> it = listOfGpsLocations.iterator();
        while (it.hasNext()) {
            PTRAdvertiserExtKt.advertise(this, new GpsLocationAdvertiseFunction(it.next()));
        }
    }

    public final void startLocationUpdates(@NonNull GpsUpdateParams params) {
        // Only the while-in-use permission is checked. Without it, the method returns before
        // registering with the receiver.
        if (!this.permissionManager.getHasLocationPermissionWhileInUse()) {
            Plog.e("Location permission is not granted. Won't start to listen to gps updates!");
            return;
        }
        // Priority mapping: 1–2 become 100, 3–4 become 102, 5–7 become 104, and any other value,
        // including unknown ones, becomes 105.
        int gpsPriority = params.getGpsPriority();
        if (gpsPriority == 1 || gpsPriority == 2) {
            gpsPriority = 100;
        } else if (gpsPriority == 3 || gpsPriority == 4) {
            gpsPriority = 102;
        } else if (gpsPriority != 5 && gpsPriority != 6 && gpsPriority != 7) {
            gpsPriority = 105;
        } else {
            gpsPriority = 104;
        }
        // Seconds to milliseconds: 5 gives 5000 ms.
        long updateIntervalInMillis = (long) (params.getUpdateIntervalInSeconds() * 1000);
        LocationRequest locationRequest = new gf.g_2(updateIntervalInMillis, gpsPriority).a();
        // Added before the request is submitted, and kept registered even if the request throws
        // SecurityException.
        GpsBroadcastReceiver.Companion.addGpsListener(this);
        try {
            gf.a_2 fusedLocationClient = this.fusedLocationClient;
            Context context = this.context;
            // Start and stop must build the same Intent class, action and request code 0.
            // Otherwise the PendingIntent passed to removal would not match the registered one.
            Intent intent = new Intent(context, GpsBroadcastReceiver.class);
            intent.setAction("com.brabevel.core.receiver.GpsBroadcastReceiver.action.PROCESS_UPDATES");
            // The flag value differs for API 31 and later; keep it identical in
            // stopLocationUpdates.
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this.context, 0, intent, 167772160) : PendingIntent.getBroadcast(this.context, 0, intent, 134217728);
            qe.f_2 clientApi = (ef.a_2) fusedLocationClient;
            re.l_2 taskCall = new re.l_2();
            taskCall.e = new de.a_2(11, pendingIntent, locationRequest);
            taskCall.d = 2417;
            clientApi.b(1, taskCall.a());
        } catch (SecurityException e) {
            Plog.e("Location permission is not granted. SDK will not get GPS location updates: " + e);
        }
    }

    public final void stopLocationUpdates() {
        GpsBroadcastReceiver.Companion.removeGpsListener(this);
        gf.a_2 fusedLocationClient = this.fusedLocationClient;
        Intent intent = new Intent(this.context, GpsBroadcastReceiver.class);
        intent.setAction("com.brabevel.core.receiver.GpsBroadcastReceiver.action.PROCESS_UPDATES");
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this.context, 0, intent, 167772160) : PendingIntent.getBroadcast(this.context, 0, intent, 134217728);
        qe.f_2 clientApi = (ef.a_2) fusedLocationClient;
        re.l_2 taskCall = new re.l_2();
        taskCall.e = new ef.b_2(pendingIntent, 0);
        taskCall.d = 2418;
        clientApi.b(1, taskCall.a());
    }
}
