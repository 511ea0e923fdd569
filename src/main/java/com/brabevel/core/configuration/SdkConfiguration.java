/*
 * Reads general SDK settings by key from their engine section: the white-label flag, beacon UUIDs
 * and map style location.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * General SDK settings.
 */
public class SdkConfiguration extends ConfigurationSection {

    public SdkConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    public boolean isWhiteLabel() {
        return getBoolean("isWhiteLabel");
    }

    /** The beacon UUIDs the SDK scans for. */
    public java.util.List<String> getUuidList() {
        // Returns the whole list as stored, with one string per UUID.
        return getStringList("uuidList");
    }

    public String getStyleJsonUrl() {
        return getString("styleJsonUrl");
    }
}
