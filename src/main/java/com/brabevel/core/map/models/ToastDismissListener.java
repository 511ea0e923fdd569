package com.brabevel.core.map.models;

import android.content.DialogInterface;

/** Forwards a dialog button click to the toast message dismiss handler. */
public final class ToastDismissListener implements DialogInterface.OnClickListener {
    public ToastDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Holds no state. Every click, whatever the button index, goes to the same dismiss
        // handler.
        ToastMessageModel$Companion$createWalkingImprovesAccuracyToastMessageModel$2.onDismissClick(dialogInterface, i);
    }
}
