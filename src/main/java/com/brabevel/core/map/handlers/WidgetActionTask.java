/*
 * Defers one of three static calls on a PTRMapWidgetFragment behind a Runnable, with index
 * choosing which. Index 0 calls invokeRedirectSearchToLastState, 1 calls
 * PathUpdatesEventHandler.disableKeepScreenOn2, and any other value calls
 * SearchEventsHandler.hideSearchFragment. The fragment is the only argument and is fixed at
 * construction.
 */
package com.brabevel.core.map.handlers;

import com.brabevel.core.map.views.PTRMapWidgetFragment;

// Runs one of several deferred widget handler calls, chosen by index.
public final class WidgetActionTask implements Runnable {
    public final int index;
    public final PTRMapWidgetFragment fragment;

    public WidgetActionTask(PTRMapWidgetFragment pTRMapWidgetFragment, int i) {
        this.index = i;
        this.fragment = pTRMapWidgetFragment;
    }

    @Override
    public final void run() {
        int i = this.index;
        PTRMapWidgetFragment pTRMapWidgetFragment = this.fragment;
        switch (i) {
            case 0:
                PathFindingEventsHandler$handleDidTapCloseWhileInProgress$2$1$1.invokeRedirectSearchToLastState(pTRMapWidgetFragment);
                return;
            case 1:
                PathUpdatesEventHandler.disableKeepScreenOn2(pTRMapWidgetFragment);
                return;
            default:
                SearchEventsHandler.hideSearchFragment(pTRMapWidgetFragment);
        }
    }
}
