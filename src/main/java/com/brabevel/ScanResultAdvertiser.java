/*
 * Carries one scan result to an advertised subscriber. Kind 0 passes it to
 * BleScanCallback.deliverToCallback, and any other kind to BleScanCallback.forwardToCallback.
 */
package com.brabevel;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabevel.core.bluetooth.scanner.CycledLeScanCallback;
import com.brabevel.core.util.AdvertiseFunction;

public final class ScanResultAdvertiser implements AdvertiseFunction {
    public final int kind;

    public final ScanResult scanResult;

    public ScanResultAdvertiser(int kind, @NonNull ScanResult scanResult) {
        this.kind = kind;
        this.scanResult = scanResult;
    }

    @Override
    public final void advertise(@Nullable Object obj) {
        int kind = this.kind;
        ScanResult result = this.scanResult;
        // The subscriber object must be a CycledLeScanCallback, otherwise this cast throws
        // ClassCastException.
        CycledLeScanCallback cycledLeScanCallback = (CycledLeScanCallback) obj;
        switch (kind) {
            case 0:
                BleScanCallback.deliverToCallback(result, cycledLeScanCallback);
                return;
            default:
                BleScanCallback.forwardToCallback(result, cycledLeScanCallback);
                return;
        }
    }
}
