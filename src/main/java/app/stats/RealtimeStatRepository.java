/*
 * Buffers NotificationStat objects in cachedStats and pendingStats, appends each saved one to a
 * NotificationStatStore, and remembers every successfully sent stat in sentStats. saveStats2
 * rejects a stat that is already sent or already cached, so the same notification is not collected
 * twice. isSendable2 allows sending once the count reaches minStatCount or, failing that, when
 * enough time has passed since the last send. onStatsSent2 trims the sent front of cachedStats,
 * records the sent stats, stamps the last-sent value and rewrites the store from what remains.
 */
package app.stats;

import app.actions2.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.context.CollectionState;
import app.context.NotificationStatStore;
import app.context.StatConfig;
import app.log.Logger2;
import app.stories.products.StatFilter;
import com.bumptech.glide.c_2;
import collections.CollectionUtils;
import collections.ListSorter2;
import compose.ComposeSurfaceHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.stats.BaseStat;
import com.sendbird.android.internal.stats.NotificationStat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RealtimeStatRepository implements StatRepository {
    public final ArrayList<NotificationStat> cachedStats;
    public final ArrayList<NotificationStat> pendingStats;
    public final uo.l_2 realtimeCacheLazy;
    /**
     * Holds every stat reported sent to onStatsSent2, matched by NotificationStat equals and
     * hashCode; it is only ever added to, and clearAll2 leaves it as it is.
     */
    public final HashSet<NotificationStat> sentStats;

    public RealtimeStatRepository(final Context context) {
        fp.a_2.u(context, "context");
        this.cachedStats = new ArrayList();
        this.pendingStats = new ArrayList();
        this.realtimeCacheLazy = AppUtilsKt.createLazy(new ActionLambda(context, 8));
        this.sentStats = new HashSet();
    }

    @Override
    public final List getStats(final int count) {
        ArrayList statArrayList = this.cachedStats;
        synchronized(statArrayList) {
            // Returns up to count stats from the front, the same front that onStatsSent2 removes
            // after a successful send.
            return CollectionUtils.take(this.cachedStats, count);
        }
    }

    @Override
    public final void clearDisallowedStats2(final Set allowedStatTypes) {
        ArrayList cachedStatArray = this.cachedStats;
        synchronized(cachedStatArray) {
            // Each list is filtered in place through a StatFilter built from the allowed set,
            // under its own lock.
            ListSorter2.filterInPlace(this.cachedStats, new StatFilter(3, allowedStatTypes));
        }

        ArrayList pendingStatArray = this.pendingStats;
        synchronized(pendingStatArray) {
            ListSorter2.filterInPlace(this.pendingStats, new StatFilter(4, allowedStatTypes));
        }

        NotificationStatStore notificationStatStore = this.getRealtimeCache();
        synchronized(notificationStatStore) {
            Logger2.debug("clearDisallowedStats(allowedStatTypes: " + allowedStatTypes + ")");

            // The stored stats are reloaded and saved back with only those whose type is allowed.
            ArrayList apiKeyArray = notificationStatStore.loadStats();
            ArrayList<NotificationStat> filteredStatArray = new ArrayList();

            Iterator apiKeyItems = apiKeyArray.iterator();

            while(apiKeyItems.hasNext()) {
                Object apiKey = apiKeyItems.next();

                NotificationStat apiKeyItem = (NotificationStat)apiKey;
                if(allowedStatTypes.contains(apiKeyItem.getType$sendbird_release())) {
                    filteredStatArray.add((NotificationStat)apiKey);
                }
            }

            notificationStatStore.saveStats(filteredStatArray);
        }
    }

    @Override
    public final boolean saveStats2(final CollectionState state, final BaseStat stat) {
        fp.a_2.u(stat, "stat");
        Logger2.dev(">> RealtimeStatRepository::saveStats(stat: " + stat + ") state: " + state);

        if (!(stat instanceof NotificationStat)) {
            Logger2.dev(">> RealtimeStatCollector::appendStats(stat: " + stat + ") invalid stat type");

            return false;
        }

        // The sent check runs before the state switch, so a notification that arrives again after
        // being reported is refused even while PENDING.
        HashSet statSet = this.sentStats;
        synchronized(statSet) {
            if (this.sentStats.contains(stat)) {
                Logger2.dev(">> RealtimeStatCollector::appendStats(stat: " + stat + ") already sent");

                return false;
            }
        }

        ArrayList statArray = this.cachedStats;
        // Duplicates inside pendingStats are resolved when onStatStatusChanged2 re-saves them: the
        // second copy is refused here because the first is already cached.
        synchronized(statArray) {
            if (this.cachedStats.contains(stat)) {
                Logger2.dev(">> RealtimeStatCollector::appendStats(stat: " + stat + ") already cached");

                return false;
            }
        }

        // DISABLED refuses the stat. The three accepting states each append it to the store
        // through appendStat3, with PENDING adding to pendingStats and the others to cachedStats.
        switch(state) {
            case DISABLED: {
                return false;
            }
            case PENDING: {
                ArrayList synchronizedArray = this.pendingStats;
                synchronized(synchronizedArray) {
                    this.pendingStats.add((NotificationStat)stat);
                }
                this.getRealtimeCache().appendStat3((NotificationStat)stat);
                break;
            }
            case ENABLED:
            case COLLECT_ONLY: {
                ArrayList statArray2 = this.cachedStats;

                synchronized(statArray2) {
                    this.cachedStats.add((NotificationStat)stat);
                }

                this.getRealtimeCache().appendStat3((NotificationStat)stat);
                break;
            }
        }

        return true;
    }

    @Override
    public final void onStatStatusChanged2(final CollectionState state, final StatConfig statConfig) {
        Logger2.dev(">> RealtimeStatCollector::onStatStatusChanged() stats: " + state);

        switch (state) {
            case DISABLED: {
                this.clearAll2();
                break;
            }
            case ENABLED:
            case COLLECT_ONLY: {
                // Pending stats are taken out in one locked step and re-saved with the new state,
                // which runs each through the sent and cached checks before it is added to
                // cachedStats and appended to the store again.
                ArrayList pendingStatsArray = this.pendingStats;
                List pendingCopy;
                synchronized(pendingStatsArray) {
                    pendingCopy = CollectionUtils.toMutableList(pendingStatsArray);
                    pendingStatsArray.clear();
                }

                for(Object pendingStat: pendingCopy) {
                    this.saveStats2(state, (BaseStat)pendingStat);
                }
                break;
            }
        }

    }

    @Override
    public final boolean isSendable2(final StatConfig config, final boolean fromAuth) {
        int cachedStatCount = this.cachedStats.size();

        Logger2.dev("++ RealtimeStatCollector appendStatAsJson. count: " + cachedStatCount + ", minStatCount: " + config.minStatCount + ", lowerThreshold=" + config.lowerThreshold);

        // Example with lowerThreshold 0, minStatCount 10 and minInterval 60: 10 cached stats send
        // at once, and 3 send only if the interval is at least 60000. With lowerThreshold 3, those
        // 3 never send.
        if (cachedStatCount <= config.lowerThreshold) {
            return false;
        }

        boolean shouldSendByCount = (cachedStatCount >= config.minStatCount);
        long lastSentAt = getRealtimeCache().getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", c_2.Y0());

        // The time path is tried only when the count falls short and the last-sent value is
        // positive.
        if(!shouldSendByCount && lastSentAt > 0L) {
            long minInterval = config.minInterval * 1000;
            long interval = c_2.Y0() - lastSentAt;

            Logger2.dev(ComposeSurfaceHelper.builderOf("interval: ", interval, ", minInterval: ").append(minInterval).toString());
            if(interval >= minInterval) {
                return true;
            }
        }

        return shouldSendByCount;
    }

    @Override
    public final void clearAll2() {
        ArrayList cachedStatItems2 = this.cachedStats;
        synchronized(cachedStatItems2) {
            this.cachedStats.clear();
        }

        ArrayList pendingStatItems2 = this.pendingStats;
        synchronized(pendingStatItems2) {
            this.pendingStats.clear();
        }

        NotificationStatStore notificationStatStore = this.getRealtimeCache();
        synchronized(notificationStatStore) {
            Logger2.debug("clearAll()");

            // Clears every stored preference, including the last-sent stamp, while sentStats keeps
            // its entries.
            notificationStatStore.getPreferences().edit().clear().apply();
        }
    }

    @Override
    public final void onStatsSent2(final List statArray, final SendbirdException ex) {
        Logger2.dev(">> RealtimeStatRepository::onStatsSent(stats: " + statArray.size() + ", e: " + ex);

        if (ex != null) {
            return;
        }

        List remainingArray;

        ArrayList remainingStatArray = this.cachedStats;
        synchronized(remainingStatArray) {
            try {
                // Removes as many stats from the front as were sent: 12 cached and 10 sent leave
                // the last 2. If more were sent than are cached, subList throws and vo.t_2.a
                // becomes the remainder.
                remainingArray = CollectionUtils.toList(this.cachedStats.subList(statArray.size(), this.cachedStats.size()));
            } catch(Exception exception) {
                remainingArray = vo.t_2.a;
            }

            this.cachedStats.clear();
            this.cachedStats.addAll(remainingArray);

            Logger2.dev("sent stats: " + statArray.size() + ", remaining: " + remainingArray.size() + ", cached stat count: " + this.cachedStats.size());
        }

        // remembered so the same stats are not collected again
        HashSet statItems = this.sentStats;
        synchronized(statItems) {
            this.sentStats.addAll(statArray);
        }

        NotificationStatStore notificationStatStore = this.getRealtimeCache();
        long currentTime = c_2.Y0();
        synchronized(notificationStatStore) {
            Logger2.debug("updateLastSentAt()");

            // The stamp is written only when it moves past the stored value.
            if(notificationStatStore.getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L) < currentTime) {
                notificationStatStore.getPreferences().edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", currentTime).apply();
            }
        }

        NotificationStatStore notificationStatStore2 = this.getRealtimeCache();
        // The store monitor is held while cachedStats is locked within it, so other code must not
        // take these two locks in the reverse order.
        synchronized(notificationStatStore2) {
            Logger2.debug("clearStats()");
            // Only the stored stats are removed; the cached ones are written back afterwards.
            SharedPreferences.Editor editor = notificationStatStore2.getPreferences().edit();
            editor.remove("PREFERENCE_KEY_STATS");
            editor.apply();

            List currentStats;
            synchronized(this.cachedStats) {
                currentStats = CollectionUtils.toList(this.cachedStats);
            }
            notificationStatStore2.saveStats(currentStats);
        }
    }

    @Override
    public final void restoreStats() {
        ArrayList restored = this.getRealtimeCache().loadStats();
        // Restored stats go to pendingStats, so getStats cannot return them until
        // onStatStatusChanged2 moves them with ENABLED or COLLECT_ONLY.
        synchronized(this.pendingStats) {
            this.pendingStats.addAll(restored);
        }
    }

    public final NotificationStatStore getRealtimeCache() {
        return (NotificationStatStore) this.realtimeCacheLazy.getValue();
    }
}
