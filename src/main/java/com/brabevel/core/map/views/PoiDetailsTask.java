package com.brabevel.core.map.views;

import com.brabevel.FragmentMapWidgetBinding;
import com.brabevel.core.analytics.model.PTRPoiEventOrigin;
import com.brabevel.core.map.models.PoiDetailsModel;

import com.brabevel.core.poi.models.Poi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runnable that shows poi details on the map widget fragment; kind selects the handler.
 */
public final class PoiDetailsTask implements Runnable, Function0<Unit> {
    public final int kind;
    /**
     * animation and origin are shared slots. Kind 1 stores the view binding and the event origin in
     * them, and kind 2 the animation type and its arguments.
     */
    public final Object animation;
    public final PTRMapWidgetFragment fragment;
    public final PoiDetailsModel details;
    public final Object origin;
    public final boolean flag;

    /**
     * Kind 1: shows the details model in the widget's details view.
     */
    public PoiDetailsTask(PTRMapWidgetFragment fragment, FragmentMapWidgetBinding binding, PoiDetailsModel details, boolean flag, PTRPoiEventOrigin eventOrigin) {
        this.kind = 1;
        this.fragment = fragment;
        this.animation = binding;
        this.details = details;
        this.flag = flag;
        this.origin = eventOrigin;
    }

    /**
     * Deferred task that shows POI details. Invoking it posts the work through the fragment
     * executor's runOnUiThread instead of running it directly.
     */
    public PoiDetailsTask(PTRMapWidgetFragment fragment, Poi poi, PTRMapAnimationType animationType, PTRPoiEventOrigin origin, Function1 callback, Function0 retry) {
        this.kind = 2;
        this.fragment = fragment;
        this.animation = animationType;
        this.details = null;
        this.flag = false;
        this.origin = new Object[] {poi, origin, callback, retry};
    }

    @Override
    public final Unit invoke() {
        final Object[] args = (Object[]) this.origin;
        final PTRMapWidgetFragment fragment = this.fragment;
        final PTRMapAnimationType animationType = (PTRMapAnimationType) this.animation;
        fragment.getExecutor$app().runOnUiThread(() -> {
            // The result goes through PoiShowResultHandler, which either reports the failure or
            // calls back and announces the end of loading.
            fragment.showPoiDetailsInternal$app((Poi) args[0], animationType, (PTRPoiEventOrigin) args[1],
                new PoiShowResultHandler((Function1) args[2], fragment, (Function0) args[3]));
        });
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        PoiDetailsModel details = this.details;
        PTRMapWidgetFragment fragment = this.fragment;
        Object origin = this.origin;
        Object animation = this.animation;
        // Kind 1 is the only runnable kind: the details go to the view through the POI detail
        // listeners.
        FragmentMapWidgetBinding binding = (FragmentMapWidgetBinding) animation;
        fragment.advertiseSetRichModelAndShow$app(binding.poiDetailsView, details, flag, (PTRPoiEventOrigin) origin);
    }
}
