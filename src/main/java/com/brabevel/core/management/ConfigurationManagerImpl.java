/*
 * Exposes the native configuration manager. Each public call first reports SDK use to analytics,
 * then forwards to a native method, wrapping any returned native pointer in a new Configuration.
 * Listener creation and removal are native overrides of the advertiser's hooks.
 */
package com.brabevel.core.management;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.configuration.Configuration;
import com.brabevel.core.configuration.MutableConfiguration;
import com.brabevel.core.util.CppSharedPtr;

class ConfigurationManagerImpl extends NativeListenerAdvertiser<ConfigurationManager.Listener> implements ConfigurationManager {

    static {
        // The native methods below need this library loaded before any of them is called.
        System.loadLibrary("multiplatform");
    }

    public ConfigurationManagerImpl(CppSharedPtr nativePtr) {
        super(nativePtr);
    }

    private native CppSharedPtr getConfiguration0(CppSharedPtr nativeRef, int mode);

    private native CppSharedPtr getGlobalConfiguration0(CppSharedPtr nativeRef);

    private native void updateRuntimeConfiguration0(CppSharedPtr nativeRef, MutableConfiguration configuration);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr nativeRef, ConfigurationManager.Listener listener);

    @Override
    public final Configuration getConfiguration(int mode) {
        AnalyticsManagerKt.notifySDKUse();
        return new Configuration(getConfiguration0(nativeRef, mode));
    }

    @Override
    public final Configuration getGlobalConfiguration() {
        // Reports use before the native call, so a failing native call still counts as use.
        AnalyticsManagerKt.notifySDKUse();
        return new Configuration(getGlobalConfiguration0(nativeRef));
    }

    @Override
    public native void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

    @Override
    public final void updateRuntimeConfiguration(MutableConfiguration configuration) {
        AnalyticsManagerKt.notifySDKUse();
        updateRuntimeConfiguration0(nativeRef, configuration);
    }
}
