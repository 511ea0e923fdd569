/*
 * Gives the SDK one place to start and stop platform BLE scans. Each call looks up the platform
 * scanner again through scanner(), so a permission grant or Bluetooth change between calls is
 * picked up. When scanning is unavailable, startScan reports it by returning false, while stopScan
 * just returns. Failures thrown by the platform scanner are logged instead of reaching the caller.
 */
package com.brabevel.core.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.brabevel.core.nativecore.wrappers.Plog;

import java.util.List;

/**
 * Thin access to the platform's BLE scanner. Every call checks that Bluetooth is on and, from
 * Android 12, that the scan permission is granted; otherwise it only logs.
 */
public class BleScanner {

    private final Context context;

    public BleScanner(Context context) {
        // Keeps the application context when one exists, so this long-lived object does not hold
        // on to an activity; it falls back to the given context otherwise.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private BluetoothLeScanner scanner() {
        // The runtime BLUETOOTH_SCAN permission exists only from API 31, so older devices skip
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Plog.w("BLUETOOTH_SCAN permission not granted, BLE scanning is off");
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // A null adapter means the device has no Bluetooth, and a disabled adapter cannot scan, so
        // both cases give null.
        if (adapter == null || !adapter.isEnabled()) {
            Plog.w("Bluetooth is off or missing, BLE scanning is off");
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    /** Starts a scan; returns false when no scan could be started. */
    @SuppressWarnings("MissingPermission")
    public boolean startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        // A null scanner here means permission is missing or Bluetooth is off or absent, and that
        // is reported as false.
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            return false;
        }
        // The platform can still throw, for example if Bluetooth goes off between the check and
        // the call, so the failure is turned into false.
        try {
            scanner.startScan(filters, settings, callback);
            return true;
        } catch (RuntimeException e) {
            Plog.e("Could not start BLE scan: " + e);
            return false;
        }
    }

    @SuppressWarnings("MissingPermission")
    public void stopScan(ScanCallback callback) {
        // If Bluetooth is off or permission is gone, nothing is stopped and the caller is not
        // told.
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            return;
        }
        try {
            scanner.stopScan(callback);
        } catch (RuntimeException e) {
            Plog.e("Could not stop BLE scan: " + e);
        }
    }
}
