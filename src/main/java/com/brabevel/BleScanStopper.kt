package com.brabevel

import com.brabevel.BleScanManager as MapController

import com.brabevel.core.nativecore.wrappers.Plog

internal class BleScanStopper(
    private val owner: MapController,
) : () -> Unit {
    public override fun invoke() {
        this.stopBleScan()
    }

    /**
     * The log runs on the calling thread; stopping the scanner runs later on the UI thread.
     */
    public fun stopBleScan() {
        Plog.i("Scan configuration is null. Stop Ble scanning")
        MapController.getExecutor(this.owner).runOnUiThread {
            MapController.getCycledLeScanner(this.owner).stop()
        }
    }
}
