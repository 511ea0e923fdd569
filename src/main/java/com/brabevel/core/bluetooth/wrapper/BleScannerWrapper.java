package com.brabevel.core.bluetooth.wrapper;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;

/**
 * The BLE scanning the SDK's parts subscribe to, each with its own scan configuration.
 */
public interface BleScannerWrapper {

    /**
     * A subscriber to BLE scanning: it gets every scan result and the end of each scan cycle.
     */
    interface Listener {
        void onScanResult(@NonNull ScanResult scanResult);

        void onCycleEnd();
    }
}
