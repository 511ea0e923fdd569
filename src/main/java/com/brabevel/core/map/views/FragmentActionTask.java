/*
 * Binds a fragment and one untyped argument to a kind, and when run casts both to the types that
 * kind needs before calling one static handler. Kinds 0 and 1 treat the fragment as a
 * PTRMapFragment. The other kinds treat it as a PTRMapWidgetFragment.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.map.models.PTRUIError;
import com.brabevel.core.map.views.helper_views.PTRFragment;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.poi.models.Poi;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Runnable with one argument that targets a map fragment; kind selects the handler.
 */
public final class FragmentActionTask implements Runnable {
    public final int kind;
    public final PTRFragment fragment;
    /**
     * The runtime type of this value depends on the kind: List, Function2, Poi, PTRUIError, or
     * PathSession for the default branch.
     */
    public final Object argument;

    public FragmentActionTask(PTRFragment fragment, Object argument, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        PTRFragment fragment = this.fragment;
        // Casts happen only on the chosen branch. A fragment or argument of the wrong type throws
        // ClassCastException when run, not when the task is constructed.
        switch (kind) {
            case 0: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                List list = (List)argument;
                PTRMapFragment$filterPois$1.dispatchFilterPois(mapFragment, list);
                return;
            }
            case 1: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                Function2 function2 = (Function2)argument;
                PTRMapFragment$removeAllFeatures$1.runRemoveAllCustomDrawings(mapFragment, function2);
                return;
            }
            case 2: {
                PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)fragment;
                Poi poi = (Poi)argument;
                PTRMapWidgetFragment$showRouteSummary$1.showPoi(widgetFragment, poi);
                return;
            }
            case 3: {
                PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)fragment;
                PTRUIError error = (PTRUIError)argument;
                PTRMapWidgetFragment.showUiError(widgetFragment, error);
                return;
            }
        }
        // Any kind above 3, or any negative kind, lands here and expects a PathSession.
        PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)fragment;
        PathSession pathSession = (PathSession)argument;
        PTRMapWidgetFragment.startNavigationOnUiThread(widgetFragment, pathSession);
    }
}
