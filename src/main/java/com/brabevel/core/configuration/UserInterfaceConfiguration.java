package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * The map widget's user interface settings.
 */
public class UserInterfaceConfiguration extends ConfigurationSection {

    public UserInterfaceConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    public int getAccessibilityAnnouncePeriodInSec() {
        return getInteger("accessibilityAnnouncePeriodInSec");
    }

    public int getDistanceUnit() {
        return getInteger("distanceUnit");
    }

    public boolean getEnableDynamicMinimumZoomLevel() {
        return getBoolean("enableDynamicMinimumZoomLevel");
    }

    public boolean isMarkMyCarEnabled() {
        return getBoolean("isMarkMyCarEnabled");
    }

    public boolean isNavigationHeaderThemeAccentColor() {
        return getBoolean("isNavigationHeaderThemeAccentColor");
    }

    public boolean isSearchCategoriesEnabled() {
        return getBoolean("isSearchCategoriesEnabled");
    }

    public int getMapWidgetLocationDataTimeoutInSeconds() {
        return getInteger("mapWidgetLocationDataTimeoutInSeconds");
    }

    public int getMapWidgetPathDataTimeoutInSeconds() {
        return getInteger("mapWidgetPathDataTimeoutInSeconds");
    }

    public int getMapWidgetPoiDataTimeoutInSeconds() {
        return getInteger("mapWidgetPoiDataTimeoutInSeconds");
    }

    public int getMapWidgetSiteDataTimeoutInSeconds() {
        return getInteger("mapWidgetSiteDataTimeoutInSeconds");
    }

    public float getPathDirectionThresholdInMeters() {
        return getFloat("pathDirectionThresholdInMeters");
    }

    public String getPrivacyPolicyUrl() {
        return getString("privacyPolicyUrl");
    }

    public float getQuickAccessTiltAngleInDegrees() {
        return getFloat("quickAccessTiltAngleInDegrees");
    }

    public boolean getShouldFocusOnFirstUserLocation() {
        return getBoolean("shouldFocusOnFirstUserLocation");
    }

    public String getAppLogoUrl() {
        return getString("appLogoUrl");
    }

    public float getPathWidth() {
        return getFloat("pathWidth");
    }

    public boolean isInfoButtonEnabled() {
        return getBoolean("isInfoButtonEnabled");
    }

    public boolean isOnboardingEnabled() {
        return getBoolean("isOnboardingEnabled");
    }
}
