/*
 * Reads the analytics on/off flag by name from the engine-held configuration section passed in.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * Whether the SDK records analytics events.
 */
public class AnalyticsConfiguration extends ConfigurationSection {

    public AnalyticsConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    public boolean isEnabled() {
        return getBoolean("isEnabled");
    }
}
