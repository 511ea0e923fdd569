/*
 * Reads and writes positioning settings in their engine section by key name. The getters cover GPS
 * accuracy modes, update intervals and tracking flags for each app state. The setters write flags,
 * and only the per-state tracking keys are also readable here.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * Positioning settings: GPS and background positioning.
 */
public class PositionManagerConfiguration extends ConfigurationSection {

    public PositionManagerConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    /**
     * Returns the accuracy mode as a raw integer code with no mapping here, so callers must
     * interpret it.
     */
    public int getGpsAccuracyModeInBackground() {
        return getInteger("gpsAccuracyModeInBackground");
    }

    public int getGpsAccuracyModeInForeground() {
        return getInteger("gpsAccuracyModeInForeground");
    }

    /**
     * The interval is in seconds as a float, so 0.5 means 500 ms once converted for APIs that take
     * milliseconds.
     */
    public float getGpsFastestUpdateIntervalInSecondsInBackground() {
        return getFloat("gpsFastestUpdateIntervalInSecondsInBackground");
    }

    public float getGpsFastestUpdateIntervalInSecondsInForeground() {
        return getFloat("gpsFastestUpdateIntervalInSecondsInForeground");
    }

    public float getGpsUpdateIntervalInSecondsInBackground() {
        return getFloat("gpsUpdateIntervalInSecondsInBackground");
    }

    public float getGpsUpdateIntervalInSecondsInForeground() {
        return getFloat("gpsUpdateIntervalInSecondsInForeground");
    }

    public boolean getIsCoreLocationEnabled() {
        return getBoolean("isCoreLocationEnabled");
    }

    public boolean getIsGpsTrackingEnabledInBackground() {
        return getBoolean("isGpsTrackingEnabledInBackground");
    }

    public boolean getIsGpsTrackingEnabledInForeground() {
        return getBoolean("isGpsTrackingEnabledInForeground");
    }

    /**
     * Returns the integer identifier of the facility used for outdoor positioning.
     */
    public int getOutdoorFacilityInternalIdentifier() {
        return getInteger("outdoorFacilityInternalIdentifier");
    }

    /**
     * Writes a key that no getter in this class reads back.
     */
    public void setIsGpsEnabled(boolean value) {
        setBoolean("isGpsEnabled", value);
    }

    /**
     * Writes the general tracking flag, which is a different key from the per-state flags below.
     */
    public void setIsGpsTrackingEnabled(boolean value) {
        setBoolean("isGpsTrackingEnabled", value);
    }

    public void setIsGpsTrackingEnabledInBackground(boolean value) {
        setBoolean("isGpsTrackingEnabledInBackground", value);
    }

    public void setIsGpsTrackingEnabledInForeground(boolean value) {
        setBoolean("isGpsTrackingEnabledInForeground", value);
    }

    /**
     * Writes a key that has no matching getter here.
     */
    public void setIsBackgroundPositioningEnabled(boolean value) {
        setBoolean("isBackgroundPositioningEnabled", value);
    }
}
