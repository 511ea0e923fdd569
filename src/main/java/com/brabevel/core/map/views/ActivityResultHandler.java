/*
 * Passes one activity result and the fragment given at construction to one of three static
 * PTRMapWidgetFragment handlers. The result arrives untyped, so each branch casts it: kind 0
 * expects a Map, and the other branches expect an ActivityResult.
 */
package com.brabevel.core.map.views;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Activity result callback of the map widget fragment; kind selects the handler.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final PTRMapWidgetFragment fragment;

    public ActivityResultHandler(PTRMapWidgetFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment.continueAfterPermissions(fragment, (Map)result);
                return;
            }
            case 1: {
                PTRMapWidgetFragment.onLocationSettingsResult(fragment, (ActivityResult)result);
                return;
            }
        }
        // Any kind other than 0 or 1 reaches this handler, for example 2 or -1. A result that is
        // not an ActivityResult throws ClassCastException here.
        PTRMapWidgetFragment.onBluetoothPermissionResult(fragment, (ActivityResult)result);
    }
}
