package com.brabevel;

import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.brabevel.core.map.managers.PTRMapOfflineManager.PTRMapOfflineRegionListener;

public final class SiteRegionListener implements PTRMapOfflineRegionListener {
   final kotlin.jvm.functions.Function1 callback;
   final OfflineRegionManager regionHelper;
   final int siteId;

   public SiteRegionListener(kotlin.jvm.functions.Function1 callback, OfflineRegionManager regionHelper, int siteId) {
      this.callback = callback;
      this.regionHelper = regionHelper;
      this.siteId = siteId;
   }

   @Override
   public final void onError(String error) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
      this.callback.invoke(Boolean.FALSE);
   }

   @Override
   public final void onList(OfflineRegion[] regions) {
      // A null list skips the loop, and false is still delivered below.
      boolean found = false;
      if(regions != null) {
         for(OfflineRegion upcomingRegion : regions) {
            byte[] metadata = upcomingRegion.getMetadata();
            // Only regions whose metadata names this site are checked for completion
            if(kotlin.text.StringsKt.equals(OfflineRegionManager.decodeRegionName(metadata), "ptr_site_" + this.siteId, false)) {
               found = true;
               upcomingRegion.getStatus(new UpcomingRoute(this.callback));
            }
         }
      }

      // False is delivered here only when no matching region exists. A matching region's status
      // arrives separately through UpcomingRoute: true when complete, false otherwise.
      if(!found) {
         this.callback.invoke(Boolean.FALSE);
      }
   }
}
