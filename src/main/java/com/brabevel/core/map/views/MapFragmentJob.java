/*
 * Binds a target object and two untyped arguments to a kind, and when run casts all three to that
 * kind's types before calling one static handler. The target may be a map fragment, a widget
 * fragment, a welcome dialog or an onboarding dialog. The first and second slots change meaning
 * from kind to kind, so creator and handler must agree on both the order and the types.
 */
package com.brabevel.core.map.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brabevel.FragmentMapWidgetBinding;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.managers.PTRMapOfflineManager;
import com.brabevel.core.map.models.PTRError;
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog;
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.poi.models.Poi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Runnable with two arguments that targets a fragment or dialog; kind selects the handler.
 */
public final class MapFragmentJob implements Runnable {
    public final int kind;
    /**
     * Each branch casts this field to the concrete class it needs. A wrong class only fails with
     * ClassCastException when the task runs.
     */
    public final View.OnCreateContextMenuListener target;
    public final Object first;
    public final Object second;

    public MapFragmentJob(View.OnCreateContextMenuListener target, Object first, Object second, int i) {
        this.kind = i;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor always produces kind 2. It stores the list in first and the poi in second,
     * the reverse of the parameter order, because the kind 2 branch reads them that way.
     */
    public MapFragmentJob(PTRMapFragment fragment, Poi poi, List pois) {
        this.kind = 2;
        this.target = fragment;
        this.second = poi;
        this.first = pois;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        View.OnCreateContextMenuListener target = this.target;
        // Casts use the order each handler expects. For example, kind 2 reads second as the Poi,
        // while kind 4 reads first as the PathSession.
        switch (kind) {
            case 0: {
                PTRMapFragment mapFragment = (PTRMapFragment)target;
                List list = (List)first;
                Function2 function2 = (Function2)second;
                PTRMapFragment$removeFeatures$1.runRemoveFeaturesFromMap(mapFragment, list, function2);
                return;
            }
            case 1: {
                PTRMapFragment mapFragment = (PTRMapFragment)target;
                String layerName = (String)first;
                Function2 function2 = (Function2)second;
                PTRMapFragment$removeLayer$1.removeLayer(mapFragment, layerName, function2);
                return;
            }
            case 2: {
                PTRMapFragment mapFragment = (PTRMapFragment)target;
                Poi poi = (Poi)second;
                List pois = (List)first;
                PTRMapFragment$showQuickAccessPois$1.showQuickAccessPois(mapFragment, poi, pois);
                return;
            }
            // Unlike kinds 0 and 1, here first holds the callback and second holds the error.
            case 3: {
                PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)target;
                Function1 callback = (Function1)first;
                PTRError error = (PTRError)second;
                PTRMapWidgetFragment$handleFailure$1.dispatchFailure(widgetFragment, callback, error);
                return;
            }
            case 4: {
                PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)target;
                PathSession pathSession = (PathSession)first;
                FragmentMapWidgetBinding binding = (FragmentMapWidgetBinding)second;
                PTRMapWidgetFragment$startNavigation$6.onNavigationReady(widgetFragment, pathSession, binding);
                return;
            }
            case 5: {
                PTRMapFragment mapFragment = (PTRMapFragment)target;
                Site site = (Site)first;
                PTRMapOfflineManager.PTRMapOfflineUpdateListener listener = (PTRMapOfflineManager.PTRMapOfflineUpdateListener)second;
                PTRMapFragment.loadOfflineTiles(mapFragment, site, listener);
                return;
            }
            // Here the target is the welcome dialog itself, and the widget fragment travels in
            // first.
            case 6: {
                PTRWelcomeDialog welcomeDialog = (PTRWelcomeDialog)target;
                PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)first;
                Drawable drawable = (Drawable)second;
                PTRMapWidgetFragment$handleOnBoardingStages$5.showWelcomeDialogWithResource(welcomeDialog, widgetFragment, drawable);
                return;
            }
        }
        // Any kind outside 0 to 6 takes this branch. It expects an onboarding dialog as the target
        // and the same fragment-then-drawable layout as kind 6.
        PTROnBoardingDialog onBoardingDialog = (PTROnBoardingDialog)target;
        PTRMapWidgetFragment widgetFragment = (PTRMapWidgetFragment)first;
        Drawable drawable = (Drawable)second;
        PTRMapWidgetFragment$showOnPermissionsDialog$5.runShowDialogWithResource(onBoardingDialog, widgetFragment, drawable);
    }
}
