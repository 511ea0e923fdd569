/*
 * Gathers beacon scans, GPS fixes and geofence transitions and passes each to a native core
 * through the native methods declared here. start() registers for app-state, configuration,
 * Bluetooth-state and GPS callbacks. It also configures the BLE scan manager with filters and scan
 * periods taken from configuration. Raw scan records are parsed, kept only if their UUID is in the
 * configured list, trimmed of advertisement fields and forwarded. Geofence events from native code
 * are registered with the Play services GeofencingClient, and their transitions come back through
 * the broadcast receiver listener. stop() undoes the start() registrations.
 */
package com.brabevel.core.positioning.internal;


import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.ParcelUuid;
import android.text.TextUtils;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskExecutors;


import com.brabevel.GpsTrackingManager;
import com.brabevel.core.bluetooth.models.RawBeaconData;
import com.brabevel.core.bluetooth.models.RawBeaconDataBuilder;
import com.brabevel.core.bluetooth.wrapper.BleScannerWrapper;
import com.brabevel.core.configuration.Configuration;
import com.brabevel.core.configuration.GeofenceManagerConfiguration;
import com.brabevel.core.geofence.GeofenceServiceEvent;
import com.brabevel.core.management.AppStateManager;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.positioning.internal.gps.GpsTracker;
import com.brabevel.core.positioning.internal.interfaces.LocationDataSupplier;
import com.brabevel.core.positioning.model.PositioningTypes.PositioningServiceState;
import com.brabevel.core.receiver.BluetoothStateChangeReceiver;
import com.brabevel.core.receiver.GpsGeofenceBroadcastReceiver;
import com.brabevel.core.receiver.StartupBroadcastReceiver;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.JniAccess;
import com.brabevel.BeaconDataParser;
import com.brabevel.BleScanConfig;
import com.brabevel.BleScanManager;
import com.brabevel.ElapsedClock;




import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;








/**
 * Acts as listener for scanner, app state, Bluetooth state, geofence broadcasts, configuration and
 * GPS, so one instance is passed to each of those sources in start() and removed in stop().
 */
