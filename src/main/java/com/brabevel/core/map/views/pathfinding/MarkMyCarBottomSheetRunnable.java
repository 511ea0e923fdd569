/*
 * Runnable that applies one of seven state changes to a MarkMyCarBottomSheet, selected by the
 * action code. The changes show or hide loading, expand, collapse, refresh or reset the sheet.
 */
package com.brabevel.core.map.views.pathfinding;

public final class MarkMyCarBottomSheetRunnable implements Runnable {
    public final int action;
    public final MarkMyCarBottomSheet bottomSheet;

    public MarkMyCarBottomSheetRunnable(MarkMyCarBottomSheet bottomSheet, int action) {
        this.action = action;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void run() {
        // Code 0 goes through MarkMyCarBottomSheet$startNavigation$1.hideLoadingOnUiThread, while
        // code 2 calls MarkMyCarBottomSheet.hideLoading directly. Codes outside 0 to 5 reset the
        // sheet.
        switch (this.action) {
            case 0:
                MarkMyCarBottomSheet$startNavigation$1.hideLoadingOnUiThread(this.bottomSheet);
                break;
            case 1:
                MarkMyCarBottomSheet.showLoading(this.bottomSheet);
                break;
            case 2:
                MarkMyCarBottomSheet.hideLoading(this.bottomSheet);
                break;
            case 3:
                MarkMyCarBottomSheet.expandSheet(this.bottomSheet);
                break;
            case 4:
                MarkMyCarBottomSheet.collapseSheet(this.bottomSheet);
                break;
            case 5:
                MarkMyCarBottomSheet.refreshContent(this.bottomSheet);
                break;
            default:
                MarkMyCarBottomSheet.resetState(this.bottomSheet);
                break;
        }
    }
}
