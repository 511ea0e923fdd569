/*
 * Runnable that calls setScanning(Boolean.TRUE) on the BeaconScanner it was built with, holding no
 * other state.
 */
package com.brabevel;

final class BooleanCallbackRunner implements Runnable {
    final BeaconScanner callback;

    public BooleanCallbackRunner(BeaconScanner beaconScanner) {
        this.callback = beaconScanner;
    }

    @Override
    public final void run() {
        this.callback.setScanning(Boolean.TRUE);
    }
}
