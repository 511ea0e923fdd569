/*
 * Coordinates Bluetooth LE scanning for a set of listeners, each registered with its own
 * BleScanConfig, over one shared CycledLeScanner. addListener and removeListener change the
 * listener map under the lock and then call reconfigure. When every requirement holds, reconfigure
 * merges all configs into one, using the longest scan period, the shortest silence period and the
 * combined filters. If the merged config differs from scanConfig, it pushes the new config to the
 * scanner and restarts it on the UI thread. The first listener starts monitoring of Bluetooth,
 * screen and feature-availability changes on the background executor, and removing the last
 * listener stops that monitoring. Scan results and cycle ends from the scanner are passed on to
 * every registered listener.
 */
package com.brabevel;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabevel.core.bluetooth.scanner.CycledLeScanCallback;
import com.brabevel.core.bluetooth.wrapper.BleScannerWrapper;
import com.brabevel.core.configuration.Configuration;
import com.brabevel.core.configuration.PositionManagerConfiguration;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.management.AppStateManager;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.receiver.BluetoothStateChangeReceiver;
import com.brabevel.core.receiver.ScreenOnOffReceiver;
import com.brabevel.core.util.DeviceUtils;
import com.brabevel.core.util.PointrExecutor;
import com.brabevel.core.util.internal.CommonExtKt;
import com.brabevel.core.util.internal.ContextExtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself with the scanner, the Bluetooth state receiver, the screen receiver and the
 * feature coordinator only while monitoring, that is between startMonitoring and stopMonitoring.
 */
public final class BleScanManager implements CycledLeScanCallback, BluetoothStateChangeReceiver.Listener, ScreenOnOffReceiver.Listener, FeatureAvailabilityCoordinator.Listener {

    @NonNull
    private final FeatureAvailabilityCoordinator featureAvailabilityCoordinator;

    @NonNull
    private final Context context;

    @NonNull
    private final CycledLeScanner cycledLeScanner;

    @NonNull
    private final AppStateManager appStateManager;

    /**
     * Maps each listener to its requested config, so adding the same listener again replaces its
     * config. Iteration and the empty checks run inside synchronized(lock).
     */
    @NonNull
    private final Map<BleScannerWrapper.Listener, BleScanConfig> listeners;

    /**
     * Guards every read and write of listeners, including the loops that deliver callbacks.
     */
    @NonNull
    private final Object lock;

    @NonNull
    private final PointrExecutor executor;

    /**
     * Holds the last result of areRequirementsMet. The feature-change callback compares against
     * it, so reconfigure runs only when that result flips.
     */
    @NonNull
    private final AtomicBoolean isScanningAllowed;

    /**
     * True from the moment a delivery task is queued until it finishes. onLeScan drops any result
     * that arrives in that window instead of queueing it.
     */
    @NonNull
    private final AtomicBoolean isDeliveringScanResult;

    /**
     * Set only after the screen receiver is registered. It decides whether stopMonitoring removes
     * that receiver and which filters the merged config gets.
     */
    private boolean isScreenReceiverRegistered;
    /**
     * Starts false and changes only in startMonitoring's registration branch or in
     * onScreenStateChanged.
     */
    private boolean isScreenInteractive;

    /**
     * The merged config last applied to the scanner, or null when none is applied.
     * hasScanConfigChanged compares against it and replaces it.
     */
    @Nullable
    private BleScanConfig scanConfig;

    /**
     * Only builds state. Nothing is registered and no scan starts until the first addListener
     * call.
     */
    public BleScanManager(@NonNull Context context, @NonNull CycledLeScanner cycledLeScanner, @NonNull AppStateManager appStateManager, @NonNull FeatureAvailabilityCoordinator featureAvailabilityCoordinator) {
        this.context = context;
        this.cycledLeScanner = cycledLeScanner;
        this.appStateManager = appStateManager;
        this.featureAvailabilityCoordinator = featureAvailabilityCoordinator;
        // HashMap iteration order is unspecified, so the entry used to seed the merge at 187 is
        // arbitrary. Taking the max and min over all entries makes the result independent of that
        // order.
        this.listeners = Collections.synchronizedMap(new HashMap<>());
        this.lock = new Object();
        this.isScanningAllowed = new AtomicBoolean(false);
        this.isDeliveringScanResult = new AtomicBoolean(false);
        this.executor = new PointrExecutor(BleScanManager.class.toString());
    }

    public static CycledLeScanner getCycledLeScanner(BleScanManager manager) {
        return manager.cycledLeScanner;
    }

    public static PointrExecutor getExecutor(BleScanManager manager) {
        return manager.executor;
    }

