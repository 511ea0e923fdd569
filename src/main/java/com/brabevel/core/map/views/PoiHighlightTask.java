/*
 * Binds a PTRMapFragment and a poi to a kind, and when run passes both to one of three static
 * handlers. The handlers cover highlighting a poi, highlighting a quick-access poi, or
 * unhighlighting a poi.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.poi.models.Poi;

/**
 * Runnable that highlights or unhighlights a poi on a PTRMapFragment; kind selects the handler.
 */
public final class PoiHighlightTask implements Runnable {
    public final int kind;
    public final PTRMapFragment fragment;
    public final Poi poi;

    public PoiHighlightTask(PTRMapFragment fragment, Poi poi, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.poi = poi;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Poi poi = this.poi;
        PTRMapFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                PTRMapFragment$highlightPoi$1.dispatchHighlightPoi(fragment, poi);
                return;
            }
            case 1: {
                PTRMapFragment$highlightQuickAccessPoi$1.dispatchHighlightQuickAccessPoi(fragment, poi);
                return;
            }
        }
        // Any kind other than 0 or 1 unhighlights, so an unexpected value removes a highlight
        // rather than adding one.
        PTRMapFragment$unhighlightPoi$1.unhighlightPoi(fragment, poi);
    }
}
