/*
 * Reacts to permission callbacks by asking Pointr to try starting its foreground service. Of the
 * five callbacks, only the three permission grants (Bluetooth, location and notification) do this,
 * and the two service-state updates do nothing. Each grant triggers a fresh attempt, so granting
 * several permissions leads to several tries.
 */
package com.brabevel.core.management;

final class PointrPermissionListener implements PermissionManager.Listener {

    /**
     * Held so the grant callbacks can pass it to Pointr's static helper.
     */
    final Pointr pointr;

    public PointrPermissionListener(Pointr pointr) {
        this.pointr = pointr;
    }

    @Override
    public final void onBluetoothPermissionGranted(BluetoothPermissionState bluetoothPermissionState) {
        Pointr.tryStartForegroundServiceOf(pointr);
    }

    @Override
    public final void onBluetoothServiceStateUpdate(BluetoothServiceState bluetoothServiceState) {

    }

    @Override
    public final void onLocationPermissionGranted(LocationPermissionState locationPermissionState) {
        Pointr.tryStartForegroundServiceOf(pointr);
    }

    @Override
    public final void onLocationServiceStateUpdate(boolean locationServiceActive) {

    }

    @Override
    public final void onNotificationPermissionGranted() {
        Pointr.tryStartForegroundServiceOf(pointr);

    }
}
