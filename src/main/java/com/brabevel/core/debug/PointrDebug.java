/*
 * Holds the positioning parts given to the constructor and hands them back through getters for
 * debugging. It holds no state of its own beyond those four references, and does not create or
 * change them.
 */
package com.brabevel.core.debug;

import com.brabevel.core.management.ConfigurationManager;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.positioning.internal.interfaces.LocationDataSupplier;
import com.brabevel.core.sensor.SensorDataSupplierImpl;

/**
 * Debugging access to the SDK's positioning parts: configuration, position manager and the beacon
 * and sensor feeds, as Pointr wired them together.
 */
public class PointrDebug {

    /**
     * The four fields are final and set only in the constructor, so the getters always return the
     * instances passed in.
     */
    private final ConfigurationManager configurationManager;
    private final PositionManager positionManager;
    private final LocationDataSupplier locationDataSupplier;
    private final SensorDataSupplierImpl sensorDataSupplier;

    /**
     * No null checks are made, so a null argument comes back as null from its getter.
     */
    public PointrDebug(ConfigurationManager configurationManager, PositionManager positionManager,
            LocationDataSupplier locationDataSupplier, SensorDataSupplierImpl sensorDataSupplier) {
        this.configurationManager = configurationManager;
        this.positionManager = positionManager;
        this.locationDataSupplier = locationDataSupplier;
        this.sensorDataSupplier = sensorDataSupplier;
    }

    /**
     * Returns the live instance, not a copy, so changes made through it reach the running SDK.
     */
    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    public PositionManager getPositionManager() {
        return positionManager;
    }

    public LocationDataSupplier getLocationDataSupplier() {
        return locationDataSupplier;
    }

    public SensorDataSupplierImpl getSensorDataSupplier() {
        return sensorDataSupplier;
    }
}
