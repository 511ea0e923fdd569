/*
 * Keeps GPS location updates running or stopped according to the app's foreground or background
 * state, the position-manager configuration and whether location services and permission are
 * available. After start registers the manager with the app-state, configuration and
 * feature-availability sources, each callback recomputes serviceAvailable through
 * hasRequiredPermissions and, where relevant, the per-state settings through updateConfiguration.
 * It then calls restartGpsTracking, which tears down the current GPS subscription and subscribes
 * again only when service, the enabled flag and a valid configuration allow it. Received locations
 * are advertised again to this object's own listeners. start and stop are guarded so that repeated
 * calls are ignored.
 */
package com.brabevel;

import android.location.Location;

import com.brabevel.core.configuration.PositionManagerConfiguration;
import com.brabevel.core.feature.FeatureAvailabilityCoordinator;
import com.brabevel.core.management.AppStateManager;
import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.positioning.internal.gps.PTRGpsLocationProviderClient;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.util.internal.PTRAdvertiserExtKt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GpsTrackingManager extends PTRAdvertiserImpl implements AppStateManager.Listener, ConfigurationManager.Listener, PTRGpsLocationProviderClient.Listener, FeatureAvailabilityCoordinator.Listener
{
    private final ConfigurationManager configurationManager;
    private final AppStateManager appStateManager;
    private final GpsLocationUpdater gpsClient;
    private final FeatureAvailabilityCoordinator featureAvailabilityCoordinator;

    /**
     * serviceAvailable caches the last hasRequiredPermissions result; started guards start and
     * stop with compare-and-set, so only one of two concurrent calls proceeds.
     */
    private final AtomicBoolean serviceAvailable = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Last app state received; hasRequiredPermissions and updateConfiguration both read it, so it
     * must be set before either is called.
     */
    private int appState;

    /**
     * The settings applied for the active app state. They start at 0 and false, so the first
     * successful updateConfiguration reports a change whenever any configured value differs from
     * those defaults.
     */
    private int gpsAccuracyMode;
    private float gpsUpdateIntervalInSeconds;
    private float gpsFastestUpdateIntervalInSeconds;
    private boolean gpsTrackingEnabled;

    /**
     * Reset to true on each updateConfiguration call and cleared on an unknown app state or a
     * negative interval; restartGpsTracking refuses to subscribe while it is false.
     */
    private boolean configurationValid;

    public GpsTrackingManager(
            ConfigurationManager configurationManager,
            AppStateManager appStateManager,
            GpsLocationUpdater gpsLocationProviderClient,
            FeatureAvailabilityCoordinator featureAvailabilityCoordinator)
    {
        this.configurationManager = configurationManager;
        this.appStateManager = appStateManager;
        this.gpsClient = gpsLocationProviderClient;
        this.featureAvailabilityCoordinator = featureAvailabilityCoordinator;
    }

    /**
     * Returns true only when location services are enabled and either permission is granted or the
     * app is in the foreground. For example, with services enabled and a permission state that is
     * neither 5 nor 8, appState 3 gives false while appState 2 gives true.
     */
    private boolean hasRequiredPermissions()
    {
        // feature 1 is the location service, state 3 means enabled
        int locationServiceState = featureAvailabilityCoordinator.getFeatureAvailability(1);
        if (locationServiceState != 3)
        {
            Plog.w("Location services is disabled. Gps Tracking will restart when the location services enabled.");
            return false;
        }
        else
        {
            // feature 3 is the location permission: 5 granted, 8 not granted
            int locationPermissionState = featureAvailabilityCoordinator.getFeatureAvailability(3);
            if (locationPermissionState == 5)
            {
                Plog.v("Location permission is granted. Gps tracking will work properly");
                return true;
            }
            else if (locationPermissionState == 8)
            {
                Plog.w("Location permission is not granted. Gps Tracking will restart when the location permission granted");
                return false;
            }
            else if (appState == 2)
            {
                // app state 2 is the foreground
                Plog.i("Background location permission is not granted but gps tracking will work as long as the app in foreground");
                return true;
            }
            else
            {
                Plog.w("Background location permission is not granted and app is in background. Gps Tracking will work when background location permission granted");
                return false;
            }
        }
    }

    private void restartGpsTracking()
    {
        // Removing the listener and the updates first makes every call a reset: when any check
        // below fails, GPS updates end up stopped rather than left running with old settings.
        gpsClient.removeListener(GpsTrackingManager.this);
        gpsClient.removeLocationUpdates();

        if (!serviceAvailable.get())
        {
            Plog.v("Won't start listening to gps updated due to missing service and/or permissions");
            return;
        }
        if (!gpsTrackingEnabled)
        {
            Plog.v("GpsTracking is not enabled. Won't start gps tracking");
            return;
        }
        if (!configurationValid)
        {
            Plog.e("Config for gps tracking is not valid. Can't start gps tracking");
            return;
        }

        // The listener is re-added only after all three checks pass, so no location callbacks are
        // handled while tracking is off.
        gpsClient.addListener(GpsTrackingManager.this);

        // Built from the values stored by the last updateConfiguration call, so the configuration
        // must be refreshed before a restart for new settings to take effect.
        LocationRequestParams locationRequestParams = new LocationRequestParams(
                gpsAccuracyMode,
                gpsUpdateIntervalInSeconds,
                gpsFastestUpdateIntervalInSeconds);
        gpsClient.requestLocationUpdates(locationRequestParams);
    }

    /**
     * Copies the foreground or background settings into the fields and returns whether any field
     * changed; validity is reported separately through configurationValid. An unknown app state
     * leaves the fields untouched and returns false.
     */
    private synchronized boolean updateConfiguration()
    {
        boolean configurationChanged = false;
        configurationValid = true;
        // app state 0 is unknown
        if (appState == 0)
        {
            configurationValid = false;
            Plog.w("App state is unknown. Returning false to indicate the config is not updated");
            return false;
        }
        else
        {
            PositionManagerConfiguration positionManagerConfiguration = configurationManager.getGlobalConfiguration().getPositionManagerConfiguration();

            boolean newIsGpsTrackingEnabled;
            float newGpsUpdateIntervalInSeconds;
            float newGpsFastestUpdateIntervalInSeconds;
            int newGpsAccuracyMode;

            // select required settings based on app state (3 is the background)
            if (appState == 3)
            {
                newIsGpsTrackingEnabled = positionManagerConfiguration.getIsGpsTrackingEnabledInBackground();
                newGpsUpdateIntervalInSeconds = positionManagerConfiguration.getGpsUpdateIntervalInSecondsInBackground();
                newGpsFastestUpdateIntervalInSeconds = positionManagerConfiguration.getGpsFastestUpdateIntervalInSecondsInBackground();
                newGpsAccuracyMode = positionManagerConfiguration.getGpsAccuracyModeInBackground();
            }
            else
            {
                newIsGpsTrackingEnabled = positionManagerConfiguration.getIsGpsTrackingEnabledInForeground();
                newGpsUpdateIntervalInSeconds = positionManagerConfiguration.getGpsUpdateIntervalInSecondsInForeground();
                newGpsFastestUpdateIntervalInSeconds = positionManagerConfiguration.getGpsFastestUpdateIntervalInSecondsInForeground();
                newGpsAccuracyMode = positionManagerConfiguration.getGpsAccuracyModeInForeground();
            }

            // Tracking is enabled only when both the per-state flag and the core-location flag are
            // true; either one being false disables it.
            newIsGpsTrackingEnabled = (newIsGpsTrackingEnabled && (positionManagerConfiguration.getIsCoreLocationEnabled()));
            // Values are compared exactly, so any difference counts as a change; for example, a
            // stored interval of 5.0 and a new 5.0 leave configurationChanged false, while 5.0 to
            // 4.5 sets it.
            if (newIsGpsTrackingEnabled != gpsTrackingEnabled)
            {
                gpsTrackingEnabled = newIsGpsTrackingEnabled;
                configurationChanged = true;
            }
            if (newGpsUpdateIntervalInSeconds != gpsUpdateIntervalInSeconds)
            {
                gpsUpdateIntervalInSeconds = newGpsUpdateIntervalInSeconds;
                configurationChanged = true;
            }
            if (newGpsFastestUpdateIntervalInSeconds != gpsFastestUpdateIntervalInSeconds)
            {
                gpsFastestUpdateIntervalInSeconds = newGpsFastestUpdateIntervalInSeconds;
                configurationChanged = true;
            }
            if (newGpsAccuracyMode != gpsAccuracyMode)
            {
                gpsAccuracyMode = newGpsAccuracyMode;
                configurationChanged = true;
            }

            // log warnings and errors
            if (gpsUpdateIntervalInSeconds == 0)
            {
                Plog.w(
                        "Setting updateIntervalInSeconds to zero is not advised. " +
                                "Please consider to update it to a value greater then zero");
            }

            if (gpsUpdateIntervalInSeconds < 0)
            {
                Plog.e("updateIntervalInSeconds must be greater then zero");
                configurationValid = false;
            }

            if (gpsFastestUpdateIntervalInSeconds == 0)
            {
                Plog.w(
                        "Setting fastestUpdateIntervalInSeconds to zero is not advised. " +
                                "Please consider to update it to a value greater then zero");
            }

            if (gpsFastestUpdateIntervalInSeconds < 0)
            {
                Plog.e("fastestUpdateIntervalInSeconds must be greater then zero");
                configurationValid = false;
            }

            if (gpsFastestUpdateIntervalInSeconds >= gpsUpdateIntervalInSeconds)
            {
                Plog.w(
                        "Setting fastestUpdateIntervalInSeconds to a value greater then updateIntervalInSeconds is not advised. " +
                                "Please update it to match updateIntervalInSeconds > fastestUpdateIntervalInSeconds");
            }
        }

        return configurationChanged;
    }

    @Override
    public void onAppStateManagerChangeState(int enterOrLeaveState, int appState)
    {
        // appState is stored first because hasRequiredPermissions depends on it for the
        // background-permission case and updateConfiguration picks settings by it.
        this.appState = appState;

        // check permissions
        serviceAvailable.set(hasRequiredPermissions());
        // update config
        updateConfiguration();
        // restart service
        if (serviceAvailable.get())
        {
            restartGpsTracking();
        }
    }

    @Override
    public void onConfigurationUpdate()
    {
        // check permissions
        serviceAvailable.set(hasRequiredPermissions());
        // update config
        boolean configChanged = updateConfiguration();
        // restart with new config
        if (configChanged)
        {
            restartGpsTracking();
        }
    }

    /**
     * Ignores which feature and state changed and re-evaluates access; the unconditional restart
     * stops updates when access was lost and resumes them when it returns.
     */
    @Override
    public void onFeatureAvailabilityCoordinatorFeatureStateChanged(int feature, int state)
    {
        // check permissions
        serviceAvailable.set(hasRequiredPermissions());
        // restart with new permissions
        restartGpsTracking();
    }

    @Override
    public void onGpsLocationReceived(Location location)
    {
        // Each fix is wrapped in a GpsLocationDispatchAction and advertised to this object's own
        // listeners.
        PTRAdvertiserExtKt.advertise(this, new GpsLocationDispatchAction(location));
    }

    public void start()
    {
        if (!started.compareAndSet(false, true))
        {
            Plog.v(GpsTrackingManager.class + " is started. Won't start again");
            return;
        }

        // Listeners are registered before the initial app state and configuration are read, and
        // then the same check-and-restart sequence as in the callbacks runs once.
        appStateManager.addListener(GpsTrackingManager.this);
        appState = appStateManager.getAppState();
        configurationManager.addListener(GpsTrackingManager.this);
        featureAvailabilityCoordinator.addListener(GpsTrackingManager.this);

        // update config
        updateConfiguration();

        // check permissions
        serviceAvailable.set(hasRequiredPermissions());
        if (serviceAvailable.get())
        {
            Plog.v("Location permission is granted. Configuring the " + GpsTrackingManager.class);
            // restart gps client
            restartGpsTracking();
        }
        else
        {
            Plog.v("Location permission is not granted yet, will configure " + GpsTrackingManager.class + " once permission is granted");
        }
    }

    public void stop()
    {
        // Only a started manager goes on; a second stop, or a stop before start, just logs. start
        // can be called again afterwards.
        if (!started.compareAndSet(true, false))
        {
            Plog.v(GpsTrackingManager.class + " is already stopped. Won't stop again");
            return;
        }

        // remove listeners
        gpsClient.removeListener(GpsTrackingManager.this);
        gpsClient.removeLocationUpdates();

        configurationManager.removeListener(GpsTrackingManager.this);
        appStateManager.removeListener(GpsTrackingManager.this);
        featureAvailabilityCoordinator.removeListener(this);
    }
}
