/*
 * Repeats BLE scan cycles on one scheduler thread. start schedules the first step.
 * runScheduledTask starts a scan and schedules a follow-up after the scan period.
 * runScheduledCycle stops that scan, notifies listeners through advertise, and schedules the next
 * step after the silent period while still running. The scanner's monitor guards the periods,
 * filters, flags and pending step.
 */
package com.brabevel;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.brabevel.core.bluetooth.BleScanner;
import com.brabevel.core.bluetooth.scanner.CycledLeScanCallback;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.PTRAdvertiserImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scans for BLE advertisements in cycles: a scan period, then a silent period, over and over while
 * started. Each result and the end of each cycle go to the added CycledLeScanCallback listeners.
 */
public abstract class CycledLeScanner extends PTRAdvertiserImpl<CycledLeScanCallback> {

    final Context context;
    private final BleScanner bleScanner;
    protected final ConfigurationManager configurationManager;
    /**
     * The same callback instance goes to startScan and stopScan, so a stop matches the scan that
     * was started.
     */
    private final BleScanCallback scanCallback = new BleScanCallback(this);
    /**
     * A single thread, so scheduled steps never run at the same time.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private long scanPeriodMillis;
    private long betweenScanPeriodMillis;
    private boolean background;
    private List<ScanFilter> scanFilters = Collections.emptyList();
    /**
     * Only the most recently scheduled step is kept, and stop cancels it.
     */
    private ScheduledFuture<?> pendingStep;
    private boolean running;
    /**
     * Set from startScan's result, so stopScanning calls stopScan only for a scan that actually
     * began.
     */
    private boolean scanning;
    private long backgroundCount;

    /**
     * foreground is stored inverted as background, which later picks the low-power scan mode.
     */
    protected CycledLeScanner(Context context, long scanPeriodMillis, long betweenScanPeriodMillis, boolean foreground,
            BleScanner bleScanner, ConfigurationManager configurationManager) {
        this.context = context;
        this.scanPeriodMillis = scanPeriodMillis;
        this.betweenScanPeriodMillis = betweenScanPeriodMillis;
        this.background = !foreground;
        this.bleScanner = bleScanner;
        this.configurationManager = configurationManager;
    }

    /** Background cycles counted since the last reset; results found then are logged as such. */
    static long getBackgroundCount(CycledLeScanner scanner) {
        return scanner.backgroundCount;
    }

    /**
     * New values apply from the next scan start or scheduling; a step already scheduled keeps its
     * delay.
     */
    public synchronized void setScanPeriods(long scanPeriodMillis, long betweenScanPeriodMillis, boolean background) {
        this.scanPeriodMillis = scanPeriodMillis;
        this.betweenScanPeriodMillis = betweenScanPeriodMillis;
        this.background = background;
    }

    /**
     * A null list becomes empty and any other list is copied, so the caller's later changes don't
     * reach scans.
     */
    public synchronized void setScanFilters(List<ScanFilter> scanFilters) {
        this.scanFilters = scanFilters == null ? Collections.<ScanFilter>emptyList() : new ArrayList<>(scanFilters);
    }

    /**
     * A repeat start while running is ignored, so only one chain of steps exists. The first step
     * runs without delay.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        schedule(new TaskRunnable(this, 0), 0L);
    }

    /**
     * running is cleared first, so a step that is already under way sees it false and returns or
     * skips rescheduling. cancel(false) does not interrupt a running step.
     */
    public synchronized void stop() {
        running = false;
        if (pendingStep != null) {
            pendingStep.cancel(false);
            pendingStep = null;
        }
        stopScanning();
    }

    /**
     * Also zeroes backgroundCount; the periods and filters stay as they were.
     */
    public synchronized void reset() {
        stop();
        backgroundCount = 0L;
    }

    /** Starts one scan period; the cycle ends after the scan period. */
    static void runScheduledTask(CycledLeScanner scanner) {
        // The whole step holds the monitor, so it cannot interleave with stop: either the scan
        // starts and stop later ends it, or nothing starts.
        synchronized (scanner) {
            if (!scanner.running) {
                return;
            }
            if (scanner.background) {
                scanner.backgroundCount++;
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(scanner.background ? ScanSettings.SCAN_MODE_LOW_POWER : ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            scanner.scanning = scanner.bleScanner.startScan(scanner.scanFilters, settings, scanner.scanCallback);
            // Negative periods clamp to zero, so -5 schedules the step at once.
            scanner.schedule(new TaskRunnable(scanner, 1), Math.max(scanner.scanPeriodMillis, 0L));
        }
    }

    /** Ends the current scan period, tells the listeners, and waits out the silent period. */
    public void runScheduledCycle() {
        synchronized (this) {
            stopScanning();
        }
        // Listeners run outside the monitor, so setters and stop on other threads are not blocked
        // while they run.
        advertise(listener -> listener.onCycleEnd());
        // running is read again after the callbacks, so a stop made during them ends the chain
        // here.
        synchronized (this) {
            if (running) {
                schedule(new TaskRunnable(this, 0), Math.max(betweenScanPeriodMillis, 0L));
            }
        }
    }

    private void stopScanning() {
        if (scanning) {
            bleScanner.stopScan(scanCallback);
            scanning = false;
        }
    }

    /**
     * An exception from the executor is logged and not rethrown; pendingStep then keeps its
     * previous future.
     */
    private void schedule(Runnable step, long delayMillis) {
        try {
            pendingStep = scheduler.schedule(step, delayMillis, TimeUnit.MILLISECONDS);
        } catch (RuntimeException e) {
            Plog.e("Could not schedule the next BLE scan step: " + e);
        }
    }
}
