package com.brabevel.core.map.views

/**
 * Action of the BLE-off toast message that handles the Bluetooth state.
 */
internal class BleOffToastAction(
    private val fragment: PTRMapWidgetFragment
) : () -> Unit {

    /**
     * Delegates to the fragment; this class holds no Bluetooth logic itself.
     */
    override fun invoke() {
        fragment.handleBluetoothStateAction()
    }
}
