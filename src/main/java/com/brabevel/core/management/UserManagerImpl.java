/*
 * Exposes the native user manager for reading the current session and setting the preferred
 * language. Only the three-argument setPreferredLocale reaches the native side; the other two
 * setters log a warning and do nothing else. That method can also update the activity's resources
 * to the locale before passing the locale string to native code. Every public call reports SDK use
 * to analytics first.
 */
package com.brabevel.core.management;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.CppSharedPtr;

import java.util.Locale;

class UserManagerImpl extends NativeListenerAdvertiser<UserManager.Listener> implements UserManager {

    static {
        // Required before the native session, listener and language methods can run.
        System.loadLibrary("multiplatform");
    }

    public UserManagerImpl(CppSharedPtr nativePtr) {
        super(nativePtr);
    }

    /**
     * The native side builds and returns the UserSession object directly, so no wrapper is created
     * here.
     */
    private native UserSession getCurrentUserSession0(CppSharedPtr nativeRef);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr nativeRef, UserManager.Listener listener);

    @Override
    public final UserSession getCurrentUserSession() {
        AnalyticsManagerKt.notifySDKUse();
        return getCurrentUserSession0(nativeRef);
    }

    @Override
    public native void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

    @Override
    public final void setPreferredLanguage(String language, boolean automaticallyUpdateLanguageResources) {
        AnalyticsManagerKt.notifySDKUse();
        Plog.w("Use setPreferredLocale(Activity activity, Locale locale, boolean shouldUpdateLocalResourceLanguageAlso)" +
                "with a UI context. This will not have an effect!");
    }

    @Override
    public final void setPreferredLocale(Locale locale, boolean shouldUpdateResources) {
        AnalyticsManagerKt.notifySDKUse();
        Plog.w("Use setPreferredLocale(Activity activity, Locale locale, boolean shouldUpdateLocalResourceLanguageAlso)" +
                "with a UI context. This will not have an effect!");
    }

    @Override
    public final void setPreferredLocale(Activity activity, Locale locale, boolean shouldUpdateLanguageResources) {
        AnalyticsManagerKt.notifySDKUse();

        // A null locale returns before the native call, so nothing changes.
        if (locale == null) {
            Plog.e("You cannot set a null locale. Please provide a valid locale object.");
            return;
        }

        // A null activity still lets the language reach the native side below; only the resource
        // update is skipped.
        if (activity == null) {
            Plog.w("Cannot set preferred locale for resources with a null activity. Static texts will" +
                    "not change. Please provide a valid activity to proceed.");
        } else {
            if (shouldUpdateLanguageResources) {
                // Apply the locale to the activity's resource configuration
                Configuration configuration = activity.getResources().getConfiguration();
                // Changes the configuration object the activity's resources return before it is
                // applied below.
                configuration.setLocale(locale);

                // Used only to supply display metrics for the configuration update.
                Context updatedContext = activity.createConfigurationContext(configuration);

                activity.getResources().updateConfiguration(configuration, updatedContext.getResources().getDisplayMetrics());
            }
        }
        // Sends Locale.toString, so for example a locale built from en and US arrives as en_US.
        setPreferredLanguage0(nativeRef, locale.toString());
    }

    private native void setPreferredLanguage0(CppSharedPtr nativeRef, String language);
}
