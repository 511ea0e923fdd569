/*
 * Runs one scanner step. Kind 0 calls the static CycledLeScanner.runScheduledTask, and any other
 * kind calls runScheduledCycle on the instance.
 */
package com.brabevel;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final CycledLeScanner cycledLeScanner;

    public TaskRunnable(CycledLeScanner cycledLeScanner, int kind) {
        this.kind = kind;
        this.cycledLeScanner = cycledLeScanner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CycledLeScanner cycledLeScanner = this.cycledLeScanner;
        switch (kind) {
            case 0:
                CycledLeScanner.runScheduledTask(cycledLeScanner);
                return;
            default:
                cycledLeScanner.runScheduledCycle();
                return;
        }
    }
}
