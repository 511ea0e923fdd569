package com.brabevel.core.map.views;

import com.brabevel.core.management.ConfigurationManager;

import java.util.concurrent.Semaphore;

/**
 * Configuration listener that releases a waiting semaphore; kind selects the handler.
 */
public final class ConfigUpdateListener implements ConfigurationManager.Listener {
    public final int kind;
    public final Semaphore gate;

    public ConfigUpdateListener(Semaphore semaphore, int i) {
        this.kind = i;
        this.gate = semaphore;
    }

    @Override
    public final void onConfigurationUpdate() {
        int kind = this.kind;
        Semaphore gate = this.gate;
        // Companion members are called through a typed null reference.
        switch (kind) {
            case 0: {
                ((PTRMapWidgetFragment.Companion) null).releaseWaiterOnMain(gate);
                return;
            }
            default: {
                ((PTRMapWidgetFragment.Companion) null).releaseWaiterOnBackground(gate);
            }
        }
    }
}
