package com.brabevel.core.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.os.Build;


import com.brabevel.core.nativecore.wrappers.Plog;


import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * Receiver to get notified for Bluetooth state changes
 */
public class BluetoothStateChangeReceiver extends PointrBroadcastReceiver<BluetoothStateChangeReceiver.Listener> {

    /**
     * Bluetooth state
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.TYPE, ElementType.TYPE_USE})
    public static @interface BluetoothState {
    }

    /**
     * Implement this interface to get notified when the Bluetooth service has a status change
     */
    public interface Listener extends PointrBroadcastReceiver.Listener {

        /**
         * Called when state is changed with an event type
         */
        void onBluetoothStateChanged(@BluetoothState int state);

        /**
         * Called when the Bluetooth service has been detected as "corrupted", i.e. scanning
         * failed with a registration failure or an unsupported feature error.
         */
        void onBluetoothCorrupted();

        /**
         * If the Bluetooth service has a malfunction, the developer is notified when the Bluetooth
         * service is "repaired".
         */
        void onBluetoothRestored();
    }

    /**
     * Holds a different thread for each of the listeners, hence actions for different listeners don't
     * block each other.
     */
    private final ExecutorService listenersThreadPool = Executors.newCachedThreadPool();

    /**
     * Indicates if the bluetooth service is currently considered corrupted.
     */
    private final AtomicBoolean isBluetoothCorrupted = new AtomicBoolean(false);

    /**
     * Holds single instance
     */
    private static BluetoothStateChangeReceiver receiverInstance = null;

    /**
     * Notify the listeners that
     * bluetooth is corrupted
     */
    private void notifyBluetoothCorrupted() {
        // Code 1 makes BluetoothStateAdvertiser route each listener to invokeBluetoothCorrupted.
        advertiser.advertise(new BluetoothStateAdvertiser(this, 1));
    }

    public static void invokeBluetoothCorrupted(BluetoothStateChangeReceiver receiver, BluetoothStateChangeReceiver.Listener listener) {
        // Runs on the cached pool, so a slow listener does not delay the others.
        receiver.listenersThreadPool.submit(new BluetoothStateNotifier(listener, 1));
    }

    /**
     * Notify the listeners that bluetooth corruption has been
     * resolve and service works fine.
     */
    private void notifyBluetoothRestored() {
        // Code 0 makes BluetoothStateAdvertiser route each listener to invokeBluetoothRestored.
        advertiser.advertise(new BluetoothStateAdvertiser(this, 0));
    }

    public static void invokeBluetoothRestored(BluetoothStateChangeReceiver receiver, BluetoothStateChangeReceiver.Listener listener) {
        receiver.listenersThreadPool.submit(new BluetoothStateNotifier(listener, 0));
    }

    /**
     * Handles Bluetooth adapter state changes and the local broadcasts about Bluetooth scan
     * failures and recovery.
     *
     * @param intent Intent for the broadcast
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra yields BluetoothAdapter.ERROR, which is passed on unchanged.
            int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            notifyStateChange(btState);
        }

        // ACTION_STATE_CHANGED also reaches this check but matches none of the names below, so it
        // does nothing more.
        if (action != null) {
            if (action.equalsIgnoreCase("ON_SCAN_FAILED")) {

                // Only a registration failure counts here. Other codes, and the -1 default for a
                // missing extra, are ignored.
                if (intent.getIntExtra("ERROR_CODE", -1) == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                    // compareAndSet reports corruption once per episode, even if several failures
                    // arrive before a restore.
                    Plog.w("Detected a SCAN_FAILED_APPLICATION_REGISTRATION_FAILED.");

                    // Notify the clients that bluetooth service has been corrupted (if it has)
                    if (isBluetoothCorrupted.compareAndSet(false, true)) {
                        notifyBluetoothCorrupted();
                    }
                }

            } else if (action.equalsIgnoreCase("ON_START_SCAN_FAILED")) {

                // For start failures only FEATURE_UNSUPPORTED counts. Any other code is ignored.
                if (intent.getIntExtra("ERROR_CODE", -1) == ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED) {
                    Plog.w("Detected a SCAN_FAILED_FEATURE_UNSUPPORTED");

                    // Notify the clients that bluetooth service has been corrupted (if it has)
                    if (isBluetoothCorrupted.compareAndSet(false, true)) {
                        notifyBluetoothCorrupted();
                    }
                }

            } else if (action.equalsIgnoreCase("BLE_RESTORED")) {
                // A restore is reported only if corruption was reported first. Clearing the flag
                // lets the next failure be reported again.
                if (isBluetoothCorrupted.compareAndSet(true, false)) {
                    notifyBluetoothRestored();
                }
            }
        }
    }


    /**
     * Notify each of the listeners
     *
     * @param state state value
     */
    private void notifyStateChange(int state) {
        advertiser.advertise(listener -> submitStateChange(this, state, listener));
    }

    public static void invokeStateChanged(BluetoothStateChangeReceiver.Listener listener, int state) {
        // Runs on the caller's thread.
        listener.onBluetoothStateChanged(state);
    }

    public static void submitStateChange(BluetoothStateChangeReceiver receiver, int state, BluetoothStateChangeReceiver.Listener listener) {
        // State changes are also delivered through the pool, one task per listener.
        receiver.listenersThreadPool.submit(() -> invokeStateChanged(listener, state));
    }

    /**
     * Static method to get the singleton instance
     */
    synchronized public static BluetoothStateChangeReceiver getInstance() {
        // Instantiate the receiver class
        if (receiverInstance == null) {
            // The synchronized method guards creation, so only one instance is ever made.
            receiverInstance = new BluetoothStateChangeReceiver();
        }

        return receiverInstance;
    }

    /**
     * Helper function which will register the receiver to the context, for state changes and for
     * local broadcasts concerning bluetooth service errors.
     *
     * @param context context on which to register
     */
    @Override
    public void registerReceiver(Context context) {
        // The base registration runs first, then the state and local filters are added.
        super.registerReceiver(context);

        IntentFilter stateIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        stateIntentFilter.addAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);

        // Register for broadcasts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Context.RECEIVER_NOT_EXPORTED exists only from API 33. Older versions use the
            // two-argument overload.
            context.registerReceiver(this, stateIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, stateIntentFilter);
        }

        // Register for local broadcasts concerning bluetooth service errors
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Each action gets its own filter; unregisterReceiver clears every entry for this
        // receiver.
        localBroadcastManager.registerReceiver(this, new IntentFilter("ON_SCAN_FAILED"));
        localBroadcastManager.registerReceiver(this, new IntentFilter("ON_START_SCAN_FAILED"));
        localBroadcastManager.registerReceiver(this, new IntentFilter("BLE_RESTORED"));
    }

    /**
     * Helper function which will unregister the receiver from the context.
     *
     * @param context context on which to unregister
     */
    @Override
    public void unregisterReceiver(Context context) {
        // The base unregistration runs first, matching the order in registerReceiver.
        super.unregisterReceiver(context);

        // Unregistering a receiver that is not registered throws IllegalArgumentException. It is
        // caught so the local removal below still runs.
        try {
            // Unregister with normal broadcasts
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Plog.w("BT status receiver is not registered - cannot unregister : " + e);
        }

        // Unregister with local broadcasts
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
