/*
 * Keeps a RichPoiActionsViewHolder and a fixed code so a display step for that holder can be run
 * later; the code chooses between two static methods on the holder class and two on
 * PoiActionsAdapter$RichPoiActionsViewHolder$bind$1$5, each taking only the holder.
 */
package com.brabevel.core.map.views.poi.adapter;

/**
 * Runs one of the RichPoiActionsViewHolder callbacks, chosen by the action.
 */
public final class RichPoiActionsTask implements Runnable {
    public final int action;
    public final PoiActionsAdapter.RichPoiActionsViewHolder viewHolder;

    public RichPoiActionsTask(PoiActionsAdapter.RichPoiActionsViewHolder holder, int mode) {
        this.action = mode;
        this.viewHolder = holder;
    }

    @Override
    public final void run() {
        int id = action;
        PoiActionsAdapter.RichPoiActionsViewHolder holder = viewHolder;
        // 0 and 1 go to the holder's own helpers, 2 to displayImageView, and 3 or any unmatched
        // value to displayFailedIcon.
        switch (id) {
            case 0:
                PoiActionsAdapter.RichPoiActionsViewHolder.concealLoadingAndIcon(holder);
                return;
            case 1:
                PoiActionsAdapter.RichPoiActionsViewHolder.displayLoadingIndicator(holder);
                return;
            case 2:
                PoiActionsAdapter$RichPoiActionsViewHolder$bind$1$5.displayImageView(holder);
                return;
            default:
                PoiActionsAdapter$RichPoiActionsViewHolder$bind$1$5.displayFailedIcon(holder);
        }
    }
}
