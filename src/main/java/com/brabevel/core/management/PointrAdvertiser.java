package com.brabevel.core.management;

import android.app.Activity;

import com.brabevel.core.management.interfaces.PointrListener;
import com.brabevel.core.util.AdvertiseFunction;

import kotlin.jvm.functions.Function1;
import tasks.FailureCallback;
import tasks.SuccessCallback;

/**
 * One object serves three roles, and target must match the role used: a Pointr for advertise, an
 * Activity for onFailure and a Function1 for onSuccess.
 */
public final class PointrAdvertiser implements AdvertiseFunction, FailureCallback, SuccessCallback {
    public final Object target;

    public PointrAdvertiser(Object obj) {
        this.target = obj;
    }

    @Override
    public final void advertise(Object obj) {
        // A target or listener of the wrong type throws ClassCastException.
        Pointr.notifyListenerAsyncOf((Pointr) this.target, (PointrListener) obj);
    }

    @Override
    public final void onFailure(Exception exc) {
        PermissionManagerImpl.resolveApiException((Activity) this.target, exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        PermissionManagerImpl.runCallback((Function1) this.target, obj);
    }
}
