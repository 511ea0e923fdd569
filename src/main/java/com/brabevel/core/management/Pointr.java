package com.brabevel.core.management;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.brabevel.BleScanManager;
import com.brabevel.GeofenceScanner;
import com.brabevel.GpsLocationUpdater;
import com.brabevel.GpsTrackingManager;
import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.NetworkConnectivityAdvertiser;
import com.brabevel.ProxyHelper;
import com.brabevel.core.analytics.AnalyticsManager;
import com.brabevel.core.analytics.AnalyticsManagerImpl;
import com.brabevel.core.bluetooth.BleScanner;
import com.brabevel.core.configuration.GeofenceManagerConfiguration;
import com.brabevel.core.connectivity.NetworkCoordinator;
import com.brabevel.core.db.InternalKeyValueStore;
import com.brabevel.core.db.KeyValueStore;
import com.brabevel.core.debug.PointrDebug;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.featuretype.FeatureTypeCoordinator;
import com.brabevel.core.geojson.Feature;
import com.brabevel.core.graph.GraphManager;
import com.brabevel.core.graph.impl.GraphManagerImpl;
import com.brabevel.core.management.interfaces.PointrListener;
import com.brabevel.core.management.internal.GeofenceManagerImpl;
import com.brabevel.core.management.internal.PositionManagerImpl;
import com.brabevel.core.management.models.DataType;
import com.brabevel.core.management.models.LicenseKeyMap;
import com.brabevel.core.management.models.PTRParams;
import com.brabevel.core.management.models.PointrEnvironment;
import com.brabevel.core.management.models.PointrParams;
import com.brabevel.core.map.models.error.ErrorCategory;
import com.brabevel.core.map.models.error.ErrorCause;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.obstacle.ObstacleManager;
import com.brabevel.core.obstacle.impl.ObstacleManagerImpl;
import com.brabevel.core.pathfinding.PathManager;
import com.brabevel.core.pathfinding.PathManagerImpl;
import com.brabevel.core.performance.PerformanceManager;
import com.brabevel.core.performance.PerformanceManagerImpl;
import com.brabevel.core.positioning.internal.LocationDataSupplierImpl;
import com.brabevel.core.positioning.model.LocationAware;
import com.brabevel.core.sensor.SensorDataSupplierImpl;
import com.brabevel.core.service.PointrService;
import com.brabevel.core.service.PointrServiceParams;
import com.brabevel.core.site.SiteManager;
import com.brabevel.core.site.SiteManagerImpl;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.DeviceUtils;
import com.brabevel.core.util.FileUtils;
import com.brabevel.core.util.JniAccess;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.util.PermissionRegistry;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages and retrieves all of the pointr core components.
 * <p>
 * You need to create a new instance of pointr using {@link #with(Context, PTRParams)} method before anything can be done with pointr. in that method the system gets all the
 * necessary information that it needs to start the Pointr SDK.
 * <p>
 * for example:
 * <pre>
 *     <code>Pointr pointr = Pointr.with(ctx, parameters);</code>
 * </pre>
 * <p>
 * Then if you need a component, request it with the getter of that component. The getters return null while pointr is not started.<br>
 * to get the {@link PositionManager} instance you will need to write this:
 * <pre><code>PositionManager positionManager = pointr.getPositionManager();</code></pre>
 *
 * @see ConfigurationManager
 * @see PoiManager
 * @see GeofenceManager
 * @see UserManager
 * @see DataManager
 * @see PathManager
 * @see AnalyticsManager
 * @see PositionManager
 */
public class Pointr extends PTRAdvertiserImpl<PointrListener> {
    static {
        // Loaded when the class initialises; every native method below depends on it.
        System.loadLibrary("multiplatform");
    }

    /**
     * The possible states of pointr.
     */
    public enum State {
        /**
         * not started
         */
        OFF(0),

        CONFIGURING(1),

        VALIDATING(2),

        REGISTERING(3),

        RUNNING(4),

        /**
         * failed to validate
         */
        FAILED_VALIDATION(-1),

        /**
         * failed to register
         */
        FAILED_REGISTRATION(-2),

        /**
         * there is no internet
         */
        NO_INTERNET(-3),

        /**
         * Invalid deeplink url was provided
         */
        FAILED_INVALID_DEEPLINK_URL(-4),
        ;

        // For java enum, prefer to use a Map to map val to enum values
        private final static Map<Integer, State> stateByValue = new ArrayMap<>();

        // Static initializer
        static {
            // Fill the Map
            for (State s : values()) {
                stateByValue.put(s.value, s);
            }
        }

        /**
         * Failure states carry negative values and the others 0 to 4. This value, not the ordinal,
         * is what setState receives and what gets persisted.
         */
        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getVal() {
            return this.value;
        }

        public static State valueOf(int val) {
            // Returns null for an int that matches no constant. This overload is separate from the
            // generated valueOf(String).
            return stateByValue.get(val);
        }
    }

    /**
     * Public static bridges, so callers outside this class can reach these private methods.
     */
    public static void notifyStateOf(Pointr pointr, PointrListener pointrListener) {
        pointr.notifyState(pointrListener);
    }
    public static void notifyListenerAsyncOf(Pointr pointr, PointrListener pointrListener) {
        pointr.notifyListenerAsync(pointrListener);
    }
    public static void tryStartForegroundServiceOf(Pointr pointr) {
        pointr.tryStartForegroundService();
    }

    /**
     * Shared instance, set by with() and cleared by resetPointrInstance().
     */
    static Pointr instance;

    private final Context context;

    private final CppSharedPtr cppPointrPtr;

    /**
     * Static, so shared by every instance and created when the class loads.
     */
    private static PerformanceManagerImpl performanceManager = new PerformanceManagerImpl();

    private final InternalKeyValueStore internalStore;

    private final FeatureTypeCoordinator featureTypeCoordinator;

    /**
     * Changed only through setState.
     */
    private State state = State.OFF;

    final ConfigurationManager configurationManager;
    final AppStateManager appStateManager;
    private final LocationSharingManager locationSharingManager;
    private final PoiManagerImpl poiManager;
    private final GeofenceManagerImpl geofenceManager;
    private final UserManager userManager;
    private final DataManager dataManager;
    private final PathManagerImpl pathManager;
    private final AnalyticsManagerImpl analyticsManager;
    private final PositionManagerImpl positionManager;
    private final SiteManagerImpl siteManager;
    private final ObstacleManagerImpl obstacleManager;
    private final GraphManagerImpl graphManager;

    private final PermissionManagerImpl permissionManager;

    private final FeatureAvailabilityCoordinator featureAvailabilityCoordinator;

    private final PointrDebug pointrDebug;

    private PowerManager.WakeLock wakeLock;

    private PointrServiceParams serviceParams = null;

    /**
     * Per instance, so a newly built instance starts at false.
     */
    private final AtomicBoolean foregroundServiceStarted = new AtomicBoolean(false);

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final NetworkCoordinator networkCoordinator;

    public static PerformanceManager getPerformanceManager() { return performanceManager; }

    /**
     * Get a system's current language code.
     */
    public static String getSystemLanguageCode(Context context) {
        // Locale.toString uses the underscore form: English in the United States gives "en_US",
        // not "en-US".
        return getSystemLocale(context).toString();
    }

    /**
     * Get a system's current Locale
     */
    public static Locale getSystemLocale(Context ctx) {
        // Index 0 is the user's top preferred locale.
        return ctx.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Get pointr version name.
     *
     * @return String containing pointr version name.
     */
    public static String getVersionName() {
        String version = "8.14.0";
        if (TextUtils.isEmpty(version)) {
            version = "(Unknown)";
        }
        return version;
    }

    /**
     * Get the Pointr object instance. This object can be considered as the main hub for
     * accessing the modules inside the SDK.
     */
    public static Pointr getPointr() {
        return instance;
    }

    public static void resetPointrInstance() {
        // Does not call stop(). The next with() finds no instance and builds a new native object.
        instance = null;
    }

    /**
     * This returns a Pointr object that is ready to be used after this call. Setting this PtrParams is needed for operation.
     * More about {@link PTRParams}
     * <p>
     * Note that this is a static function that should be called statically from {@link Pointr} class
     * <pre>
     *     <code>Pointr pointr = Pointr.with(ctx, parameters);</code>
     * </pre>
     * If an instance with the same parameters already exists, it is returned unchanged.
     *
     * @param context        Context object needed to access current resources like assets
     * @param pointrParams   Container class needed for various info to access the internet for pointr
     * @return the new pointr instance
     */
    public static Pointr with(Context context, PTRParams pointrParams) {
        Plog.v("Updating log level to = [" + pointrParams.getLogLevel() + "]");
        // Applied even when the early return below hands back the existing instance.
        Plog.setLogLevel(pointrParams.getLogLevel());

        // Handling internal SharedPrefs values
        boolean isPrefValuesSame = false;
        SharedPreferences preferences = context.getSharedPreferences("PTRParams_prefs", 0);
        // Only these four values are compared. A call that changes just the environment, log
        // level, content or certificate, with the same four values, returns the existing instance
        // without applying them. On first run the stored values are null and the check fails.
        if (pointrParams.getClientIdentifier().equals(preferences.getString("clientID", null))
                && pointrParams.getLicenseKey().equals(preferences.getString("licenseKey", null))
                && pointrParams.getBaseUrl().equals(preferences.getString("baseUrl", null))
                && pointrParams.getToken().equals(preferences.getString("token", null))){
            isPrefValuesSame = true;
        }

        // With differing params the running instance is stopped but not replaced. The same Java
        // and native objects are reused below with the new params, and the caller must start them
        // again.
        if(instance != null){
            if(isPrefValuesSame) {
                Plog.i("--> A pointr instance with the same PTRParams is already present. Invoking Pointr.with(...) won't have any effect");
                return instance;
            }

            Plog.v("--> instance is NOT null");
            instance.stop();
        }

        // Store the current params for later comparison
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("baseUrl", pointrParams.getBaseUrl());
        editor.putString("clientID", pointrParams.getClientIdentifier());
        editor.putString("licenseKey", pointrParams.getLicenseKey());
        editor.putString("token", pointrParams.getToken());
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next with() in this process compares against these values.
        editor.apply();

        // Handling all files required to start Pointr
        String assetFolder = context.getFilesDir().getAbsolutePath();
        // The content file name depends only on the environment, and the same names serve a client
        // stream and the bundled asset. Any environment not listed uses PointrContent.zip.
        if (pointrParams.getContentInputStream() != null) {
            // Handle content file provided by the client
            switch (pointrParams.getEnvironment()) {
            case DEV:
                FileUtils.copyAssetFile(pointrParams.getContentInputStream(), context, "PointrContent-dev.zip");
                break;
            case INTERNAL:
                FileUtils.copyAssetFile(pointrParams.getContentInputStream(), context, "PointrContent-int.zip");
                break;
            case QA:
                FileUtils.copyAssetFile(pointrParams.getContentInputStream(), context, "PointrContent-qa.zip");
                break;
            case PREPROD:
                FileUtils.copyAssetFile(pointrParams.getContentInputStream(), context, "PointrContent-pre.zip");
                break;
            default:
                FileUtils.copyAssetFile(pointrParams.getContentInputStream(), context, "PointrContent.zip");
                break;
            }
        } else {
            // Copy the default content provided inside the SDK
            switch (pointrParams.getEnvironment()) {
            case DEV:
                FileUtils.copyAssetFile(context, "PointrContent-dev.zip");
                break;
            case INTERNAL:
                FileUtils.copyAssetFile(context, "PointrContent-int.zip");
                break;
            case QA:
                FileUtils.copyAssetFile(context, "PointrContent-qa.zip");
                break;
            case PREPROD:
                FileUtils.copyAssetFile(context, "PointrContent-pre.zip");
                break;
            default:
                FileUtils.copyAssetFile(context, "PointrContent.zip");
                break;
            }
        }

        // Handle certificate input
        if (pointrParams.getCertificateInputStream() != null) {
            FileUtils.copyAssetFile(pointrParams.getCertificateInputStream(), context, "cacert.pem");
        } else {
            FileUtils.copyAssetFile(context, "cacert.pem");
        }

        // All parameters required for pointr
        String pointrVersionName = getVersionName();
        // Points at cacert.pem inside assetFolder, the app files directory.
        String cacertPath = assetFolder + "/cacert.pem";
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String deviceName = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceType = "Android";

        EnumMap<PointrEnvironment, String> licenseKeys = new EnumMap<>(PointrEnvironment.class);
        // EnumMap throws NullPointerException for a null key, so an environment must be set. The
        // map holds a single entry, for the chosen environment only.
        licenseKeys.put(pointrParams.getEnvironment(), pointrParams.getLicenseKey());
        Map<PointrEnvironment, String> licenseKeyMap = new LicenseKeyMap(licenseKeys).getLicenseKeyMap();

        String deviceId = DeviceUtils.getDeviceId(context);
        String countryCode = DeviceUtils.getCountryCode(context);
        String baseUrl = pointrParams.getBaseUrl();
        String clientId = pointrParams.getClientIdentifier();
        String languageCode = getSystemLanguageCode(context);
        String token = pointrParams.getToken();

        // This is the Java package of the Application class, not the manifest package. An app
        // without its own Application subclass gets "android.app".
        String applicationId = context.getApplicationContext().getClass().getPackage().getName();

        PointrParams parameters = new PointrParams(
                cacertPath, pointrParams.getEnvironment(), assetFolder, pointrVersionName, deviceModel, deviceType, sdkVersion,
                deviceName, deviceId, countryCode, licenseKeyMap, baseUrl, clientId, languageCode, token, applicationId);

        // The constructor runs once per instance. A reused instance keeps its first version name
        // and managers and only receives the new params below.
        if (instance == null) {
            Plog.i("--> creating new pointr instance");
            instance = new Pointr(context, Pointr.getVersionName());
        }
        // Runs for both a new and a reused instance, so the native params always come from this
        // call.
        instance.setParams0(instance.cppPointrPtr, parameters);

        return instance;
    }

    private Pointr(Context context, String versionName) {
        // The instance sits in a static field, so only the application context is kept, never an
        // Activity.
        this.context = context.getApplicationContext();

        // Every manager below wraps a pointer taken from this native object, so it must be created
        // first.
        cppPointrPtr = createCppPointrObject0(versionName);
        internalStore = new InternalKeyValueStore(getCppInternalDataStorage0(cppPointrPtr));
        // Configuration Manager
        configurationManager = new ConfigurationManagerImpl(getCppConfigurationManager0(cppPointrPtr));
        appStateManager = new AppStateManagerImpl(getAppStateCppManager0(cppPointrPtr), this.context);
        ((NativeListenerAdvertiser) appStateManager).addListener((AppStateManager.Listener) (oldState, newState) -> onAppStateChanged(oldState, newState));
        locationSharingManager = new LocationSharingManagerImpl(getCppLocationSharingManager0(cppPointrPtr));
        // Modules
        poiManager = new PoiManagerImpl(getCppPoiManager0(cppPointrPtr));
        geofenceManager = new GeofenceManagerImpl(getCppGeofenceManager0(cppPointrPtr), configurationManager);
        userManager = new UserManagerImpl(getCppUserManager0(cppPointrPtr));
        dataManager = new DataManagerImpl(getCppDataManager0(cppPointrPtr));
        pathManager = new PathManagerImpl(getCppPathManager0(cppPointrPtr));
        analyticsManager = new AnalyticsManagerImpl(getCppAnalyticsManager0(cppPointrPtr));
        positionManager = new PositionManagerImpl(getCppPositionManager0(cppPointrPtr));
        siteManager = new SiteManagerImpl(getCppSiteManager0(cppPointrPtr));
        obstacleManager = new ObstacleManagerImpl(getCppObstacleManager0(cppPointrPtr));
        graphManager = new GraphManagerImpl(getCppGraphManager0(cppPointrPtr));
        // General Components
        PermissionRegistry permissionRegistry = new PermissionRegistry(this.context);
        permissionManager = new PermissionManagerImpl(this.context, permissionRegistry);
        permissionManager.addListener(new PointrPermissionListener(Pointr.this));

        // Needs internalStore, permissionRegistry and permissionManager, all assigned above.
        featureAvailabilityCoordinator = new FeatureAvailabilityCoordinator(getFeatureAvailabilityCoordinator0(cppPointrPtr), this.context, internalStore, permissionRegistry, permissionManager);

        featureTypeCoordinator = new FeatureTypeCoordinator(getFeatureTypeCoordinator0(cppPointrPtr));

        GpsTrackingManager gpsTracking = new GpsTrackingManager(configurationManager, appStateManager, new GpsLocationUpdater(this.context, permissionManager), featureAvailabilityCoordinator);

        // createGeofenceScanner reads configurationManager and appStateManager, so it must run
        // after both are assigned.
        BleScanManager bleScanManager = new BleScanManager(this.context, createGeofenceScanner(), appStateManager, featureAvailabilityCoordinator);

        LocationDataSupplierImpl locationDataSupplier = new LocationDataSupplierImpl(getCppLocationDataSupplier0(cppPointrPtr), this.context, configurationManager, configurationManager, appStateManager, gpsTracking, bleScanManager);

        SensorDataSupplierImpl sensorDataSupplier = new SensorDataSupplierImpl(getCppSensorDataSupplier0(cppPointrPtr), this.context);

        networkCoordinator = new NetworkCoordinator(getCppNetworkCoordinator0(cppPointrPtr), new NetworkConnectivityAdvertiser(this.context));

        // Debugging Tool
        pointrDebug = new PointrDebug(configurationManager, positionManager, locationDataSupplier, sensorDataSupplier);
    }

    private void tryStartForegroundService() {
        // startAsForegroundService writes this flag before calling start(). When it is false the
        // service can still start later, from a permission or app-state callback.
        if (!internalStore.getBoolean("POINTR_STARTED_AS_SERVICE")) {
            return;
        }
        if (!permissionManager.getHasLocationPermissionAlwaysOrWhileInUse()) {
            return;
        }
        if (!permissionManager.getHasBluetoothPermission()) {
            return;
        }

        if (!permissionManager.getHasNotificationPermission()) {
            return;
        }

        // serviceParams lives only in memory, so after a process restart it is null and no service
        // starts even if the persisted flag above is still true.
        if (serviceParams == null) {
            return;
        }
        // App state 3 means the app is in the background
        if (((AppStateManagerImpl) appStateManager).getAppState() == 3) {
            Plog.v("App is in background. Won't start pointr service");
            return;
        }

        Intent intent = new Intent(context, PointrService.class);
        intent.setAction("ACTION_POINTR_SERVICE_START");
        intent.putExtra("POINTR_SERVICE_PARAMS", serviceParams);

        // Only one start intent gets through until stopForegroundService clears the flag. The flag
        // is set before the call and cleared if startForegroundService throws, so later calls retry.
        if (foregroundServiceStarted.compareAndSet(false, true)) {
            Plog.v("Starting pointr as a service");
            try {
                context.startForegroundService(intent);
            } catch (Exception e) {
                // Android may refuse a foreground-service start, for example from the background,
                // by throwing; this is logged and not rethrown.
                Plog.w("Exception occurred while trying to start Pointr Service. " + e.getMessage());
                foregroundServiceStarted.set(false);
            }
        }
    }

    private GeofenceScanner createGeofenceScanner() {
        GeofenceManagerConfiguration geofenceManagerConfiguration = ((ConfigurationManagerImpl) configurationManager).getGlobalConfiguration().getGeofenceManagerConfiguration();
        // The scan mode is fixed from the app state at construction and does not follow later
        // app-state changes. State 3 means background, so it gives mode 1: the background scan
        // periods and false.
        int sensorFusionMode = ((AppStateManagerImpl) appStateManager).getAppState() == 3 ? 1 : 0;

        BleScanner bleScanner = new BleScanner(context);

        if (sensorFusionMode == 0) {
            return new GeofenceScanner(context, geofenceManagerConfiguration.getScanPeriodForeground(), geofenceManagerConfiguration.getBetweenScanPeriodForeground(), true, bleScanner, configurationManager);
        } else {
            return new GeofenceScanner(context, geofenceManagerConfiguration.getScanPeriodBackground(), geofenceManagerConfiguration.getBetweenScanPeriodBackground(), false, bleScanner, configurationManager);
        }
    }

    public boolean waitUntil(Set<Integer> versions, Set<DataType> types, double timeout) {
        int versions_[] = new int[versions.size()];
        int types_[] = new int[types.size()];
        int i = 0;
        // DataType values cross to native code as ordinals, so reordering the DataType enum
        // changes what native code receives. Array order follows the set iteration order; empty
        // sets give empty arrays.
        for (DataType t : types)
            types_[i++] = t.ordinal();
        i = 0;
        for (int v : versions)
            versions_[i++] = v;
        return waitUntil0(cppPointrPtr, versions_, types_, timeout);
    }

    @JniAccess(method = "Java_com_brabevel_core_management_Pointr_createCppPointrObject0", source = "PointrBase.cpp")
    private void setState(int newPointrStateInt) {
        // Native code reports the int value, not the ordinal; valueOf(int) maps it through
        // stateByValue.
        State newPointrState = State.valueOf(newPointrStateInt);
        // A repeated report of the same state does nothing: no log, no advertising, no store
        // write.
        if (state != newPointrState) {
            state = newPointrState;
            switch (state) {
            case FAILED_VALIDATION:
                Plog.e(ErrorCategory.PointrFailure, ErrorCause.ValidationFailed, null);
                break;
            case FAILED_REGISTRATION:
                Plog.e(ErrorCategory.PointrFailure, ErrorCause.RegistrationFailed, null);
                break;
            case NO_INTERNET:
                Plog.e(ErrorCategory.PointrFailure, ErrorCause.NoInternet, null);
                break;
            case FAILED_INVALID_DEEPLINK_URL:
                Plog.e(ErrorCategory.PointrFailure, ErrorCause.InvalidDeeplinkUrl, null);
                break;
            default:
                break;
            }
            // Runs after state is assigned, and only when the state changed.
            startAdvertising();

            // setState is wired to native code set up in createCppPointrObject0, which runs before
            // internalStore is assigned in the constructor, so an early callback must not touch
            // the store.
            if (internalStore != null) {
                // Stored as a long holding getVal(), e.g. -3 for NO_INTERNET.
                internalStore.putLong("POINTR_STATE", state.getVal());
            }

            // Only RUNNING and OFF touch the coordinator. CONFIGURING, VALIDATING, REGISTERING and
            // the failure states leave it as it was.
            if (state == State.RUNNING) {
                featureAvailabilityCoordinator.start();
            } else if (state == State.OFF) {
                featureAvailabilityCoordinator.stop();
            }
        }
    }

    private void startAdvertising(){
        advertise(new PointrAdvertiser(Pointr.this));
    }

    private void notifyListenerAsync(PointrListener pointrListener){
        // state is read when the task runs, not when it is queued, so the listener may see a later
        // state. The cached pool may run several queued notifications at once, in any order.
        executor.execute(() -> pointrListener.onStateUpdated(state));
    }

    private void onAppStateChanged(int prevAppState, int newAppState) {
        // Only a change away from app state 2 may start the service
        if (prevAppState != 2) {
            return;
        }
        tryStartForegroundService();
    }

    private void notifyState(PointrListener pointrListener){
        pointrListener.onStateUpdated(state);
    }

    /**
     * Get the current state of pointr.
     */
    public State getState() {
        return state;
    }

    /**
     * Returns the {@link UserManager} instance which is responsible for managing the user.
     */
    public UserManager getUserManager() {
        // Only OFF blocks access; the failure states still return the manager. The same check
        // guards the other getters, while getKeyValueStore and getLocation have none.
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access User Manager - Pointr is not started.");
            return null;
        }
        return userManager;
    }

    /**
     * Returns the {@link PoiManager} instance which is responsible for managing the poi features.
     */
    public PoiManager getPoiManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Poi Manager - Pointr is not started.");
            return null;
        }
        return poiManager;
    }

    /**
     * Returns the {@link GeofenceManager} instance which is responsible for managing the geofence.
     */
    public GeofenceManager getGeofenceManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Geofence Manager - Pointr is not started.");
            return null;
        }
        return geofenceManager;
    }

    /**
     * Returns the {@link LocationSharingManager} instance which is responsible for managing the location sharing.
     */
    public LocationSharingManager getLocationSharingManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Location Sharing Manager - Pointr is not started.");
            return null;
        }
        return locationSharingManager;
    }

    /**
     * Returns the {@link PointrDebug} instance which is responsible for managing the debug.
     */
    public synchronized PointrDebug getPointrDebug() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access PointrDebug - Pointr is not started.");
            return null;
        }
        return pointrDebug;
    }

    /**
     * Returns the {@link DataManager} instance which is responsible for managing the data.
     */
    public DataManager getDataManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Data Manager - Pointr is not started.");
            return null;
        }
        return dataManager;
    }

    /**
     * Returns the {@link PathManager} instance which is responsible for managing the paths.
     */
    public PathManager getPathManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Path Manager - Pointr is not started.");
            return null;
        }
        return pathManager;
    }

    /**
     * Returns the {@link AnalyticsManager} instance which is responsible for managing the analytics.
     */
    public AnalyticsManager getAnalyticsManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access AnalyticsManager - Pointr is not started.");
            return null;
        }
        return analyticsManager;
    }

    /**
     * Returns the {@link ConfigurationManager} instance which is responsible for managing the configuration.
     */
    public ConfigurationManager getConfigurationManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access ConfigurationManager - Pointr is not started.");
            return null;
        }
        return configurationManager;
    }

    /**
     * Returns the {@link PositionManager} instance which is responsible for managing the position.
     */
    public synchronized PositionManager getPositionManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Position Manager - Pointr is not started.");
            return null;
        }
        return positionManager;
    }

    /**
     * Returns the {@link SiteManager} instance which is responsible for managing the site details.
     */
    public synchronized SiteManager getSiteManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access Site site Manager - Pointr is not started.");
            return null;
        }
        return siteManager;
    }

    /**
     * Returns the {@link ObstacleManager} instance which is responsible for managing the obstacle details.
     */
    public ObstacleManager getObstacleManager() {
        if (state == State.OFF) {
            // Unlike most getters, this one only warns and logs no PointrFailure error.
            Plog.w("Cannot access ObstacleManager - Pointr is not started.");
            return null;
        }

        return obstacleManager;
    }

    /**
     * Returns the {@link PermissionManager} instance which is responsible for managing the permission details.
     */
    public PermissionManager getPermissionManager() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access PermissionManager - Pointr is not started.");
            return null;
        }

        return permissionManager;
    }

    /**
     * Returns the {@link KeyValueStore} instance which is responsible for persisting the pointr specific values.
     */
    public KeyValueStore getKeyValueStore() {
        return internalStore;
    }

    /**
     * Returns the {@link GraphManager} instance which is responsible for managing the graph details.
     */
    public GraphManager getGraphManager() {
        if (state == State.OFF) {
            // Like getObstacleManager, only a warning is logged when OFF.
            Plog.w("Cannot access GraphManager - Pointr is not started.");
            return null;
        }
        return graphManager;
    }

    /**
     * Retrieves the {@link LocationAware} object associated with the user defined id string.
     */
    public LocationAware getLocation(String id) {
        // No OFF check here; the call goes straight to native code.
        return getLocation0(cppPointrPtr, id);
    }

    /**
     * Returns the {@link FeatureTypeCoordinator} instance.
     */
    public FeatureTypeCoordinator getFeatureTypeCoordinator() {
        if (state == State.OFF) {
            Plog.e(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart, null);
            Plog.w("Cannot access FeatureTypeCoordinator - Pointr is not started.");
            return null;
        }
        return featureTypeCoordinator;
    }

    /**
     * Starts the processing of pointr functionalities like Poi and geofence monitoring, position detection etc.
     * <p>
     * This should be the first method to be called in order for pointr to actually monitor the user's position and warn Poi system.
     *
     * @see #stop()
     */
    public synchronized void start() {
        Plog.v("Starting Pointr");
        AppStateManagerImpl.class.cast(appStateManager).start();
        permissionManager.start();
        networkCoordinator.start();
        startCppPointr0(cppPointrPtr);

        String proxyUrl = ProxyHelper.getProxyUrl(context);
        if(proxyUrl != null) {
            setNetworkProxy0(cppPointrPtr, proxyUrl);
        }
        else {
            Plog.v("Proxy url is not available. Can't set the proxy");
        }

        // The service starts here only if every check in tryStartForegroundService passes; start()
        // completes either way.
        tryStartForegroundService();
    }

    /**
     * Starts the processing of pointr functionalities like Poi and geofence monitoring, position detection etc.
     * by running pointr SDK as an Android foreground service.
     *
     * @see #stopForegroundService()

     * @param keepCpuOn Whether a {@link PowerManager.WakeLock} with partial flag should be acquired.
     *                  Setting this parameter to false means that SDK will not acquire any wakelock to keep CPU on.
     */
    @SuppressLint("WakelockTimeout")
    public synchronized void startAsForegroundService(PointrServiceParams serviceParams, boolean keepCpuOn) {
        // Assigned before start() so the tryStartForegroundService call inside it can use these
        // params.
        this.serviceParams = serviceParams;
        // Written before start() so the tryStartForegroundService call inside it reads true.
        internalStore.putBoolean("POINTR_STARTED_AS_SERVICE", true);
        start();
        internalStore.putBoolean("POINTR_KEEP_CPU_ON", keepCpuOn);

        if (keepCpuOn) {
            // Keeps a single acquire per held lock, so the one release in stopForegroundService
            // balances it. The lock has no timeout and stays held until then.
            if (wakeLock != null && wakeLock.isHeld()) {
                Plog.v("Wakelock is previously acquired and not released. Won't acquire again");
            } else {
                Plog.v("Acquiring CPU wakelock to keep CPU on");
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Pointr::PointrServiceWakelock");
                wakeLock.acquire();
            }
        } else {
            Plog.v("Not acquiring a CPU wakelock for Pointr services");
        }
    }

    /**
     * Has no effect; only logs a message.
     *
     * @see #stopRecorder()
     */
    public void startRecorder() {
        Plog.v("Will not start recorder. It is not enabled with this SDK");
    }

    /**
     * Stops processing of pointr functionalities.
     */
    public synchronized void stop() {
        Plog.v("Stopping Pointr");
        permissionManager.stop();
        AppStateManagerImpl.class.cast(appStateManager).stop();
        // This clears the persisted service flag, so a later plain start() will not bring the
        // service back.
        stopForegroundService();
        stopCppPointr0(cppPointrPtr);
        networkCoordinator.stop();
    }

    /**
     * Stops the running pointr service.
     * @see #startAsForegroundService(PointrServiceParams, boolean)
     */
    public synchronized void stopForegroundService() {
        // The stop intent is sent only if this instance recorded a start.
        if (foregroundServiceStarted.compareAndSet(true, false)) {
            Intent intent = new Intent(context, PointrService.class);
            intent.setAction("ACTION_POINTR_SERVICE_STOP");
            context.startService(intent);
        }

        // Cleared whether or not a stop intent went out.
        internalStore.putBoolean("POINTR_STARTED_AS_SERVICE", false);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        } else {
            Plog.v("Wakelock is not previously acquired. Won't release wakelock");
        }
    }

    /**
     * Has no effect; only logs a message.
     *
     * @see #startRecorder()
     */
    public void stopRecorder() {
        Plog.v("Will not stop recorder. It is not enabled with this SDK");
    }

    //=============================================================================================
    // CPP Methods
    //=============================================================================================
    /**
     * Save a {@link LocationAware} object's data to the persistence storage, with a given id. If the location parameter is null the id should be deleted. Otherwise the entry should be overwritten.
     */
    public void saveLocation(String id, LocationAware location) {
        // if you're going to clear the location do not retrieve from the object!
        saveLocation0(cppPointrPtr, id, (location != null) ? location.cppSharedPtr : null);
    }
    /**
     * Clears a given id from the persistence.
     */
    public void clearLocation(String id) {
        saveLocation(id, null);
    }


    //=============================================================================================
    // Marking
    //=============================================================================================
    /**
     * Sets or overwrites the last car location marking
     * @param location If the location parameter is null the mark-my-car should be deleted. Otherwise the entry should be overwritten.
     */
    public void setMyCarFeature(Feature location) {
        // Same id as getMyCarFeature; passing null deletes the mark.
        String id = "mark-my-car";
        // if you're going to clear the location do not retrieve from the object!
        saveLocation(id, location);
    }

    /**
     *
     * @return the last car location marking
     */
    public Feature getMyCarFeature() {
        String id = "mark-my-car";
        LocationAware baseLocation = getLocation(id);
        // Null when nothing is saved under the id or the stored object is not a Feature.
        return (baseLocation instanceof Feature) ? (Feature)baseLocation : null;
    }


    //=============================================================================================
    // Native Methods
    //=============================================================================================
    private native CppSharedPtr createCppPointrObject0(String versionName);

    private native void setParams0(CppSharedPtr pointrPtr, PointrParams params);

    private native LocationAware getLocation0(CppSharedPtr pointrPtr, String id);
    private native void saveLocation0(CppSharedPtr pointrPtr, String id, CppSharedPtr cppSharedPtr);

    private native void startCppPointr0(CppSharedPtr pointrPtr);
    private native void stopCppPointr0(CppSharedPtr pointrPtr);

    private native boolean waitUntil0(CppSharedPtr pointrPtr, int[] versions, int[] types, double timeout);

    private native CppSharedPtr getAppStateCppManager0(CppSharedPtr self);
    private native CppSharedPtr getCppInternalDataStorage0(CppSharedPtr self);
    private native CppSharedPtr getCppConfigurationManager0(CppSharedPtr self);
    private native CppSharedPtr getCppPoiManager0(CppSharedPtr self);
    private native CppSharedPtr getCppGeofenceManager0(CppSharedPtr self);
    private native CppSharedPtr getCppUserManager0(CppSharedPtr self);
    private native CppSharedPtr getCppLocationSharingManager0(CppSharedPtr self);
    private native CppSharedPtr getCppDataManager0(CppSharedPtr self);
    private native CppSharedPtr getCppPathManager0(CppSharedPtr self);
    private native CppSharedPtr getCppAnalyticsManager0(CppSharedPtr self);
    private native CppSharedPtr getCppSiteManager0(CppSharedPtr self);
    private native CppSharedPtr getCppPositionManager0(CppSharedPtr self);
    private native CppSharedPtr getCppObstacleManager0(CppSharedPtr self);
    private native CppSharedPtr getCppGraphManager0(CppSharedPtr self);

    private native CppSharedPtr getCppLocationDataSupplier0(CppSharedPtr self);
    private native CppSharedPtr getCppNetworkCoordinator0(CppSharedPtr self);
    private native CppSharedPtr getFeatureTypeCoordinator0(CppSharedPtr self);
    private native CppSharedPtr getCppSensorDataSupplier0(CppSharedPtr self);
    private native CppSharedPtr getFeatureAvailabilityCoordinator0(CppSharedPtr self);

    private native void setNetworkProxy0(CppSharedPtr self, String proxyHost);
}
