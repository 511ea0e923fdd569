/*
 * Reads the Bluetooth geofence scan timings from their engine section. For both the foreground and
 * background state, there is a scan period and a silent period between scans.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * Bluetooth geofence scanning periods, in milliseconds.
 */
public class GeofenceManagerConfiguration extends ConfigurationSection {

    public GeofenceManagerConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    /**
     * The stored integer is widened to long to fit the scanner's millisecond parameters, so values
     * stay within int range.
     */
    public long getScanPeriodForeground() {
        return (long) getInteger("scanPeriodForeground");
    }

    public long getBetweenScanPeriodForeground() {
        return (long) getInteger("betweenScanPeriodForeground");
    }

    public long getScanPeriodBackground() {
        return (long) getInteger("scanPeriodBackground");
    }

    public long getBetweenScanPeriodBackground() {
        return (long) getInteger("betweenScanPeriodBackground");
    }
}
