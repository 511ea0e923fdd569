/*
 * Click listener shared by the mark-my-car bottom sheet and the navigation footer. It holds the
 * view as a ConstraintLayout and casts it to the type the action code needs before calling a
 * static handler with the clicked view.
 */
package com.brabevel.core.map.views.pathfinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed loosely so one listener fits both views. Codes 0 to 6 need a MarkMyCarBottomSheet and
     * any other code needs a NavigationFooterView, otherwise the cast throws ClassCastException on
     * click.
     */
    public final ConstraintLayout layout;

    public BottomSheetClickListener(ConstraintLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 are mark, navigate, clear, close, edit, confirm and cancel on the sheet;
        // any other code, such as 7, calls the footer's onCancelClickedFor.
        switch (this.action) {
            case 0:
                MarkMyCarBottomSheet.onMarkCarClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 1:
                MarkMyCarBottomSheet.onNavigateClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 2:
                MarkMyCarBottomSheet.onClearClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 3:
                MarkMyCarBottomSheet.onCloseClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 4:
                MarkMyCarBottomSheet.onEditClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 5:
                MarkMyCarBottomSheet.onConfirmClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            case 6:
                MarkMyCarBottomSheet.onCancelClick((MarkMyCarBottomSheet) this.layout, view);
                break;
            default:
                NavigationFooterView.onCancelClickedFor((NavigationFooterView) this.layout, view);
                break;
        }
    }
}
