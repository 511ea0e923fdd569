package com.brabevel;

import android.content.Context;

import com.brabevel.core.bluetooth.BleScanner;
import com.brabevel.core.management.ConfigurationManager;

/**
 * The cycled BLE scanner the SDK runs for positioning and geofences, set up with the geofence
 * manager's scan and silent periods for the app's state when it is created.
 */
public final class GeofenceScanner extends CycledLeScanner {

    public GeofenceScanner(Context context, long scanPeriodMillis, long betweenScanPeriodMillis, boolean foreground,
            BleScanner bleScanner, ConfigurationManager configurationManager) {
        super(context, scanPeriodMillis, betweenScanPeriodMillis, foreground, bleScanner, configurationManager);
    }
}
