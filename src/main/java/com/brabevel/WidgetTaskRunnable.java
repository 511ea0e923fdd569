/*
 * Defers one of two calls using stored arguments. kind 0 starts a MapLevelUpdateTask for a map
 * widget fragment, and any other kind runs PointrSiteLoader's external-identifier POI lookup for
 * sites.
 */
package com.brabevel;

import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.positioning.model.CalculatedLocation;

public final class WidgetTaskRunnable implements Runnable {
   @Override
   public final void run() {
      // kind selects which task the stored arguments belong to
      switch (this.kind) {
         case 0:
            // The Object fields are cast per branch, so arguments of the wrong type for the chosen
            // kind throw ClassCastException only when run executes.
            MapLevelUpdateTask.start((PTRMapWidgetFragment)owner, (LevelViewModelFactory)firstArgument, (Level)secondArgument, (CalculatedLocation)thirdArgument, (kotlin.jvm.functions.Function1)callback);
            break;
         default:
            PointrSiteLoader.getPoiByExternalIdentifierForSite((PointrSiteLoader)owner, (Site)firstArgument, (Site)secondArgument, (String)thirdArgument, (kotlin.jvm.functions.Function3)callback);
      }

   }

   public WidgetTaskRunnable(Object owner, Object firstArgument, Object secondArgument, Object thirdArgument, uo.c_2 callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.firstArgument = firstArgument;
      this.secondArgument = secondArgument;
      this.thirdArgument = thirdArgument;
      this.callback = callback;
   }

   public final int kind;

   public final Object owner;

   public final Object firstArgument;

   public final Object secondArgument;

   public final Object thirdArgument;

   /**
    * Declared as uo.c_2 and cast to Function1 or Function3 depending on kind.
    */
   public final uo.c_2 callback;
}
