package com.brabevel.core.bluetooth.scanner;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;

/**
 * Receives what a cycled BLE scanner finds: each scan result as it arrives, and the end of every
 * scan cycle.
 */
public interface CycledLeScanCallback {
    void onLeScan(@NonNull ScanResult scanResult);

    void onCycleEnd();
}
