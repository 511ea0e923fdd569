package com.brabevel.core.map.views;

import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that builds a map widget fragment from a configuration and hands it to the callback.
 */
public final class ConfigurationTask implements Runnable {
    public final int kind;
    public final PTRMapWidgetConfiguration configuration;
    public final Function1 callback;

    public ConfigurationTask(PTRMapWidgetConfiguration configuration, Function1 callback, int i) {
        this.kind = i;
        this.configuration = configuration;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 callback = this.callback;
        PTRMapWidgetConfiguration configuration = this.configuration;
        // Companion members are called through the companion instance.
        switch (kind) {
            case 0: {
                PTRMapWidgetFragment.Companion.buildFragmentOnMain(configuration, callback);
                return;
            }
            default: {
                PTRMapWidgetFragment.Companion.buildFragmentOnPost(configuration, callback);
            }
        }
    }
}
