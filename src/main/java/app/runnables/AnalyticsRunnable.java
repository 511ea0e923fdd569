/*
 * Packages a call on an analytics manager with a string value, so the call can run later.
 */
package app.runnables;

import com.brabevel.core.analytics.AnalyticsManagerImpl;

public final class AnalyticsRunnable implements Runnable {
    public final int kind;
    public final AnalyticsManagerImpl manager;
    public final String value;

    public AnalyticsRunnable(AnalyticsManagerImpl manager, int kind, String value) {
        this.kind = kind;
        this.manager = manager;
        this.value = value;
    }

    // Runs one of two deferred analytics calls, chosen by kind.
    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls m. Every other kind, including negative ones, calls k.
        switch (this.kind) {
            case 0:
                AnalyticsManagerImpl.m(this.manager, this.value);
                return;
            default:
                AnalyticsManagerImpl.k(this.manager, this.value);
                return;
        }
    }
}
