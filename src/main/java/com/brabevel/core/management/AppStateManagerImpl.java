/*
 * Reports the process lifecycle state and battery status to the native core. On start it sends an
 * initial state code from ProcessLifecycleOwner's current state and the current battery info, then
 * registers as lifecycle observer and battery listener. Later lifecycle events reach
 * onStateChanged and battery changes reach onBatteryChange, each forwarding a number to a native
 * method. Start and stop both move themselves onto the UI thread through AppStateTask before
 * touching observers, and the stopped flag keeps a second start from registering twice.
 */
package com.brabevel.core.management;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.management.models.BatteryInfo;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.receiver.BatteryLevelChangeReceiver;
import com.brabevel.core.util.BatteryUtils;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.PointrExecutor;

class AppStateManagerImpl extends NativeListenerAdvertiser<AppStateManager.Listener>
        implements AppStateManager, LifecycleEventObserver, BatteryLevelChangeReceiver.Listener {

    /**
     * Used to post start, stop and observer registration onto the UI thread.
     */
    private final PointrExecutor executor = new PointrExecutor("AppStateManagerThread", 10);
    private final Context context;

    /**
     * Starts as true so the start call in the constructor goes ahead; it is only changed on the UI
     * thread.
     */
    private boolean stopped = true;

    /**
     * Starting here means observers and the initial state report begin as soon as the manager
     * exists.
     */
    public AppStateManagerImpl(CppSharedPtr nativePtr, Context context) {
        super(nativePtr);
        this.context = context;
        start();
    }

    private native int getAppState0(CppSharedPtr nativeRef);

    private native void onAppStateChanged0(CppSharedPtr nativeRef, int state);

    private native void onBatteryLevelChanged0(CppSharedPtr nativeRef, float batteryLevel);

    private native void onChargingStatusChanged0(CppSharedPtr nativeRef, int status);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr nativeRef, AppStateManager.Listener listener);

    @Override
    public final int getAppState() {
        return getAppState0(nativeRef);
    }

    @Override
    public final void onBatteryChange(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            Plog.w("Battery Info is null.");
        } else {
            // Level and charging state go as two separate native calls, level first.
            onBatteryLevelChanged0(nativeRef, batteryInfo.getBatteryLevel());
            onChargingStatusChanged0(nativeRef, batteryInfo.getChargingState());
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_DESTROY and ON_ANY match no case below, so they send no state code.
        Plog.v("Application State changed to " + event.name());

        // Values are the app state codes passed to the native core
        switch (event) {
            // ON_CREATE sends the same code, 1, that start sends for the INITIALIZED and CREATED
            // states.
            case ON_CREATE:
                onAppStateChanged0(nativeRef, 1);
                break;
            case ON_RESUME:
                onAppStateChanged0(nativeRef, 2);
                break;
            case ON_START:
                onAppStateChanged0(nativeRef, 7);
                break;
            case ON_STOP:
                onAppStateChanged0(nativeRef, 3);
                break;
            case ON_PAUSE:
                onAppStateChanged0(nativeRef, 8);
                break;
        }
    }

    @Override
    public native void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

    @Override
    public final void start() {
        // Ensure the UI thread is used
        if (!PointrExecutor.Companion.isUiThread()) {
            executor.runOnUiThread(new AppStateTask(this, AppStateTask.ACTION_START));
            return;
        }
        // A repeated start while running returns here, so no observer or listener is added twice.
        if (!stopped) {
            return;
        }
        stopped = false;

        // Gives the native core a state before any lifecycle event arrives; for example a RESUMED
        // process sends 2, the same code ON_RESUME sends.
        switch (ProcessLifecycleOwner.get().getLifecycle().getCurrentState()) {
            case DESTROYED:
                Plog.v("Application State initially is DESTROYED");
                onAppStateChanged0(nativeRef, 3);
                break;
            case INITIALIZED:
                Plog.v("Application State initially is INITIALIZED");
                onAppStateChanged0(nativeRef, 1);
                break;
            case CREATED:
                Plog.v("Application State initially is CREATED");
                onAppStateChanged0(nativeRef, 1);
                break;
            case STARTED:
                Plog.v("Application State initially is STARTED");
                onAppStateChanged0(nativeRef, 7);
                break;
            case RESUMED:
                Plog.v("Application State initially is RESUMED");
                onAppStateChanged0(nativeRef, 2);
                break;
            default:
                break;
        }

        onBatteryChange(BatteryUtils.obtainBatteryInfo(context));

        // Registration is posted rather than done inline. Once added, androidx replays the events
        // up to the current state to the observer, so the native side can receive codes again
        // after the initial one.
        executor.runOnUiThread(new AppStateTask(this, AppStateTask.ACTION_REGISTER_LIFECYCLE_OBSERVER));
        BatteryLevelChangeReceiver.getInstance().addListener(context, this);
    }

    private void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static void registerLifecycleObserverOf(AppStateManagerImpl manager) {
        manager.registerLifecycleObserver();
    }

    @Override
    public final void stop() {
        // Ensure the UI thread is used
        if (!PointrExecutor.Companion.isUiThread()) {
            executor.runOnUiThread(new AppStateTask(this, AppStateTask.ACTION_STOP));
            return;
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        BatteryLevelChangeReceiver.getInstance().removeListener(context, this);
        // Resetting the flag lets a later start register again.
        stopped = true;
    }
}
