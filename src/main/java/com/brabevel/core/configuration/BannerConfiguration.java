/*
 * Reads the app-promotion banner settings from an engine-held section. Each getter looks up one
 * fixed key by name, and none of them write.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * The app banner's settings: which app it promotes and how.
 */
public class BannerConfiguration extends ConfigurationSection {

    public BannerConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    /**
     * Whether the banner should be shown; the other getters describe the app it promotes.
     */
    public boolean getShouldDisplayAndroidBanner() {
        return getBoolean("shouldDisplayAndroidBanner");
    }

    public String getAndroidAppName() {
        return getString("androidAppName");
    }

    public String getAndroidAppDescription() {
        return getString("androidAppDescription");
    }

    public String getAndroidAppIcon() {
        return getString("androidAppIcon");
    }

    public String getAndroidAppId() {
        return getString("androidAppId");
    }

    /**
     * Returns only the scheme for deep links into the promoted app, not a full link.
     */
    public String getAndroidDeepLinkUrlScheme() {
        return getString("androidDeepLinkUrlScheme");
    }

    public String getAndroidButtonTitle() {
        return getString("androidButtonTitle");
    }

    public String getAndroidPromotionText() {
        return getString("androidPromotionText");
    }
}
