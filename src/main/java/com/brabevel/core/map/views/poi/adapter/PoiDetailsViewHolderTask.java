/*
 * Defers a logo result step for a carousel item binding, calling either onLogoLoadedPost or
 * onLogoFailedPost on PoiDetailsCarouselAdapter$PoiDetailsViewHolder$bind$1$4$5$1 with the stored
 * binding.
 */
package com.brabevel.core.map.views.poi.adapter;

import com.brabevel.PoiCarouselItemBinding;

public final class PoiDetailsViewHolderTask implements Runnable {
    public final int action;
    public final PoiCarouselItemBinding holder;

    public PoiDetailsViewHolderTask(PoiCarouselItemBinding holder, int mode) {
        this.action = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int id = action;
        PoiCarouselItemBinding h = holder;
        // Only 0 is tested, so every nonzero action, not just 1, takes onLogoFailedPost.
        if (id == 0) {
            PoiDetailsCarouselAdapter$PoiDetailsViewHolder$bind$1$4$5$1.onLogoLoadedPost(h);
        } else {
            PoiDetailsCarouselAdapter$PoiDetailsViewHolder$bind$1$4$5$1.onLogoFailedPost(h);
        }
    }
}
