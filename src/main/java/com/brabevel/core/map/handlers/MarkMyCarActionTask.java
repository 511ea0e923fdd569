/*
 * Defers one of two calls behind a Runnable. Index 0 casts target to MarkMyCarBottomSheet and
 * calls setSelectedView; any other index casts it to PathFindingEventsHandler and calls
 * handleDidTapCloseWhileInProgress. The cast happens only in run, so a target of the wrong type
 * fails there with ClassCastException.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet;

// Runs one of two deferred handler calls, chosen by index.
public final class MarkMyCarActionTask implements Runnable {
    public final int index;
    public final Object target;

    public MarkMyCarActionTask(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.index;
        Object target = this.target;
        switch (i) {
            case 0:
                ((MarkMyCarBottomSheet) target).setSelectedView();
                return;
            default:
                ((PathFindingEventsHandler) target).handleDidTapCloseWhileInProgress();
                return;
        }
    }
}
