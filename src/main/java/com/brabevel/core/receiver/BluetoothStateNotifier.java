/*
 * Runnable that the receiver's thread pool runs to deliver one Bluetooth notice. Event type 0
 * calls onBluetoothRestored, and any other value calls onBluetoothCorrupted.
 */
package com.brabevel.core.receiver;

public final class BluetoothStateNotifier implements Runnable {

    public final int eventType;
    public final BluetoothStateChangeReceiver.Listener listener;


    public BluetoothStateNotifier(BluetoothStateChangeReceiver.Listener listener, int en) {
        this.eventType = en;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                this.listener.onBluetoothRestored();
                return;
            default:
                this.listener.onBluetoothCorrupted();
        }
    }
}
