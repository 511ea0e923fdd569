/*
 * View click listener that calls one of five static handlers with the widget fragment, an untyped
 * target and the clicked view. The target's type depends on the kind.
 */
package com.brabevel.core.map.views;

import android.view.View;

import com.brabevel.FragmentMapWidgetBinding;
import com.brabevel.core.map.models.ToastMessageModel;

/**
 * Click listener for views of the map widget fragment; kind selects the handler.
 */
public final class ToastClickListener implements View.OnClickListener {
    public final int kind;
    public final PTRMapWidgetFragment fragment;
    public final Object target;

    public ToastClickListener(PTRMapWidgetFragment fragment, Object target, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        Object target = this.target;
        // Kinds 0 to 3 cast the target to the widget's view binding and differ only in which
        // handler runs. A target of the wrong type throws ClassCastException on click.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment$setupComponentsAndHandlers$4.onInfoButtonClick(fragment, (FragmentMapWidgetBinding)target, view);
                return;
            }
            case 1: {
                PTRMapWidgetFragment$setupComponentsAndHandlers$5.onMarkMyCarClick(fragment, (FragmentMapWidgetBinding)target, view);
                return;
            }
            case 2: {
                PTRMapWidgetFragment.onMapWidgetClicked(fragment, (FragmentMapWidgetBinding)target, view);
                return;
            }
            case 3: {
                PTRMapWidgetFragment.onBottomViewClicked(fragment, (FragmentMapWidgetBinding)target, view);
                return;
            }
        }
        // Any kind above 3, or any negative kind, expects a ToastMessageModel as the target.
        PTRMapWidgetFragment$showToastMessage$2.onToastClick(fragment, (ToastMessageModel)target, view);
    }
}
