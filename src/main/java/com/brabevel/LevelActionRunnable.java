/*
 * Defers one of two level updates on a MapDataWorker: kind 0 notifies that the level changed, and
 * any other kind updates the level selector, both using the stored worker and level.
 */
package com.brabevel;

import com.brabevel.core.management.models.Level;

public final class LevelActionRunnable implements Runnable {
    public final int kind;
    public final MapDataWorker host;
    public final Level level;

    public LevelActionRunnable(MapDataWorker mapDataWorker, Level level, int kind) {
        this.kind = kind;
        this.host = mapDataWorker;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MapDataWorker.notifyLevelChanged(this.host, this.level);
                return;
            default:
                MapDataWorker.updateLevelSelectorTask(this.host, this.level);
                return;
        }
    }
}
