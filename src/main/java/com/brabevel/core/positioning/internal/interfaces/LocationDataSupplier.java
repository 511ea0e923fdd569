package com.brabevel.core.positioning.internal.interfaces;

import android.bluetooth.BluetoothDevice;

import com.brabevel.core.positioning.model.PositioningTypes.PositioningServiceState;

/**
 * Feeds the engine's positioning with beacon sightings, including those from the system's
 * background scan while the app sleeps.
 */
public interface LocationDataSupplier {
    void processBackgroundLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void startAndroidOBackgroundScan();

    void stopAndroidOBackgroundScan();

    /** Whether beacon positioning can run: permission, hardware and Bluetooth state. */
    PositioningServiceState getState();
}
