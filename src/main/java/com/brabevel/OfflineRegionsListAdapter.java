/*
 * Forwards the Mapbox offline-region list callback to a SiteRegionListener unchanged. onError
 * first rejects a null message through the Kotlin null check, then both results go straight to the
 * listener, which the field holds by its interface type.
 */
package com.brabevel;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.brabevel.core.map.managers.PTRMapOfflineManager.PTRMapOfflineRegionListener;

public final class OfflineRegionsListAdapter implements OfflineManager.ListOfflineRegionsCallback {
   final PTRMapOfflineRegionListener listener;

   public OfflineRegionsListAdapter(SiteRegionListener siteRegionListener) {
      this.listener = siteRegionListener;
   }

   @Override
   public final void onError(String error) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
      this.listener.onError(error);
   }

   @Override
   public final void onList(OfflineRegion[] regions) {
      this.listener.onList(regions);
   }
}
