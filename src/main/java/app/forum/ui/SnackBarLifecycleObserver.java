/*
 * A lifecycle observer that runs one of two callbacks: the one held by currentOnStart on a start
 * event, and the one held by currentOnStop on a stop event. Every other event is ignored.
 */
package app.forum.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import app.state.p3_2;

public final class SnackBarLifecycleObserver implements e0_2 {
    public final int mode;
    public final p3_2 currentOnStart;
    public final p3_2 currentOnStop;

    public SnackBarLifecycleObserver(p3_2 currentOnStart, p3_2 currentOnStop, int mode) {
        this.mode = mode;
        this.currentOnStart = currentOnStart;
        this.currentOnStop = currentOnStop;
    }

    /**
     * Callbacks are read from their holders at each event, not at construction, so whichever
     * gp.a_2 a holder carries at that moment is the one that runs.
     */
    @Override
    public final void onStateChanged(g0_2 source, androidx.lifecycle.y_2 event) {
        int i = this.mode;
        p3_2 onStop = this.currentOnStop;
        p3_2 onStart = this.currentOnStart;
        // Both branches take identical steps, so the mode value does not change the outcome.
        switch (i) {
            case 0:
                fp.a_2.u(onStart, "$currentOnStart$delegate");
                fp.a_2.u(onStop, "$currentOnStop$delegate");
                if (event == androidx.lifecycle.y_2.ON_START) {
                    ((gp.a_2) onStart.getValue()).invoke();
                    return;
                } else {
                    if (event == androidx.lifecycle.y_2.ON_STOP) {
                        ((gp.a_2) onStop.getValue()).invoke();
                        return;
                    }
                    // Events other than start and stop end here with no effect.
                    return;
                }
            default:
                fp.a_2.u(onStart, "$currentOnStart$delegate");
                fp.a_2.u(onStop, "$currentOnStop$delegate");
                if (event == androidx.lifecycle.y_2.ON_START) {
                    ((gp.a_2) onStart.getValue()).invoke();
                    return;
                } else {
                    if (event == androidx.lifecycle.y_2.ON_STOP) {
                        ((gp.a_2) onStop.getValue()).invoke();
                        return;
                    }
                    return;
                }
        }
    }
}
