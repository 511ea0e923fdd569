/*
 * Owns a native root configuration and returns CppSharedPtr handles to its per-area sections, such
 * as analytics, banner, geofence, POI, position, SDK, theme and user interface, each looked up by
 * a separate native call. The root comes either from the caller or from native code through the
 * no-argument constructor, and every getter passes that same root pointer. None of the handles is
 * cached, so each call asks native code again.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.core.util.JniAccess;

class ConfigurationWrapper {
    /**
     * Annotated as accessed from native code, which finds this field by its name and type through
     * JNI, so renaming it or changing its type would break that lookup.
     */
    @JniAccess(source = "ConfigurationManager.cpp", method = "Java_com_brabevel_core_nativecore_wrappers_ConfigurationSection_updateRuntimeConfiguration0")
    private final CppSharedPtr cppConfiguration;

    private native CppSharedPtr createDefaultConfiguration0();

    private native CppSharedPtr getAnalyticsConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getAppStateManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getBannerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getDataManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getGeofenceManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getLocationSharingConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getPathManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getPoiManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getPositionManagerConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getSdkConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getThemeConfiguration0(CppSharedPtr cppConfiguration);

    private native CppSharedPtr getUserInterfaceConfiguration0(CppSharedPtr cppConfiguration);

    static {
        // Loaded during class initialization, which completes before either constructor runs, so
        // createDefaultConfiguration0 is already bound when the no-argument constructor calls it.
        System.loadLibrary("multiplatform");
    }

    public CppSharedPtr getCppAnalyticsConfiguration() {
        return getAnalyticsConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppAppStateManagerConfiguration() {
        return getAppStateManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppBannerConfiguration() {
        return getBannerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppDataManagerConfiguration() {
        return getDataManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppGeofenceManagerConfiguration() {
        return getGeofenceManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppLocationSharingConfiguration() {
        return getLocationSharingConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppPathManagerConfiguration() {
        return getPathManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppPoiManagerConfiguration() {
        return getPoiManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppPositionManagerConfiguration() {
        return getPositionManagerConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppSdkConfiguration() {
        return getSdkConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppThemeConfiguration() {
        return getThemeConfiguration0(cppConfiguration);
    }

    public CppSharedPtr getCppUserInterfaceConfiguration() {
        return getUserInterfaceConfiguration0(cppConfiguration);
    }

    public ConfigurationWrapper(CppSharedPtr cppConfiguration){
        // The given pointer is stored without a check, so a null here is passed as null to every
        // native getter.
        this.cppConfiguration = cppConfiguration;
    }

    public ConfigurationWrapper(){
        // Builds the root natively; this is the only caller of createDefaultConfiguration0.
        this.cppConfiguration = createDefaultConfiguration0();
    }
}
