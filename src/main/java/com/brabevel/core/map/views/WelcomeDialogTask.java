/*
 * Binds a welcome dialog and the widget fragment, and when run passes both, dialog first, to one
 * of three static handlers. The handlers set up the dialog, show it internally, or show it during
 * onboarding.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog;

/**
 * Runnable that drives the welcome dialog of the map widget fragment; kind selects the handler.
 */
public final class WelcomeDialogTask implements Runnable {
    public final int kind;
    public final PTRWelcomeDialog dialog;
    public final PTRMapWidgetFragment fragment;

    public WelcomeDialogTask(PTRWelcomeDialog dialog, PTRMapWidgetFragment fragment, int i) {
        this.kind = i;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        PTRWelcomeDialog dialog = this.dialog;
        // Kinds 0 and 1 have their own handlers. Any other value, such as 2 or -1, goes to the
        // onboarding-stage handler.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment.setupWelcomeDialog(dialog, fragment);
                return;
            }
            case 1: {
                PTRMapWidgetFragment.showWelcomeDialogInternal(dialog, fragment);
                return;
            }
            default: {
                PTRMapWidgetFragment$handleOnBoardingStages$5.showWelcomeDialog(dialog, fragment);
            }
        }
    }
}
