/*
 * Sets the contract that the daily, default and realtime repositories share: save a stat for a
 * collection state, hand out stats to send, decide whether sending is due, react to send results
 * and state changes, and clear or restore stored stats.
 */
package app.stats;

import app.context.CollectionState;
import app.context.StatConfig;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.stats.BaseStat;

import java.util.List;
import java.util.Set;

public interface StatRepository {
    List getStats(int limit);

    void clearDisallowedStats2(Set set);

    boolean saveStats2(CollectionState collectionState, BaseStat baseStat);

    void onStatStatusChanged2(CollectionState collectionState, StatConfig config);

    boolean isSendable2(StatConfig config, boolean fromAuth);

    void clearAll2();

    void onStatsSent2(List list, SendbirdException ex);

    void restoreStats();
}
