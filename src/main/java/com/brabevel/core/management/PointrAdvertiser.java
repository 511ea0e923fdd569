package com.brabevel.core.management;

import android.app.Activity;

import com.brabevel.core.management.interfaces.PointrListener;
import com.brabevel.core.util.AdvertiseFunction;

import kotlin.jvm.functions.Function1;

/**
 * Tells one Pointr listener about the SDK's state, through the given Pointr.
 */
public final class PointrAdvertiser implements AdvertiseFunction<PointrListener> {
    public final Pointr target;

    public PointrAdvertiser(Pointr pointr) {
        this.target = pointr;
    }

    @Override
    public final void advertise(PointrListener listener) {
        Pointr.notifyListenerAsyncOf(this.target, listener);
    }
}
