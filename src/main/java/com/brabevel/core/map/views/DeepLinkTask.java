/*
 * Holds a feature and a fragment, and when run hands both to one of two static forwardMyCarUpdate
 * handlers. The task does no work of its own and no check on its inputs.
 */
package com.brabevel.core.map.views;

import com.brabevel.core.geojson.Feature;

/**
 * Runnable used by deep link handling to pass a feature to the map widget fragment; kind selects the handler.
 */
public final class DeepLinkTask implements Runnable {
    public final int kind;
    public final Feature feature;
    public final PTRMapWidgetFragment fragment;

    public DeepLinkTask(Feature feature, PTRMapWidgetFragment fragment, int i) {
        this.kind = i;
        this.feature = feature;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PTRMapWidgetFragment fragment = this.fragment;
        Feature feature = this.feature;
        // Kind 0 picks the first handler. Every other value, not only 1, falls to the default
        // branch.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment$performDeepLinkAction$2$1.forwardMyCarUpdate(feature, fragment);
                return;
            }
            default: {
                PTRMapWidgetFragment$performDeepLinkAction$2$levelLocation$1$1.forwardMyCarUpdate(feature, fragment);
            }
        }
    }
}
