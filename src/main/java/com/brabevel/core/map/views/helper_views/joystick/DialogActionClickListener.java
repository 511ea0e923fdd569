/*
 * Dialog button listener whose action code decides both what the click does and how the untyped
 * target is cast. Code 0 forwards to a PinControlView, code 1 opens a fixed URI from a
 * ForceUpdateDialogFragment's activity, and other codes invoke a two-argument callback.
 */
package com.brabevel.core.map.views.helper_views.joystick;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.compose.screens.ForceUpdateDialogFragment;
import kotlin.jvm.functions.Function2;

/**
 * The type of {@code target} depends on {@code action}: a {@link PinControlView},
 * a {@link ForceUpdateDialogFragment} or a two-argument callback.
 */
public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * The target's type must match the action code; a target of the wrong type throws
     * ClassCastException when the click arrives, not at construction.
     */
    public final Object target;

    public DialogActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                ((PinControlView) this.target).onSiteDialogClick(dialog, which);
                break;
            case 1: {
                Fragment fragment = (ForceUpdateDialogFragment) this.target;
                // getActivity returns null while the fragment is not attached to an activity, and
                // in that case the click does nothing.
                Context activity = fragment.getActivity();
                if (activity != null) {
                    // ACTION_VIEW asks the system to pick an app that can show the parsed URI.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://apps.example/page/apps")));
                }
                break;
            }
            // Any action other than 0 or 1 casts target to Function2.
            default:
                ((Function2) this.target).invoke(dialog, which);
                break;
        }
    }
}
