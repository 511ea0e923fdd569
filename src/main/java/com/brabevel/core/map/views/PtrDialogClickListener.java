package com.brabevel.core.map.views;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** Dispatches dialog button clicks to the PTRMapWidgetFragment handler selected by kind. */
public final class PtrDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PtrDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 to 3 cast target to Function0, while any other kind treats target as the
        // PTRMapWidgetFragment itself. The target type must match the kind chosen at construction,
        // or the click throws ClassCastException.
        switch (this.kind) {
            case 0: {
                PTRMapWidgetFragment.invokeAndDismiss((Function0)this.target, dialogInterface, i);
                return;
            }
            case 1: {
                PTRMapWidgetFragment.onNoCarDialogButtonClicked((Function0)this.target, dialogInterface, i);
                return;
            }
            case 2: {
                PTRMapWidgetFragment.dismissAndRun((Function0)this.target, dialogInterface, i);
                return;
            }
            case 3: {
                PTRMapWidgetFragment.dismissWithCallback((Function0)this.target, dialogInterface, i);
                return;
            }
            default: {
                PTRMapWidgetFragment.removeMyCarFeature((PTRMapWidgetFragment)this.target, dialogInterface, i);
            }
        }
    }
}
