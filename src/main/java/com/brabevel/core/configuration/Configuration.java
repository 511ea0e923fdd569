/*
 * Reads the engine's configuration one section at a time. Each getter takes the matching engine
 * handle from the wrapper base and wraps it in the typed section class that reads its keys by
 * name.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * The SDK's configuration as the engine holds it, read section by section.
 */
public class Configuration extends ConfigurationWrapper {

    public Configuration(CppSharedPtr cppConfiguration) {
        super(cppConfiguration);
    }

    /**
     * Package-private so that only classes in this package, such as MutableConfiguration, can
     * build a configuration without an engine handle.
     */
    Configuration() {
        super();
    }

    /**
     * Every call builds a new section object, so two calls never return the same instance, and
     * reference comparison between them fails.
     */
    public UserInterfaceConfiguration getUserInterfaceConfiguration() {
        return new UserInterfaceConfiguration(getCppUserInterfaceConfiguration());
    }

    public ThemeConfiguration getThemeConfiguration() {
        return new ThemeConfiguration(getCppThemeConfiguration());
    }

    public PositionManagerConfiguration getPositionManagerConfiguration() {
        return new PositionManagerConfiguration(getCppPositionManagerConfiguration());
    }

    public GeofenceManagerConfiguration getGeofenceManagerConfiguration() {
        return new GeofenceManagerConfiguration(getCppGeofenceManagerConfiguration());
    }

    public SdkConfiguration getSdkConfiguration() {
        return new SdkConfiguration(getCppSdkConfiguration());
    }

    public AnalyticsConfiguration getAnalyticsConfiguration() {
        return new AnalyticsConfiguration(getCppAnalyticsConfiguration());
    }

    public BannerConfiguration getBannerConfiguration() {
        return new BannerConfiguration(getCppBannerConfiguration());
    }
}
