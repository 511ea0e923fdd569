/*
 * Declares the operations of the background channel sync that fills the cache: starting and
 * stopping it, reporting overall and per-order progress, handing out a query's task, and applying
 * added and deleted channels.
 */
package app.broadcast;

import app.query.ChannelListQuery;
import app.query.ChannelSortOrder;
import app.sync.ChannelSync;
import java.util.List;

public interface ChannelSyncManager {
    void applyChannelChanges(ChannelSortOrder order, List addedChannels, List deletedChannels);

    ChannelSync getSyncTask(ChannelListQuery channelListQuery);

    boolean isSyncRunning(ChannelSortOrder channelSortOrder);

    boolean isSyncCompleted();

    /**
     * ChannelRepository treats a null result as no synced position and then skips its filtering
     * step.
     */
    ChannelKey getOldestSortData(ChannelSortOrder channelSortOrder);

    void startSync();

    void stopSync();
}
