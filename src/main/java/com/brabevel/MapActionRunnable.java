/*
 * Runs one of five MapController scanning or configuration operations, chosen by an integer action
 * id fixed at construction, so a single Runnable class stands in for several tasks. Ids 0 to 3
 * each select one operation.
 */
package com.brabevel;

public final class MapActionRunnable implements Runnable {
    public final int actionId;
    public final MapController target;

    public MapActionRunnable(MapController mapController, int actionId) {
        this.actionId = actionId;
        this.target = mapController;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        MapController target = this.target;
        switch (actionId) {
            case 0:
                ActionHelper.stopBleScanFromOutside(target);
                return;
            case 1:
                MapController.stopScanningOnExecutor(target);
                return;
            case 2:
                MapController.stopAndClearConfigAsync(target);
                return;
            case 3:
                MapController.startScanningAsync(target);
                return;
            // Any other id, including negative ones, restarts scanning.
            default:
                MapController.restartScanningAsync(target);
                return;
        }
    }
}
