package com.brabevel.core.map.models;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** Dispatches a dialog button click to the handler selected by kind. */
public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 needs target to be an Function0. Any other kind casts target to PTRButtonModel, so a
        // mismatched kind and target throws ClassCastException on click.
        switch (this.kind) {
            case 0: {
                ToastMessageModel$Companion$createWalkingImprovesAccuracyToastMessageModel$2.onContinueClick((Function0)this.target, dialogInterface, i);
                return;
            }
            default: {
                PTRButtonModel.onButtonClick((PTRButtonModel)this.target, dialogInterface, i);
            }
        }
    }
}