    /**
     * Runs on the background executor from startScanningOnExecutor, always just before a
     * reconfigure.
     */
    private void startMonitoring() {
        Plog.v("Starting " + BleScanManager.class);
        BluetoothStateChangeReceiver.getInstance().addListener(this.context, this);
        this.cycledLeScanner.addListener(this);
        if (DeviceUtils.hasO_MR1()) {
            Plog.v("Device API level is at least 27. Registering screen on/off receiver");
            ScreenOnOffReceiver.Companion.getInstance().addListener(this.context, this);
            // Reads the current screen state once at registration, so the first merge picks the
            // right filters before any screen event arrives.
            this.isScreenInteractive = ContextExtKt.isScreenInteractive(this.context);
            this.isScreenReceiverRegistered = true;
        } else {
            Plog.v("Device is not samsung and it's API level is less then 27. Won't register screen on/off receiver.");
        }
        this.featureAvailabilityCoordinator.addListener(this);
        // Seeds the flag with the real current state, so the compareAndSet in the feature callback
        // detects the first actual change.
        this.isScanningAllowed.set(areRequirementsMet());
    }

    private void stopMonitoring() {
        Plog.v("Stopping " + BleScanManager.class);
        BluetoothStateChangeReceiver.getInstance().removeListener(this.context, this);
        if (this.isScreenReceiverRegistered) {
            ScreenOnOffReceiver.Companion.getInstance().removeListener(this.context, this);
            this.isScreenReceiverRegistered = false;
        }
        // Stop, reset and the clearing of scanConfig run on the UI thread, unless a listener was
        // added by then. Once scanConfig is
        // null, the next reconfigure treats any merged config as a change.
        this.executor.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                stopAndClearConfig(BleScanManager.this);
            }
        });
        // From here on no scan results or cycle ends reach this manager, even before the posted
        // stop runs.
        this.cycledLeScanner.removeListener(this);
        this.featureAvailabilityCoordinator.removeListener(this);
    }

    /**
     * The answer can go stale as soon as the lock is released, so hasScanConfigChanged checks
     * again under the lock before it merges.
     */
    private boolean hasNoListeners() {
        boolean zIsEmpty;
        synchronized (this.lock) {
            zIsEmpty = this.listeners.isEmpty();
        }
        return zIsEmpty;
    }

    /**
     * Returns whether scanConfig was replaced, and stores the new value as a side effect. Example:
     * A has scan 1000, silence 5000 and filters [f1]; B has scan 2000, silence 3000 and null
     * filters. With the screen on and tracked, the merge gives scan 2000, silence 3000 and filters
     * [f1].
     */
    private boolean hasScanConfigChanged() {
        Plog.d("Checking scan config changes");
        ArrayList<ScanFilter> arrayList = new ArrayList<>();
        if (hasNoListeners()) {
            if (this.scanConfig != null) {
                Plog.v("There are no active listeners and there is a previously valid scan config. Invalidating scan config");
                this.scanConfig = null;
                // Returning true with a null scanConfig sends updateScanConfiguration down its
                // null branch after the last listener is gone.
                return true;
            }
            Plog.v("Previous scan config is invalid and listeners is empty. Won't update the scanning");
            return false;
        }
        long scanPeriod;
        long silencePeriod;
        synchronized (this.lock) {
            // Re-checks because a listener may have been removed since hasNoListeners released the
            // lock. Without this check, next() would throw on an empty map.
            if (this.listeners.isEmpty()) {
                return false;
            }
            BleScanConfig next = this.listeners.values().iterator().next();
            scanPeriod = next.getScanDurationInMillis();
            silencePeriod = next.getSilenceDurationInMillis();
            for (BleScanConfig bleScanConfig : this.listeners.values()) {
                if (bleScanConfig.getScanDurationInMillis() > scanPeriod) {
                    scanPeriod = bleScanConfig.getScanDurationInMillis();
                }
                if (bleScanConfig.getSilenceDurationInMillis() < silencePeriod) {
                    silencePeriod = bleScanConfig.getSilenceDurationInMillis();
                }
                List<ScanFilter> scanFilters = bleScanConfig.getScanFilters();
                // A null filter list counts as empty, so that listener adds no filters. Duplicate
                // filters from different listeners are all kept.
                if (scanFilters == null) {
                    scanFilters = Collections.emptyList();
                }
                arrayList.addAll(scanFilters);
            }
        }
        Plog.v("Beacon scanning period: " + scanPeriod + " ms");
        Plog.v("Beacon silence period : " + silencePeriod + " ms");
        // Listener filters apply only while the screen is on and its state is tracked; an unfiltered scan is used when untracked, none while it is off
        BleScanConfig bleScanConfig2 = (this.isScreenInteractive && this.isScreenReceiverRegistered) ? new BleScanConfig(scanPeriod, silencePeriod, arrayList) : this.isScreenInteractive ? new BleScanConfig(scanPeriod, silencePeriod, Collections.singletonList(new ScanFilter.Builder().build())) : new BleScanConfig(scanPeriod, silencePeriod, null);
        if (bleScanConfig2.equals(this.scanConfig)) {
            Plog.v("Previous configuration is same as the updated configuration. Scan config = |" + this.scanConfig + "|");
            return false;
        }
        Plog.v("Scan configuration is updated. Previous Configuration = |" + this.scanConfig + "|. Update Configuration = |" + bleScanConfig2 + "|");
        this.scanConfig = bleScanConfig2;
        return true;
    }

    /**
     * Applies scanConfig to the scanner. Periods and filters are set before the restart is posted,
     * so the restarted cycle uses them. The third argument to setScanPeriods is whether the app
     * state equals 3.
     */
    private void updateScanConfiguration() {
        Plog.d("Updating BLE scan configuration");
        BleScanConfig bleScanConfig = this.scanConfig;
        Object result;
        if (bleScanConfig != null) {
            this.cycledLeScanner.setScanPeriods(bleScanConfig.getScanDurationInMillis(), bleScanConfig.getSilenceDurationInMillis(), this.appStateManager.getAppState() == 3);
            this.cycledLeScanner.setScanFilters(bleScanConfig.getScanFilters());
            this.executor.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    startScanningAsync(BleScanManager.this);
                }
            });
            // result is Unit when a config was applied and null when scanConfig is null. It is
            // passed to CommonExtKt.orElse together with a BleScanStopper for this manager.
            result = kotlin.Unit.INSTANCE;
        } else {
            result = null;
        }
        CommonExtKt.orElse(result, new BleScanStopper(this));
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which is logged. Availability
     * of feature 3 other than 5 only logs a warning; for example, 6 passes on. A value of 8 fails.
     * Features 1 and 2 must each report exactly 3, and then core location must be on.
     */
    private boolean areRequirementsMet() {
        int iA = this.featureAvailabilityCoordinator.getFeatureAvailability(3);
        if (iA != 5) {
            Plog.w("Location permission is not granted as always. Please ensure to obtain Always granter permission for better performance");
        }
        if (iA == 8) {
            Plog.w("Location permission is denied. Bluetooth scanning won't work!");
            return false;
        }
        if (this.featureAvailabilityCoordinator.getFeatureAvailability(1) != 3) {
            Plog.w("Location services are not enabled. Bluetooth scanning won't work");
            return false;
        }
        if (this.featureAvailabilityCoordinator.getFeatureAvailability(2) != 3) {
            Plog.w("Bluetooth is not enabled. Bluetooth scanning won't work");
            return false;
        }
        if (isCoreLocationEnabled()) {
            Plog.v("All system services enabled and permissions granted. Bluetooth scanning is good to work");
            return true;
        }
        Plog.w("Core location is disabled. Bluetooth scanning won't work");
        return false;
    }

    /**
     * Follows the chain from Pointr to the position manager configuration. Any null link, or the
     * flag being off, gives false.
     */
    private static boolean isCoreLocationEnabled() {
        Pointr pointrInstance = Pointr.getPointr();
        if (pointrInstance != null) {
            ConfigurationManager configurationManager = pointrInstance.getConfigurationManager();
            if (configurationManager != null) {
                Configuration globalConfiguration = configurationManager.getGlobalConfiguration();
                if (globalConfiguration != null) {
                    PositionManagerConfiguration positionManagerConfiguration = globalConfiguration.getPositionManagerConfiguration();
                    if (positionManagerConfiguration != null && positionManagerConfiguration.getIsCoreLocationEnabled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Delivered synchronously on the scanner's callback thread while the lock is held, unlike scan
     * results, which go through the background executor.
     */
    @Override
    public final void onCycleEnd() {
        synchronized (this.lock) {
            Iterator<BleScannerWrapper.Listener> it = this.listeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onCycleEnd();
            }
        }
    }

    @Override
    public final void onLeScan(@NonNull final ScanResult scanResult) {
        // Only the caller whose compareAndSet takes the flag from false to true schedules a
        // delivery; deliverScanResultAsync clears it afterwards.
        if (this.isDeliveringScanResult.compareAndSet(false, true)) {
            this.executor.runOnBackground(new Runnable() {
                @Override
                public final void run() {
                    deliverScanResultAsync(BleScanManager.this, scanResult);
                }
            });
        }
    }

    @Override
    public final void onScreenStateChanged(boolean isInteractive) {
        // The state is stored even when core location is off, so a later reconfigure picks the
        // right filters.
        this.isScreenInteractive = isInteractive;
        if (isCoreLocationEnabled()) {
            reconfigure();
        }
    }

    @Override
    public final void onBluetoothStateChanged(int state) {
        // State 10 stops the scanner. State 12 starts it only when core location is enabled. Any
        // other state is ignored. These calls bypass reconfigure, so the scanner keeps its current
        // periods and filters.
        if (state != 10) {
            if (state == 12 && isCoreLocationEnabled()) {
                this.cycledLeScanner.start();
            }
        } else {
            this.cycledLeScanner.stop();
        }
    }

    @Override
    public final void onBluetoothCorrupted() {
        this.cycledLeScanner.stop();
    }

    @Override
    public final void onBluetoothRestored() {
        if (isCoreLocationEnabled()) {
            this.cycledLeScanner.start();
        }
    }

    @Override
    public final void onFeatureAvailabilityCoordinatorFeatureStateChanged(int feature, int state) {
        boolean zL = areRequirementsMet();
        // Succeeds only when the stored flag differs from the new result. For example, a stored
        // false and a new true gives compareAndSet(false, true), which succeeds and triggers
        // reconfigure. A stored true and a new true gives compareAndSet(false, true), which fails,
        // so nothing happens. The feature and state arguments are not used.
        if (this.isScanningAllowed.compareAndSet(!zL, zL)) {
            Plog.i("System service and permissions state is updated. Reconfigure scanning!");
            reconfigure();
        }
    }

    private static void deliverScanResultAsync(BleScanManager manager, ScanResult scanResult) {
        synchronized (manager.lock) {
            Iterator<BleScannerWrapper.Listener> it = manager.listeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onScanResult(scanResult);
            }
        }
        // Clearing the flag only after every listener has been called lets the next onLeScan
        // schedule the next delivery.
        manager.isDeliveringScanResult.set(false);
    }

    /**
     * Monitoring must start first, so that the screen state and the requirements flag are set
     * before the merge in reconfigure reads them.
     */
    private static void startScanningOnExecutor(BleScanManager manager) {
        manager.startMonitoring();
        manager.reconfigure();
    }

    private static void stopScanningOnExecutor(BleScanManager manager) {
        manager.stopMonitoring();
    }

    private static void stopAndClearConfig(BleScanManager manager) {
        if (!manager.hasNoListeners()) {
            return;
        }
        manager.cycledLeScanner.stop();
        manager.cycledLeScanner.reset();
        manager.scanConfig = null;
    }

    /**
     * Stopping before starting makes the new periods and filters take effect even if the scanner
     * is already running.
     */
    private static void startScanningAsync(BleScanManager manager) {
        CycledLeScanner scanner = manager.cycledLeScanner;
        scanner.stop();
        scanner.start();
    }

    /**
     * Recomputes the requirements on every call. When they fail, the scanner and scanConfig are
     * left as they are, and the next flip reported by the feature coordinator calls reconfigure
     * again.
     */
    private void reconfigure() {
        Plog.d("Reconfiguring ble scanning");
        this.isScanningAllowed.set(areRequirementsMet());
        if (!this.isScanningAllowed.get()) {
            Plog.w("Missing permissions or system services to start bluetooth scanning. Will be trigger once required permissions granted and services enabled!");
        } else if (hasScanConfigChanged()) {
            Plog.v("Scan config updated. Restarting the scanning!");
            updateScanConfiguration();
        } else {
            Plog.i("not updating as scan config is same");
        }
    }

    public final void addListener(@NonNull BleScanConfig bleScanConfig, @NonNull BleScannerWrapper.Listener listener) {
        BleScanConfig bleScanConfigPut;
        // Checked before the put, so monitoring is queued only for the first listener. reconfigure
        // below runs right away on the calling thread, and the queued task reconfigures again
        // after startMonitoring.
        if (hasNoListeners()) {
            this.executor.runOnBackground(new Runnable() {
                @Override
                public final void run() {
                    startScanningOnExecutor(BleScanManager.this);
                }
            });
        }
        synchronized (this.lock) {
            bleScanConfigPut = this.listeners.put(listener, bleScanConfig);
        }
        reconfigure();
    }

    public final void removeListener(@NonNull BleScannerWrapper.Listener listener) {
        BleScanConfig bleScanConfigRemove;
        synchronized (this.lock) {
            bleScanConfigRemove = this.listeners.remove(listener);
        }
        // Reconfigures only if the listener was registered. Once the map is empty, that
        // reconfigure clears scanConfig through hasScanConfigChanged.
        if (bleScanConfigRemove != null) {
            reconfigure();
        } else {
            Plog.v("Removed listener is not registered previously. Won't update scan configuration");
        }
        // Runs whether or not the removal found the listener, so removing an unknown listener
        // while the map is empty also queues a stop of monitoring.
        if (hasNoListeners()) {
            Plog.v("Last listener is removed.");
            this.executor.runOnBackground(new Runnable() {
                @Override
                public final void run() {
                    stopScanningOnExecutor(BleScanManager.this);
                }
            });
        }
    }
}
