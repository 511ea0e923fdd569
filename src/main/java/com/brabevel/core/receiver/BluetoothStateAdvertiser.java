/*
 * Advertise function that BluetoothStateChangeReceiver passes to its advertiser for each listener.
 * It casts the given object to a Listener and, by its event type, hands a restored or corrupted
 * notice to the receiver's thread pool.
 */
package com.brabevel.core.receiver;

import com.brabevel.core.util.AdvertiseFunction;

public final class BluetoothStateAdvertiser implements AdvertiseFunction {

    public final int eventType;
    public final  BluetoothStateChangeReceiver receiver;

    public BluetoothStateAdvertiser(BluetoothStateChangeReceiver receiver, int eventType) {
        this.eventType = eventType;
        this.receiver = receiver;
    }

    @Override
    public final void advertise(Object obj) {
        // Any object that is not a Listener makes this cast throw ClassCastException.
        BluetoothStateChangeReceiver.Listener listener = (BluetoothStateChangeReceiver.Listener) obj;

        switch (this.eventType) {
            case 0:
                BluetoothStateChangeReceiver.invokeBluetoothRestored(this.receiver, listener);
                return;
            // Every event type except 0 is treated as corrupted, including values other than 1.
            default:
                BluetoothStateChangeReceiver.invokeBluetoothCorrupted(this.receiver, listener);
        }
    }
}
