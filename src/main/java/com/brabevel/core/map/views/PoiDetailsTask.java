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
     * animation and origin are shared slots. Kind 0 stores the animation type and a callback in
     * them, and kind 1 stores the view binding and the event origin.
     */
    public final Object animation;
    public final PTRMapWidgetFragment fragment;
    public final PoiDetailsModel details;
    public final Object origin;
    public final boolean flag;

    /**
     * No int parameter here. The constructor chosen fixes the kind: this one sets 0 and the other
     * sets 1.
     */
    public PoiDetailsTask(PTRMapAnimationType animationType, PTRMapWidgetFragment fragment, PoiDetailsModel details, Function1 callback, boolean flag) {
        this.kind = 0;
        this.animation = animationType;
        this.fragment = fragment;
        this.details = details;
        this.origin = callback;
        this.flag = flag;
    }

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
        fragment.getExecutor().runOnUiThread(() -> {
            // The result goes through PoiShowResultHandler, which either reports the failure or
            // calls back and announces the end of loading.
            fragment.showPoiDetailsInternal((Poi) args[0], animationType, (PTRPoiEventOrigin) args[1],
                new PoiShowResultHandler((Function1) args[2], fragment, (Function0) args[3]));
        });
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        PoiDetailsModel details = this.details;
        PTRMapWidgetFragment fragment = this.fragment;
        Object origin = this.origin;
        Object animation = this.animation;
        // Each branch casts the shared slots back to the types its constructor stored, so
        // constructors and branches must stay paired.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment.showPoiDetailsAnimated((PTRMapAnimationType)animation, fragment, details, (Function1)origin, flag);
                return;
            }
            default: {
                PTRMapWidgetFragment.showPoiDetailsView(fragment, (FragmentMapWidgetBinding)animation, details, flag, (PTRPoiEventOrigin)origin);
            }
        }
    }
}
