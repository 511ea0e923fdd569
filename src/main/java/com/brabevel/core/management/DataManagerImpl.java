/*
 * Exposes the native data manager, which loads and checks content for sites. Site arguments become
 * their internal identifier before crossing to native code, and each public call reports SDK use
 * to analytics first. Listener creation and removal are native overrides of the advertiser's
 * hooks.
 */
package com.brabevel.core.management;

import com.brabevel.NativeListenerAdvertiser;
import com.brabevel.core.analytics.AnalyticsManagerKt;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.util.CppSharedPtr;

class DataManagerImpl extends NativeListenerAdvertiser<DataManager.Listener> implements DataManager {

    static {
        // Loaded once when the class is initialised, before any native method is used.
        System.loadLibrary("multiplatform");
    }

    public DataManagerImpl(CppSharedPtr nativePtr) {
        super(nativePtr);
    }

    private native boolean isContentForSiteReady0(CppSharedPtr nativeRef, int siteInternalIdentifier);

    private native boolean isRunning0(CppSharedPtr nativeRef);

    private native void loadDataForSite0(CppSharedPtr nativeRef, int siteInternalIdentifier, boolean removeOldSiteContent);

    private native void waitUntilDone0(CppSharedPtr nativeRef);

    @Override
    public native CppSharedPtr createNativeListener(CppSharedPtr nativeRef, DataManager.Listener listener);

    @Override
    public final void handleMapViewLevelChange(Integer level) {

    }

    @Override
    public final boolean isRunning() {
        AnalyticsManagerKt.notifySDKUse();
        return isRunning0(nativeRef);
    }

    @Override
    public final boolean isSiteContentReady(Site site) {
        AnalyticsManagerKt.notifySDKUse();
        return isContentForSiteReady0(nativeRef, site.getInternalIdentifier());
    }

    @Override
    public native void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

    @Override
    public final void waitUntilDone() {
        AnalyticsManagerKt.notifySDKUse();
        waitUntilDone0(nativeRef);
    }

    @Override
    public final void loadDataForSite(Site site) {
        AnalyticsManagerKt.notifySDKUse();
        loadDataForSite(site, true);
    }

    @Override
    public final void loadDataForSite(Site site, boolean removeOldSiteContent) {
        // Only the site's internal identifier reaches the native side, not the Site object.
        AnalyticsManagerKt.notifySDKUse();
        loadDataForSite0(nativeRef, site.getInternalIdentifier(), removeOldSiteContent);
    }
}
