/*
 * Defers a site lookup on PointrSiteLoader. run passes the stored site, identifier and callback to
 * the category lookup when kind is 0, and to the internal-identifier POI lookup for any other
 * kind.
 */
package com.brabevel;

import com.brabevel.core.management.models.Site;

public final class SiteTaskRunnable implements Runnable {
   @Override
   public final void run() {
      // kind selects which site lookup is run
      switch (this.kind) {
         case 0:
            PointrSiteLoader.getPoiCategory(owner, site, identifier, callback);
            break;
         default:
            PointrSiteLoader.getPoiByInternalIdentifier(owner, site, identifier, callback);
      }

   }

   public SiteTaskRunnable(PointrSiteLoader owner, Site site, String identifier, kotlin.jvm.functions.Function3 callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.site = site;
      this.identifier = identifier;
      this.callback = callback;
   }

   /**
    * Only 0 is distinguished; every other value takes the default branch.
    */
   public final int kind;

   public final PointrSiteLoader owner;

   public final Site site;

   public final String identifier;

   public final kotlin.jvm.functions.Function3 callback;
}
