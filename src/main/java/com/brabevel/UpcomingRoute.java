package com.brabevel;

import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

/**
 * Passes false to the callback on error or an incomplete region and true when the status check
 * passes.
 */
public final class UpcomingRoute implements OfflineRegion.OfflineRegionStatusCallback {
   final kotlin.jvm.functions.Function1 callback;

   public UpcomingRoute(kotlin.jvm.functions.Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onError(String error) {
      this.callback.invoke(false);
   }

   @Override
   public final void onStatus(OfflineRegionStatus status) {
      if(kotlin.jvm.internal.Intrinsics.areEqual(status != null? Long.valueOf(status.getCompletedResourceCount()) : null, status != null? Long.valueOf(status.getRequiredResourceCount()) : null)) {
         this.callback.invoke(true);
      } else {
         this.callback.invoke(false);
      }
   }
}
