/*
 * Defers filling a detail layout binding: it stores the view, binding, text and a no-argument
 * callback, then run hands all four, in the same order, to one of two static PoiDetailsView
 * methods.
 */
package com.brabevel.core.map.views.poi;

import com.brabevel.PoiDetailLayoutBinding;
import kotlin.jvm.functions.Function0;

public final class PoiDetailsFillTask implements Runnable {
    public final int action;
    public final PoiDetailsView detailsView;
    public final PoiDetailLayoutBinding host;
    public final String text;
    public final Function0 sink;

    public PoiDetailsFillTask(PoiDetailsView view, PoiDetailLayoutBinding host, String text, Function0 sink, int action) {
        this.action = action;
        this.detailsView = view;
        this.host = host;
        this.text = text;
        this.sink = sink;
    }

    @Override
    public final void run() {
        int id = action;
        PoiDetailLayoutBinding h = host;
        PoiDetailsView view = detailsView;
        Function0 s = sink;
        String t = text;
        // Only 0 selects fillDetails; every other value, such as 1 or -3, selects fillFallback,
        // and both receive the same four arguments.
        if (id != 0) {
            PoiDetailsView.fillFallback(view, h, t, s);
        } else {
            PoiDetailsView.fillDetails(view, h, t, s);
        }
    }
}
