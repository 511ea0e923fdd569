package com.brabevel.core.map.views;

import com.brabevel.FragmentMapWidgetBinding;
import com.brabevel.core.analytics.model.PTRPoiEventOrigin;
import com.brabevel.core.map.models.PoiDetailsModel;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that shows poi details on the map widget fragment; kind selects the handler.
 */
public final class PoiDetailsTask implements Runnable {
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
