/*
 * When invoked, logs that the scan configuration is null and then stops the owner's cycled BLE
 * scanner, with the stop posted to the UI thread.
 */
package com.brabevel

import com.brabevel.core.nativecore.wrappers.Plog

internal class BleScanStopper(
    private val owner: BleScanManager,
) : () -> Unit {
    public override fun invoke() {
        this.stopBleScan()
    }

    public fun stopBleScan() {
        Plog.i("Scan configuration is null. Stop Ble scanning")
        BleScanManager.getExecutor(this.owner).runOnUiThread {
            BleScanManager.getCycledLeScanner(this.owner).stop()
        }
    }
}
