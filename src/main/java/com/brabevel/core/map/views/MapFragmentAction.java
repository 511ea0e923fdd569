/*
 * Binds a PTRMapFragment to a kind, and when run calls one static handler with that fragment
 * alone. Eight branches exist: seven numbered cases and a default.
 */
package com.brabevel.core.map.views;

/**
 * Runnable that targets a PTRMapFragment; kind selects the handler.
 */
public final class MapFragmentAction implements Runnable {
    public final int kind;
    public final PTRMapFragment fragment;

    public MapFragmentAction(PTRMapFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapFragment fragment = this.fragment;
        // The handlers for kinds 1 to 3 all have the same method name. They live in the building,
        // level and site tile-loading classes, so the kind decides which of the three runs.
        switch (kind) {
            case 0: {
                PTRMapFragment$hideQuickAccessPois$1.dispatchHideQuickAccessPois(fragment);
                return;
            }
            case 1: {
                PTRMapFragment$loadTilesForBuilding$1.runRevealMapWidget(fragment);
                return;
            }
            case 2: {
                PTRMapFragment$loadTilesForLevel$1.runRevealMapWidget(fragment);
                return;
            }
            case 3: {
                PTRMapFragment$loadTilesForSite$1.runRevealMapWidget(fragment);
                return;
            }
            case 4: {
                PTRMapFragment$unhighlightAllPois$1.unhighlightAllPois(fragment);
                return;
            }
            case 5: {
                PTRMapFragment.resetMapState(fragment);
                return;
            }
            case 6: {
                PTRMapFragment.refreshMapState(fragment);
                return;
            }
        }
        // Any kind outside 0 to 6 reaches this tracking-mode handler.
        PTRMapFragment$mapboxMapOnMoveListener$1.runSetTrackingModeWithRotation(fragment);
    }
}
