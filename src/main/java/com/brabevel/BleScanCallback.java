/*
 * Receives Android BLE scan callbacks and turns them into calls on the CycledLeScanner given at
 * construction. Each single or batched ScanResult is wrapped in a ScanResultAdvertiser and passed
 * to scanner.advertise, one call per result. The scanner's background count is read only to decide
 * whether to write an extra log line. Failures are sorted by the platform's ScanCallback error
 * codes, and registration or unsupported-feature failures are also sent as local broadcasts
 * through the scanner's context.
 */
package com.brabevel;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.brabevel.core.bluetooth.scanner.CycledLeScanCallback;
import com.brabevel.core.nativecore.wrappers.Plog;

import java.util.List;

/**
 * Hands every BLE scan result to the owning CycledLeScanner. It reports failures in the log and, for
 * two codes, also by broadcast.
 */
final class BleScanCallback extends ScanCallback {
    /**
     * Set once in the constructor and read by every callback; its context also addresses the
     * failure broadcasts.
     */
    final CycledLeScanner scanner;
    public BleScanCallback(CycledLeScanner beaconScanner) {
        this.scanner = beaconScanner;
    }
    private static void forwardLeScan(ScanResult result, CycledLeScanCallback callback) {
        callback.onLeScan(result);
    }
    private static void deliverLeScan(ScanResult result, CycledLeScanCallback callback) {
        callback.onLeScan(result);
    }
    /**
     * Both public helpers end in the same callback.onLeScan(result) call, and neither touches the
     * scanner field.
     */
    public static void deliverToCallback(ScanResult result, CycledLeScanCallback callback) {
        deliverLeScan(result, callback);
    }

    public static void forwardToCallback(ScanResult result, CycledLeScanCallback callback) {
        forwardLeScan(result, callback);
    }
    @Override
    public final void onBatchScanResults(List results) {
        Plog.v("got batch records");
        // The platform hands a raw List here, so each element is cast to ScanResult. An empty
        // batch advertises nothing, but the background check below still runs.
        for(ScanResult next : (List<ScanResult>) results) {
            // Batch results are tagged 1, while single results in onScanResult are tagged 0.
            scanner.advertise(new ScanResultAdvertiser(1, next));
        }

        if (CycledLeScanner.getBackgroundCount(scanner) > 0L)
            Plog.v("got a filtered batch scan result in the background.");
    }

    @Override
    public final void onScanFailed(int errorCode) {
        switch (errorCode) {
            case 1:
                Plog.i("A BLE scan with the same settings is already started by the app");
                return;

            case 2:
                // Code 2 broadcasts under ON_SCAN_FAILED while code 4 uses ON_START_SCAN_FAILED;
                // receivers read the code from the ERROR_CODE extra.
                Intent intentFailedScan = new Intent("ON_SCAN_FAILED");
                intentFailedScan.putExtra("ERROR_CODE", errorCode);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(scanner.context).sendBroadcast(intentFailedScan);
                Plog.e("Scan failed: app cannot be registered");
                return;

            case 3:
                Plog.e("Scan failed: internal error");
                return;

            case 4:
                Intent intentFeatureUnsupportedFailure = new Intent("ON_START_SCAN_FAILED");
                intentFeatureUnsupportedFailure.putExtra("ERROR_CODE", errorCode);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(scanner.context).sendBroadcast(intentFeatureUnsupportedFailure);
                Plog.e("Scan failed: power optimized scan feature is not supported");
                return;

            default:
                Plog.e("Scan failed with unknown error (errorCode=" + errorCode + ')');
        }
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        Plog.v("got scan result");
        scanner.advertise(new ScanResultAdvertiser(0, result));

        if (CycledLeScanner.getBackgroundCount(scanner) > 0L)
            Plog.v("got a filtered scan result in the background.");
    }

}
