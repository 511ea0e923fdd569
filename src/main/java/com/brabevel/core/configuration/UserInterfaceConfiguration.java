/*
 * Reads the map widget's interface settings from their engine section, each by a fixed key. Values
 * come back raw. Units are implied only by key names, and some settings such as distanceUnit and
 * categorySymbolFrame are integer codes. The tilt and angle getters read float keys and return
 * them as double, so they have only float precision.
 */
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

    /**
     * Returns the distance unit as a raw integer code; no mapping to units is done here.
     */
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

    /**
     * The four map widget data timeouts are whole seconds and must be multiplied by 1000 for
     * millisecond timers.
     */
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

    /**
     * Reads a float and widens it to double, so a stored 30.1 comes back as about 30.100000381,
     * not exactly 30.1.
     */
    public double getQuickAccessTiltAngleInDegrees() {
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

    /**
     * Returns the category symbol frame as an integer code with no mapping here.
     */
    public int getCategorySymbolFrame() {
        return getInteger("categorySymbolFrame");
    }

    public boolean isCategorySymbolThemeEnabled() {
        return getBoolean("isCategorySymbolThemeEnabled");
    }

    /**
     * This value is also a float widened to double, like the other tilt and angle getters.
     */
    public double getPathTrackingTiltAngleInDegrees() {
        return getFloat("pathTrackingTiltAngleInDegrees");
    }

    public double getFlyOverTiltAngleInDegrees() {
        return getFloat("flyOverTiltAngleInDegrees");
    }

    public double getTurnBackAngleThresholdInDegrees() {
        return getFloat("turnBackAngleThresholdInDegrees");
    }

    /**
     * Returns a float with no unit in the key name, unlike the angle getters beside it.
     */
    public float getRotationalTrackingCameraAngleThreshold() {
        return getFloat("rotationalTrackingCameraAngleThreshold");
    }

    /**
     * Indoor and outdoor paths have separate distance thresholds in metres, so callers must pick
     * one by environment.
     */
    public float getDisconnectedIndoorPathDistanceThresholdInMeters() {
        return getFloat("disconnectedIndoorPathDistanceThresholdInMeters");
    }

    public float getDisconnectedOutdoorPathDistanceThresholdInMeters() {
        return getFloat("disconnectedOutdoorPathDistanceThresholdInMeters");
    }

    public boolean isRatingPopupEnabled() {
        return getBoolean("isRatingPopupEnabled");
    }

    public boolean isSplashScreenEnabled() {
        return getBoolean("isSplashScreenEnabled");
    }

    public String getInfoPageUrl() {
        return getString("infoPageUrl");
    }

    /**
     * Returns the support address as a plain string, with no email format check.
     */
    public String getSupportEmail() {
        return getString("supportEmail");
    }

    public String getTermsAndConditionsUrl() {
        return getString("termsAndConditionsUrl");
    }

    public boolean getDisableScreenDimDuringWayfinding() {
        return getBoolean("disableScreenDimDuringWayfinding");
    }

    /**
     * Returns the path colour as a raw string, like the theme colours.
     */
    public String getPathColor() {
        return getString("pathColor");
    }
}
