package com.brabevel.engine;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.util.CppSharedPtr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Routes the SDK entry point's native methods to the engine stand-in. Needs com.brabevel in the
 * Robolectric instrumented packages, which also turns the SDK's System.loadLibrary into a no-op.
 */
@Implements(value = Pointr.class, isInAndroidSdk = false)
public class ShadowPointr {

    @RealObject
    private Pointr realPointr;

    private final PointrEngineStandIn engine = new PointrEngineStandIn();

    @Implementation
    protected CppSharedPtr createCppPointrObject0(String versionName) {
        return engine.handle("pointr");
    }

    @Implementation
    protected void startCppPointr0(CppSharedPtr pointrPtr) {
        engine.start(this::setState);
    }

    @Implementation
    protected void stopCppPointr0(CppSharedPtr pointrPtr) {
        engine.stop(this::setState);
    }

    /** The state notifications Pointr has handed its pool so far (see setState). */
    private long notifications;

    /**
     * Each state's notifications are out before the next state is set, as with an engine whose steps
     * are apart in time: Pointr runs them on a pool, each reading the state as it runs, and the
     * stand-in's steps, set back to back, could otherwise leave a listener with an earlier state last.
     */
    private void setState(int newState) {
        if (realPointr.getState().getVal() != newState) notifications += realPointr.getListeners().size();
        ReflectionHelpers.callInstanceMethod(realPointr, "setState",
                ReflectionHelpers.ClassParameter.from(int.class, newState));
        ThreadPoolExecutor pool = ReflectionHelpers.getField(realPointr, "executor");
        long end = System.currentTimeMillis() + 5_000;
        while (pool.getCompletedTaskCount() < notifications && System.currentTimeMillis() < end) Thread.yield();
    }

    @Implementation protected CppSharedPtr getAppStateCppManager0(CppSharedPtr self) { return engine.handle("appState"); }
    @Implementation protected CppSharedPtr getCppInternalDataStorage0(CppSharedPtr self) { return engine.handle("internalStorage"); }
    @Implementation protected CppSharedPtr getCppConfigurationManager0(CppSharedPtr self) { return engine.handle("configuration"); }
    @Implementation protected CppSharedPtr getCppPoiManager0(CppSharedPtr self) { return engine.handle("poi"); }
    @Implementation protected CppSharedPtr getCppGeofenceManager0(CppSharedPtr self) { return engine.handle("geofence"); }
    @Implementation protected CppSharedPtr getCppUserManager0(CppSharedPtr self) { return engine.handle("user"); }
    @Implementation protected CppSharedPtr getCppLocationSharingManager0(CppSharedPtr self) { return engine.handle("locationSharing"); }
    @Implementation protected CppSharedPtr getCppDataManager0(CppSharedPtr self) { return engine.handle("data"); }
    @Implementation protected CppSharedPtr getCppPathManager0(CppSharedPtr self) { return engine.handle("path"); }
    @Implementation protected CppSharedPtr getCppAnalyticsManager0(CppSharedPtr self) { return engine.handle("analytics"); }
    @Implementation protected CppSharedPtr getCppSiteManager0(CppSharedPtr self) { return engine.handle("site"); }
    @Implementation protected CppSharedPtr getCppPositionManager0(CppSharedPtr self) { return engine.handle("position"); }
    @Implementation protected CppSharedPtr getCppObstacleManager0(CppSharedPtr self) { return engine.handle("obstacle"); }
    @Implementation protected CppSharedPtr getCppGraphManager0(CppSharedPtr self) { return engine.handle("graph"); }
    @Implementation protected CppSharedPtr getCppLocationDataSupplier0(CppSharedPtr self) { return engine.handle("locationDataSupplier"); }
    @Implementation protected CppSharedPtr getCppNetworkCoordinator0(CppSharedPtr self) { return engine.handle("networkCoordinator"); }
    @Implementation protected CppSharedPtr getFeatureTypeCoordinator0(CppSharedPtr self) { return engine.handle("featureTypeCoordinator"); }
    @Implementation protected CppSharedPtr getCppSensorDataSupplier0(CppSharedPtr self) { return engine.handle("sensorDataSupplier"); }
    @Implementation protected CppSharedPtr getFeatureAvailabilityCoordinator0(CppSharedPtr self) { return engine.handle("featureAvailability"); }
}