public class LocationDataSupplierImpl implements
        BleScannerWrapper.Listener,
        LocationDataSupplier,
        AppStateManager.Listener,
        BluetoothStateChangeReceiver.Listener,
        GpsGeofenceBroadcastReceiver.Listener,
        ConfigurationManager.Listener,
        GpsTracker.Listener {

    /**
     * Handle passed as the first argument to every native call, so all data from this object goes
     * to the same native owner.
     */
    private final CppSharedPtr nativePointer;
    // Context for accessing resources
    private final Context context;

    private final ConfigurationManager configurationManager;
    private final AppStateManager appStateManager;
    private final GpsTrackingManager positioningService;

    /**
     * Last app state from AppStateManager, read in start() and on each state change; only the
     * value 3 selects background scan periods.
     */
    private int appState;
    /**
     * Source of the foreground and background scan and between-scan periods; replaced on every
     * configuration update.
     */
    private GeofenceManagerConfiguration geofenceConfiguration;

    /**
     * Guards start() and stop() so a repeated call only logs and registers or unregisters nothing
     * twice.
     */
    private final AtomicBoolean started;
    private final BleScanManager leScanner;

    // Geofence request id -> registered geofence event
    private final HashMap geofenceEventMap;
    private final CppSharedPtr wrapperLocationDataSupplier;

    // GPS geofencing
    private final GeofencingClient geofencingClient;
    /**
     * Play services Geofence objects built from the last successful registration; cleared before
     * each rebuild.
     */
    private final ArrayList geofenceRequests = new ArrayList();
    /**
     * Filled with the requested events only when background location is not granted; in the
     * granted path it is cleared and left empty.
     */
    private final ArrayList geofenceEvents = new ArrayList();
    /**
     * One service-UUID filter per well-formed configured UUID plus one manufacturer-data filter;
     * rebuilt in place by updateScanFilters().
     */
    private final ArrayList scanFilters = new ArrayList();
    /**
     * Configured UUID strings that scan results are matched against after upper-casing.
     */
    private final ArrayList uuidList = new ArrayList();

    /**
     * Created lazily and then reused, so removal and registration target the same broadcast
     * PendingIntent.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Added to the permission manager when geofences cannot be registered for lack of background
     * permission.
     */
    private final PermissionManager.Listener permissionListener = new GeofenceRegistrationListener(this);
    /**
     * Cached by getBluetoothAdapter(); stays null until an adapter is actually obtained, so
     * lookups are retried.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Called once in the constructor with this object, so the native side can call back into
     * start, stop, getState and geofence registration.
     */
    private native CppSharedPtr createAndSetNativeLocationDataSupplier0(CppSharedPtr nativePtr, LocationDataSupplierImpl supplier);

    /**
     * Reports a PositioningServiceState to native code; used by the Bluetooth state callbacks.
     */
    private native void advertiseBeaconDataServiceState0(CppSharedPtr nativePtr, PositioningServiceState state);

    /**
     * Feeds one parsed beacon reading; called from scan handling and from submitBeaconData().
     */
    private native void feedBeaconData0(CppSharedPtr nativePtr, RawBeaconData beaconData);

    /**
     * Forwards a geofence event whose type has been set from the transition.
     */
    private native void advertiseGeofenceEvent0(CppSharedPtr nativePtr, GeofenceServiceEvent event);

    /**
     * Forwards a GPS fix as coordinates, accuracy and the Location's time in milliseconds.
     */
    private native void feedGpsData0(CppSharedPtr nativePtr, double latitude, double longitude, float accuracy, long time);

    /**
     * Turns a raw advertisement into RawBeaconData and feeds it natively. Stops early when parsing
     * fails, the UUID is empty, the configured UUID list is empty, or no configured UUID matches.
     */
    private void handleBeaconScanResult(int rssi, byte[] scanRecord) {
        HashMap parseBeacon = BeaconDataParser.parseBeacon(scanRecord);
        if (parseBeacon == null) {
            Plog.v("No beacon parsed. Stop processing scan result");
        } else {
            RawBeaconDataBuilder beaconDataBuilder = new RawBeaconDataBuilder();
            // The parser result is a map keyed by string constants; every later field is read from
            // it.
            String parsedUuid = (String) parseBeacon.get("kPTRUuidKey");
            if (TextUtils.isEmpty(parsedUuid)) {
                Plog.w("UUID is empty. Can't process scan result");
            } else {
                // An empty configuration list rejects every beacon instead of accepting all.
                if (this.uuidList.isEmpty()) {
                    Plog.e("Configuration UUID list is empty - will ignore beacon reading");
                    Plog.v("Doesn't match UUID's: " + parsedUuid);
                    return;
                } else {
                    Iterator it = this.uuidList.iterator();

                    boolean matched = false;
                    while (it.hasNext()) {
                        String uuidInConf = (String) it.next();
                        // Only the configured side is upper-cased, so a parsed UUID matches only
                        // when it is already upper case.
                        if (parsedUuid.equals(uuidInConf.toUpperCase())) {
                            matched = true;
                            break;
                        }
                    }

                    if (!matched) {
                        Plog.v("Doesn't match UUID's: " + parsedUuid);
                        return;
                    }
                }

                // Without firmware or battery info the advertisement data is dropped
                boolean isHeartbeat = false;
                // Example: firmware "1.2", battery "80" and unique name "abc" keep all three keys.
                // If battery is missing, isHeartbeat is set, the unique-name branch removes all
                // three and only the Tx power key remains.
                ArrayMap<String, String> advertisingDataMap = new ArrayMap<>(0);
                Object temp = parseBeacon.get("kPTRFirmwareKey");
                if (temp != null && !temp.equals("")) {
                    advertisingDataMap.put("kPTRFirmwareKey", temp.toString());
                } else {
                    isHeartbeat = true;
                }

                temp = parseBeacon.get("kPTRBatteryKey");
                if (temp != null && !temp.equals("")) {
                    advertisingDataMap.put("kPTRBatteryKey", temp.toString());
                } else {
                    isHeartbeat = true;
                }

                // The unique name decides the outcome: without it, or in heartbeat mode, all three
                // descriptive keys are removed.
                temp = parseBeacon.get("kPTRUniqueNameKey");
                if (temp != null && !temp.equals("")) {
                    advertisingDataMap.put("kPTRUniqueNameKey", temp.toString());
                    if (isHeartbeat) {
                        advertisingDataMap.remove("kPTRUniqueNameKey");
                        advertisingDataMap.remove("kPTRBatteryKey");
                        advertisingDataMap.remove("kPTRFirmwareKey");
                    }
                } else {
                    advertisingDataMap.remove("kPTRUniqueNameKey");
                    advertisingDataMap.remove("kPTRBatteryKey");
                    advertisingDataMap.remove("kPTRFirmwareKey");
                }

                // Tx power is always added, even if the parser gave no value for it, in which case
                // the entry is null.
                advertisingDataMap.put("kPTRTxPowerKey", (String) parseBeacon.get("kPTRTxPowerKey"));
                // Major and minor are read as Short and the timestamp is wall-clock milliseconds
                // at the time of feeding, not the scan time.
                RawBeaconData beaconData = beaconDataBuilder.setUuid(parsedUuid).setRssi(rssi).setMajor((Short) parseBeacon.get("kPTRMajorKey")).setMinor((Short) parseBeacon.get("kPTRMinorKey")).setAdvertisementData(advertisingDataMap).setTimestamp(System.currentTimeMillis()).build();
                // The elapsed clock is updated just before each fed beacon.
                ElapsedClock.getInstance().updateTimestamp();
                Plog.v("Feeding beacon: " + beaconData.getUuid() + " " + (int) beaconData.getMajor() + "x" + (int) beaconData.getMinor() + " " + beaconData.getRssi() + "dBm");
                this.feedBeaconData0(this.nativePointer, beaconData);
            }
        }
    }

    /**
     * Two configuration managers are taken: the first is read once for the initial geofence
     * configuration, and the second is stored and used for all later reads and listener
     * registration. Native creation happens here, so the library must already be loaded by the
     * static block.
     */
    public LocationDataSupplierImpl(CppSharedPtr nativePointer, Context context, ConfigurationManager configurationManager, ConfigurationManager newConfigurationManager, AppStateManager appStateManager, GpsTrackingManager gpsTracker, BleScanManager newLeScanner) {
        this.nativePointer = nativePointer;
        this.context = context;
        this.configurationManager = newConfigurationManager;
        this.appStateManager = appStateManager;
        this.positioningService = gpsTracker;
        // Initial scan periods come from this snapshot until onConfigurationUpdate() replaces it.
        this.geofenceConfiguration = configurationManager.getGlobalConfiguration().getGeofenceManagerConfiguration();
        this.started = new AtomicBoolean(false);
        this.leScanner = newLeScanner;
        this.geofenceEventMap = new HashMap();
        // Passing this before construction finishes lets native code call back once the remaining
        // fields are set below.
        this.wrapperLocationDataSupplier = this.createAndSetNativeLocationDataSupplier0(this.nativePointer, this);
        this.geofencingClient = LocationServices.getGeofencingClient(context);
        this.updateScanFilters();
    }

    /**
     * Feeds a prebuilt reading directly, bypassing parsing and the UUID match done in
     * handleBeaconScanResult().
     */
    public final void submitBeaconData(RawBeaconData beaconData) {
        this.feedBeaconData0(this.nativePointer, beaconData);
    }

    /**
     * Re-registers this object with the scan manager using a BleScanConfig built from the current
     * app state and geofence configuration. It is skipped when the global instance or its
     * configuration manager is missing, or core location is disabled.
     */
    private void updateScanPeriods() {
        Pointr pp = Pointr.getPointr();
        if (pp == null || pp.getConfigurationManager() == null) {
            Plog.w("Pointr isn't started. Won't update BLE scan periods.");
        } else {
            // Reads the position configuration through the global instance rather than the stored
            // manager.
            if (!pp.getConfigurationManager().getGlobalConfiguration().getPositionManagerConfiguration().getIsCoreLocationEnabled()) {
                Plog.w("isCoreLocationEnabled is set to false. Won't update BLE scan periods.");
                return;
            }

            // State 3 uses the background periods; every other state uses the foreground ones.
            if (this.appState == 3) {
                Plog.v("get the le scanner to background.");
                this.leScanner.addListener(new BleScanConfig(this.geofenceConfiguration.getScanPeriodBackground(), this.geofenceConfiguration.getBetweenScanPeriodBackground(), this.scanFilters), this);
            } else {
                Plog.v("get the le scanner to foreground.");
                this.leScanner.addListener(new BleScanConfig(this.geofenceConfiguration.getScanPeriodForeground(), this.geofenceConfiguration.getBetweenScanPeriodForeground(), this.scanFilters), this);
            }

        }
    }

    /**
     * Builds filters outside any lock, then swaps the contents of scanFilters and uuidList under
     * their own locks so readers holding those lists see the replacement contents.
     */
    private void updateScanFilters() {
        ArrayList newFilters = new ArrayList();
        List uuids = this.configurationManager.getGlobalConfiguration().getSdkConfiguration().getUuidList();
        Iterator iterator = uuids.iterator();

        while (iterator.hasNext()) {
            String uuid = (String) iterator.next();

            try {
                // A malformed UUID throws from ParcelUuid.fromString and is logged and skipped,
                // but it is still copied into uuidList below.
                newFilters.add((new ScanFilter.Builder()).setServiceUuid(ParcelUuid.fromString(uuid)).build());
            } catch (Exception e) {
                Plog.e("Beacon UUID: " + uuid + " is not in correct format. " + e.getLocalizedMessage());
            }
        }

        // Added even when no UUID is valid, so there is at least one filter.
        newFilters.add((new ScanFilter.Builder()).setManufacturerData(76, new byte[0]).build());
        synchronized (this.scanFilters) {
            this.scanFilters.clear();
            this.scanFilters.addAll(newFilters);
        }

        synchronized (this.uuidList) {
            this.uuidList.clear();
            this.uuidList.addAll(uuids);
        }
    }

    /**
     * Synchronized together with the atomic flag so only the first of concurrent calls performs
     * the registrations.
     */
    @JniAccess(
            method = "constructor",
            source = "LocationDataSupplierWrapper.h"
    )
    public synchronized void start() {
        if (this.started.get()) {
            Plog.v("Bluetooth Adapter Wrapper is already started.");
        } else {
            // The flag is set before registering, so a callback triggered during setup sees the
            // supplier as started.
            this.started.set(true);
            this.appStateManager.addListener(this);
            this.configurationManager.addListener(this);
            // The state must be read before updateScanPeriods(), which selects foreground or
            // background periods from it.
            this.appState = this.appStateManager.getAppState();
            this.updateScanPeriods();
            this.updateScanFilters();
            try {
                // The Bluetooth state listener is registered only when an adapter exists; any
                // exception is logged so GPS start below still runs.
                BluetoothAdapter bt = getBluetoothAdapter();
                if (bt != null) {
                    BluetoothStateChangeReceiver.getInstance().addListener(this.context, this);
                } else {
                    Plog.w("BT is not supported, can't register bluetooth state change listener");
                }
            } catch (Exception e) {
                Plog.e("Exception while trying to start location data supplier, bluetoothStateReceiver - " + e.getMessage());
            }

            // The GPS listener is added before start() so the first fix is not missed.
            this.positioningService.addListener(this);
            this.positioningService.start();
        }
    }

    /**
     * Mirrors start(): clears the flag, detaches this object from every source it joined, then
     * stops GPS.
     */
    @JniAccess(
            method = "constructor",
            source = "LocationDataSupplierWrapper.h"
    )
    public synchronized void stop() {
        if (!this.started.get()) {
            Plog.v("Bluetooth Adapter Wrapper is already stopped.");
        } else {
            this.started.set(false);
            this.appStateManager.removeListener(this);
            this.leScanner.removeListener(this);
            this.configurationManager.removeListener(this);
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is only logged.
            if (getBluetoothAdapter() != null) {
                try {
                    BluetoothStateChangeReceiver.getInstance().removeListener(this.context, this);
                } catch (IllegalArgumentException e) {
                    Plog.w("BT status receiver is not registered - cannot unregister : " + e);
                }
            }

            this.positioningService.removeListener(this);
            this.positioningService.stop();
        }
    }

    private static void onGeofencesAdded(Void unused) {
        Plog.v("Geofences added");
    }

    private static void onGeofencesAddFailed(Exception exception) {
        Plog.w("Exception while adding geofences - " + exception.getMessage());
    }

    /**
     * Public static relay used as the method reference for the add-geofences success callback.
     */
    public static void relayAddGeofencesSuccess(Void unused) {
        onGeofencesAdded(unused);
    }

    public static void relayAddGeofencesFailure(Exception exception) {
        onGeofencesAddFailed(exception);
    }

    /**
     * Detaches the static broadcast listener and asks the geofencing client to drop all geofences
     * tied to the shared PendingIntent.
     */
    private void removeGeofences() {
        GpsGeofenceBroadcastReceiver.removeStaticListener(this);
        PendingIntent pendingIntent = this.geofencePendingIntent;
        // The intent must match the one used for registration (same receiver, action and request
        // code 0) for removal to hit the same geofences.
        if (pendingIntent == null) {
            Intent intent = new Intent(this.context, GpsGeofenceBroadcastReceiver.class);
            intent.setAction("startGpsGeofencing");
            // Android 12 and later require an explicit mutability flag; mutable lets the system
            // attach geofence data to the broadcast.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            this.geofencePendingIntent = pendingIntent;
        }

        // Results are only logged, on the main thread; removal is not awaited before the caller
        // re-adds geofences.
        this.geofencingClient.removeGeofences(pendingIntent)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationDataSupplierImpl::relayRemoveGeofencesSuccess)
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationDataSupplierImpl::relayRemoveGeofencesFailure);
    }

    private static void onGeofencesRemoved(Void unused) {
        Plog.i("Geofences removed");
    }

    private static void onGeofencesRemoveFailed(Exception exception) {
        Plog.w("Geofences could not be removed. Error = " + exception.getMessage());
    }

    public static void relayRemoveGeofencesSuccess(Void unused) {
        onGeofencesRemoved(unused);
    }

    public static void relayRemoveGeofencesFailure(Exception exception) {
        onGeofencesRemoveFailed(exception);
    }

    /**
     * Checks in order: coarse location permission, then adapter presence, then whether Bluetooth
     * is enabled, so a missing permission reports NotAuthorised even on hardware without
     * Bluetooth.
     */
    @Override
    @JniAccess(
            method = "constructor",
            source = "LocationDataSupplierWrapper.h"
    )
    public PositioningServiceState getState() {
        PositioningServiceState currentState;
        if (ContextCompat.checkSelfPermission(this.context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            currentState = PositioningServiceState.PositioningServiceNotAuthorised;
        } else if (this.getBluetoothAdapter() == null) {
            currentState = PositioningServiceState.PositioningServiceUnsupportedHardware;
        } else if (this.getBluetoothAdapter().isEnabled()) {
            currentState = PositioningServiceState.PositioningServiceOK;
        } else {
            currentState = PositioningServiceState.PositioningServiceNoBluetooth;
        }

        return currentState;
    }

    /**
     * Replaces all registered geofences with the given events when both fine and background
     * location are granted. Otherwise it stores the events and waits on the permission manager.
     */
    @JniAccess(
            method = "constructor",
            source = "LocationDataSupplierWrapper.h"
    )
    public void registerGeofenceEventsToGoogle(List<GeofenceServiceEvent> eventList) {
        boolean backgroundPerm = false;
        // Background permission is only checked if fine location is granted, so missing fine
        // location also takes the no-permission path.
        int foregroundPerm = ContextCompat.checkSelfPermission(this.context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (foregroundPerm == PackageManager.PERMISSION_GRANTED) {
            backgroundPerm = ContextCompat.checkSelfPermission(this.context.getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        Plog.v("Registering to: " + eventList.size() + " geofence events.");

        // Old geofences are removed and all three collections cleared before rebuilding, so the
        // new list fully replaces the previous one.
        if (backgroundPerm) {
            this.removeGeofences();
            this.geofenceRequests.clear();
            this.geofenceEventMap.clear();
            this.geofenceEvents.clear();

            for (GeofenceServiceEvent event : eventList) {
                // The request id is the event id as a string; transitions are delivered back by
                // these ids.
                String requestId = String.valueOf(event.getId());
                double latitude = event.getGeoCircle().getLat();
                double longitude = event.getGeoCircle().getLon();
                float radius = (float) event.getGeoCircle().getRadius();
                geofenceRequests.add(new Geofence.Builder()
                        .setRequestId(requestId)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .build());
                // Remembers each event so onGeofenceEvent() can look it up and update its type.
                geofenceEventMap.put(event.getId(), event);
            }

            // With an empty event list, the old geofences are still removed and no new
            // registration is made.
            if (this.geofenceRequests.isEmpty()) {
                Plog.w("No geofences to register. Will not do geofencing");
            } else {
                // Re-attaches the static listener that removeGeofences() detached just above.
                GpsGeofenceBroadcastReceiver.addStaticListener(this);
                if (this.geofencePendingIntent == null) {
                    Intent intent = new Intent(this.context, GpsGeofenceBroadcastReceiver.class);
                    intent.setAction("startGpsGeofencing");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        this.geofencePendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    } else {
                        this.geofencePendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                PendingIntent p = this.geofencePendingIntent;
                // Collect the geofences into a single request
                // Iterates a copy, so the request never shares the geofenceRequests list.
                GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                        .addGeofences(new ArrayList<Geofence>(this.geofenceRequests))
                        .build();

                this.geofencingClient.addGeofences(geofencingRequest, p)
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationDataSupplierImpl::relayAddGeofencesSuccess)
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationDataSupplierImpl::relayAddGeofencesFailure);
            }
        } else {
            // Keeps the events for later retrieval through getGeofenceEvents(); any earlier
            // Geofence objects are dropped.
            this.geofenceEvents.clear();
            this.geofenceEvents.addAll(eventList);
            Plog.w("Gps Geofencing wont work, you have to give 'Always' permission to location.");
            this.geofenceRequests.clear();
            // Uses the global instance's permission manager without a null check.
            Pointr.getPointr().getPermissionManager().addListener(this.permissionListener);
        }
    }

    /**
     * Scanner callback path; passes RSSI and raw record bytes to the common handler.
     */
    @Override
    public final void onScanResult(ScanResult scanResult) {
        this.handleBeaconScanResult(scanResult.getRssi(), scanResult.getScanRecord().getBytes());
    }

    /**
     * Background delivery path for the same scan handling, ignoring the device.
     */
    @Override
    public final void processBackgroundLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        handleBeaconScanResult(rssi, scanRecord);
    }

    /**
     * Returns the cached adapter or obtains one through the permission manager's BluetoothManager.
     * Returns null when the manager or adapter is unavailable, so callers must treat null as
     * unsupported.
     */
    private BluetoothAdapter getBluetoothAdapter() {
        try {
            if (this.bluetoothAdapter != null) {
                return this.bluetoothAdapter;
            } else {
                PermissionManager permissionManager = Pointr.getPointr().getPermissionManager();
                if (permissionManager == null) {
                    return null;
                } else {
                    BluetoothManager bluetoothManager = permissionManager.getBluetoothManager();
                    if (bluetoothManager == null) {
                        return null;
                    } else {
                        this.bluetoothAdapter = bluetoothManager.getAdapter();
                        if (this.bluetoothAdapter == null) {
                            Plog.w("Failed to construct a BluetoothAdapter");
                        }

                        return this.bluetoothAdapter;
                    }
                }
            }
        } catch (SecurityException e) {
            // On a SecurityException the current cached value, possibly null, is returned.
            Plog.e("Cannot construct bluetooth adapter.  Security Exception");
            return this.bluetoothAdapter;
        }
    }

    /**
     * Starts a low-power, unfiltered scan whose results are delivered as broadcasts to
     * StartupBroadcastReceiver with the "o-scan" extra. It does nothing when the manager, adapter
     * or scanner is missing, Bluetooth is off, or BLUETOOTH_SCAN is missing on Android 12 or
     * later.
     */
    @Override
    public final void startAndroidOBackgroundScan() {
        ScanSettings settings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();

        try {
            BluetoothManager bluetoothManager = Pointr.getPointr().getPermissionManager().getBluetoothManager();
            if (bluetoothManager == null) {
                Plog.w("Cannot access bluetooth manager");
                return;
            }
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Plog.w("Failed to construct a BluetoothAdapter");
            } else if (!bluetoothAdapter.isEnabled()) {
                Plog.w("Failed to start background scan on Android O: BluetoothAdapter is not enabled");
            } else {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // BLUETOOTH_SCAN is a runtime permission only from Android 12, so earlier
                    // versions skip this check.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        Plog.w("BLUETOOTH_SCAN permission not granted yet");
                    } else {
                        Intent backgroundIntent = new Intent(this.context, StartupBroadcastReceiver.class);
                        backgroundIntent.putExtra("o-scan", true);
                        // The same intent and request code are rebuilt in
                        // stopAndroidOBackgroundScan() so stopScan matches this PendingIntent.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, backgroundIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        // A non-zero return code means the scan failed to start and is only
                        // logged.
                        int errorResult = scanner.startScan((List) null, settings, pendingIntent);
                        if (errorResult != 0) {
                            Plog.e("Failed to start background scan on Android O.  Code: " + errorResult);
                        } else {
                            Plog.v("Started passive beacon scan");
                        }
                    }
                } else {
                    Plog.e("Failed to start background scan on Android O: scanner is null");
                }
            }
        } catch (SecurityException e) {
            Plog.e("SecurityException making Android O background scanner");
        } catch (NullPointerException e) {
            Plog.e("NullPointerException starting Android O background scanner : " + e);
        } catch (RuntimeException e) {
            Plog.e("Unexpected runtime exception starting Android O background scanner : " + e);
        }

    }

    /**
     * Stops the PendingIntent scan by rebuilding an identical PendingIntent, under the same
     * adapter and permission checks as the start method.
     */
    @Override
    public final void stopAndroidOBackgroundScan() {
        try {
            BluetoothManager bluetoothManager = Pointr.getPointr().getPermissionManager().getBluetoothManager();
            if (bluetoothManager == null) {
                Plog.w("Cannot access bluetooth manager");
                return;
            }

            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Plog.w("Failed to construct a BluetoothAdapter");
            } else if (!bluetoothAdapter.isEnabled()) {
                Plog.w("BluetoothAdapter is not enabled");
            } else {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // On Android 12 and later without BLUETOOTH_SCAN, it returns without stopping
                    // the scan.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)) {
                        Plog.w("BLUETOOTH_SCAN permission not granted yet");
                        return;
                    }

                    Intent backgroundIntent = new Intent(this.context, StartupBroadcastReceiver.class);
                    backgroundIntent.putExtra("o-scan", true);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, backgroundIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    scanner.stopScan(pendingIntent);
                }
            }
        } catch (SecurityException e) {
            Plog.e("SecurityException stopping Android O background scanner");
        } catch (NullPointerException e) {
            Plog.e("NullPointerException stopping Android O background scanner :" + e);
        } catch (RuntimeException e) {
            Plog.e("Unexpected runtime exception stopping Android O background scanner :" + e);
        }

    }

    /**
     * Stores the new state and rebuilds scan timing for it.
     */
    @Override
    public final void onAppStateManagerChangeState(int currentState, int previousState) {
        this.appState = currentState;
        this.updateScanPeriods();
    }

    /**
     * Filters are rebuilt before the new geofence configuration is stored, and periods last, so
     * the rebuilt scan config uses both new filters and new periods.
     */
    @Override
    public final void onConfigurationUpdate() {
        Configuration newConfiguration = this.configurationManager.getGlobalConfiguration();
        this.updateScanFilters();
        this.geofenceConfiguration = newConfiguration.getGeofenceManagerConfiguration();
        this.updateScanPeriods();
    }

    /**
     * Each fix from the GPS tracker is forwarded unfiltered.
     */
    @Override
    public final void onGpsLocationReceived(Location location) {
        this.feedGpsData0(this.nativePointer, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime());
    }

    @Override
    public final void onCycleEnd() {
    }

    /**
     * For each delivered request id found in geofenceEventMap, sets the event type from the
     * transition and advertises it. Unknown ids and null entries are skipped.
     */
    @Override
    public final void onGeofenceEvent(List requestIds, int transitionType) {
        Iterator iterator = requestIds.iterator();

        while (true) {
            String requestId;
            GeofenceServiceEvent serviceEvent;
            do {
                do {
                    // The only exit: the loop ends once every id has been handled.
                    if (!iterator.hasNext()) {
                        return;
                    }

                    Object requestIdObj = iterator.next();
                    requestId = (String) requestIdObj;
                } while (!this.geofenceEventMap.containsKey(requestId));

                // A present key can still map to null, which the outer loop condition skips.
                serviceEvent = (GeofenceServiceEvent) this.geofenceEventMap.get(requestId);

                // Transition 1 sets event type 0 and transition 2 sets event type 1; any other
                // transition advertises the event with its previous type.
                if (transitionType == 1) {
                    if (serviceEvent != null) {
                        serviceEvent.setEventType(0);
                    }
                } else if (transitionType == 2) {
                    if (serviceEvent != null) {
                        serviceEvent.setEventType(1);
                    }
                }
            } while (serviceEvent == null);

            // The stored event object itself is changed and sent, so its type persists for later
            // lookups.
            this.advertiseGeofenceEvent0(this.nativePointer, serviceEvent);
        }
    }

    /**
     * Restoration is reported as OK without re-checking permission or the adapter.
     */
    @Override
    public final void onBluetoothRestored() {
        this.advertiseBeaconDataServiceState0(this.nativePointer, PositioningServiceState.PositioningServiceOK);
    }

    /**
     * Maps the broadcast adapter state: 10 reports NoBluetooth, 12 reports OK, and every other
     * value reports Unknown.
     */
    @Override
    public final void onBluetoothStateChanged(int newState) {
        PositioningServiceState newServiceState = PositioningServiceState.PositioningServiceUnknown;
        switch (newState) {
            case 10:
                newServiceState = PositioningServiceState.PositioningServiceNoBluetooth;
                break;
            case 12:
                newServiceState = PositioningServiceState.PositioningServiceOK;
        }

        this.advertiseBeaconDataServiceState0(this.nativePointer, newServiceState);
    }

    /**
     * A corrupted Bluetooth stack is reported natively as a service error.
     */
    @Override
    public final void onBluetoothCorrupted() {
        this.advertiseBeaconDataServiceState0(this.nativePointer, PositioningServiceState.PositioningServiceError);
    }

    /**
     * Static accessor for the events stored while background permission was missing; returns the
     * live list, not a copy.
     */
    public static ArrayList getGeofenceEvents(LocationDataSupplierImpl supplier) {
        return supplier.geofenceEvents;
    }

    static {
        // Loads the native library when the class is initialised, before any native method is
        // called.
        System.loadLibrary("multiplatform");
    }
}
