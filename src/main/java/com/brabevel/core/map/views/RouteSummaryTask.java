/*
 * Binds a widget fragment, a path and a poi, and when run calls one of two static route-summary
 * handlers with all three. The argument order of the constructor picks the handler, because
 * neither constructor takes a kind.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.poi.models.Poi;

/**
 * Runnable that handles a route summary for a poi; kind selects the handler.
 */
public final class RouteSummaryTask implements Runnable {
    public final int kind;
    public final PTRMapWidgetFragment fragment;
    public final Path path;
    public final Poi poi;

    /**
     * Fragment-first order gives kind 1, which displays the route summary.
     */
    public RouteSummaryTask(PTRMapWidgetFragment fragment, Path path, Poi poi) {
        this.kind = 1;
        this.fragment = fragment;
        this.path = path;
        this.poi = poi;
    }

    /**
     * Path-first order gives kind 0, which dispatches the route result. Swapping the first two
     * arguments silently selects the other handler.
     */
    public RouteSummaryTask(Path path, PTRMapWidgetFragment fragment, Poi poi) {
        this.kind = 0;
        this.path = path;
        this.fragment = fragment;
        this.poi = poi;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        Poi poi = this.poi;
        Path path = this.path;
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment$calculateRouteSummaryForPoi$4.dispatchRouteResult(fragment, path, poi);
                return;
            }
            default: {
                PTRMapWidgetFragment$showRouteSummaryView$1.displayRouteSummary(fragment, path, poi);
            }
        }
    }
}
