/*
 * Click listener for carousel items that keeps the adapter and an item model, and on click
 * forwards adapter, model and clicked View to one of two static handlers on
 * PoiDetailsCarouselAdapter.PoiDetailsViewHolder. The model field is final, so the listener always
 * passes the model it was built with.
 */
package com.brabevel.core.map.views.poi.adapter;

import android.view.View;

import com.brabevel.core.map.models.PoiDetailsModel;

/**
 * View.OnClickListener bridges for PoiDetailsViewHolder callbacks.
 */
public final class PoiDetailsCarouselClickListener implements View.OnClickListener {
    public final int action;
    public final PoiDetailsCarouselAdapter adapter;
    public final PoiDetailsModel model;

    public PoiDetailsCarouselClickListener(PoiDetailsCarouselAdapter adapter, PoiDetailsModel model, int action) {
        this.action = action;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        int id = action;
        PoiDetailsModel m = model;
        PoiDetailsCarouselAdapter a = adapter;
        // 0 calls onDetailsClick; any other value calls onTakeMeThereClick.
        switch (id) {
            case 0:
                PoiDetailsCarouselAdapter.PoiDetailsViewHolder.onDetailsClick(a, m, v);
                return;
            default:
                PoiDetailsCarouselAdapter.PoiDetailsViewHolder.onTakeMeThereClick(a, m, v);
        }
    }
}
