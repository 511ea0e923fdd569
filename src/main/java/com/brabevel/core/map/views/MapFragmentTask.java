/*
 * Binds a fragment and three untyped arguments to a kind, and when run casts them and calls one
 * static handler. Kinds 0 to 3 act on a PTRMapFragment by adding features, adding a layer, or
 * showing a site or a building. Any other kind treats the fragment as a PTRMapWidgetFragment and
 * shows an error dialog.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.models.PTRError;
import com.brabevel.core.map.models.PTRMapLayer;
import com.brabevel.core.map.views.helper_views.PTRDialog;
import com.brabevel.core.map.views.helper_views.PTRFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Runnable with three arguments that targets a map fragment; kind selects the handler.
 */
public final class MapFragmentTask implements Runnable {
    public final int kind;
    public final PTRFragment fragment;
    public final Object first;
    public final Object second;
    /**
     * Kind 2 never reads this slot. Its completion callback sits in third, while kind 3 keeps its
     * completion callback in second.
     */
    public final Object third;

    public MapFragmentTask(PTRFragment fragment, Object first, Object second, Object third, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        PTRFragment fragment = this.fragment;
        // Kinds 0 and 1 share one layout: payload, name, then a Function2 completion. Kinds 2 and
        // 3 use a Function1 completion instead.
        switch (kind) {
            case 0: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                List features = (List)first;
                String name = (String)second;
                Function2 completion = (Function2)third;
                PTRMapFragment$addFeatures$1.dispatchAddFeatures(mapFragment, features, name, completion);
                return;
            }
            case 1: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                PTRMapLayer layer = (PTRMapLayer)first;
                String name = (String)second;
                Function2 completion = (Function2)third;
                PTRMapFragment$addLayer$1.dispatchAddLayer(mapFragment, layer, name, completion);
                return;
            }
            case 2: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                Site site = (Site)first;
                PTRMapAnimationType animationType = (PTRMapAnimationType)second;
                Function1 completion = (Function1)third;
                PTRMapFragment$show$1.show(mapFragment, site, animationType, completion);
                return;
            }
            // The argument order differs from kind 2. A building task must be built with the
            // completion second and the animation type third, or the casts fail.
            case 3: {
                PTRMapFragment mapFragment = (PTRMapFragment)fragment;
                Building building = (Building)first;
                Function1 completion = (Function1)second;
                PTRMapAnimationType animationType = (PTRMapAnimationType)third;
                PTRMapFragment$show$2.show(mapFragment, building, completion, animationType);
                return;
            }
        }
        // Every kind above 3, or any negative kind, comes here. It expects a PTRError followed by
        // two dialog button models.
        PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)fragment;
        PTRError error = (PTRError)first;
        PTRDialog.PtrDialogButtonModel firstButton = (PTRDialog.PtrDialogButtonModel)second;
        PTRDialog.PtrDialogButtonModel secondButton = (PTRDialog.PtrDialogButtonModel)third;
        PTRMapWidgetFragment.showErrorDialogHelper(widgetFragment, error, firstButton, secondButton);
    }
}
