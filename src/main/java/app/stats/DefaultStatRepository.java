/*
 * Buffers DefaultStat objects in two in-memory lists, cachedStats for stats saved while collecting
 * and pendingStats for stats saved while PENDING, and appends each one to a DefaultStatStore as
 * well. restoreStats loads the stored stats into pendingStats, and onStatStatusChanged2 later
 * re-saves them into cachedStats once collection is ENABLED or COLLECT_ONLY. isSendable2 decides
 * from the cached count or from the time since the last send. onStatsSent2 drops the sent front of
 * cachedStats and rewrites the store from what remains. Each list is guarded by its own monitor
 * and the store by another.
 */
package app.stats;

import app.actions2.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.context.CollectionState;
import app.context.DefaultStatStore;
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
import com.sendbird.android.internal.stats.DefaultStat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DefaultStatRepository implements StatRepository {
    /**
     * Filled in save order by ENABLED or COLLECT_ONLY saves; getStats hands out its front, and
     * onStatsSent2 removes that same front.
     */
    public final ArrayList<DefaultStat> cachedStats;
    /**
     * Holds stats saved while PENDING plus whatever restoreStats loads; it is emptied into
     * cachedStats when the state becomes ENABLED or COLLECT_ONLY.
     */
    public final ArrayList<DefaultStat> pendingStats;
    public final uo.l_2 dailyCacheLazy;

    public DefaultStatRepository(final Context context) {
        fp.a_2.u(context, "context");
        this.cachedStats = new ArrayList<>();
        this.pendingStats = new ArrayList<>();
        this.dailyCacheLazy = AppUtilsKt.createLazy(new ActionLambda(context, 7));
    }

    @Override
    public final List getStats(final int n) {
        synchronized(this.cachedStats) {
            // Returns up to n stats from the front, e.g. 25 cached with n 20 give the first 20,
            // which are the ones onStatsSent2 later drops.
            return CollectionUtils.take(this.cachedStats, n);
        }
    }

    @Override
    public final void clearDisallowedStats2(final Set set) {
        ArrayList statArrayList = this.cachedStats;
        synchronized(statArrayList) {
            // Each list is filtered in place with a StatFilter built from the allowed set, under
            // its own lock.
            ListSorter2.filterInPlace(statArrayList, new StatFilter(1, set));
        }
        ArrayList statArrayList2 = this.pendingStats;
        synchronized(statArrayList2) {
            ListSorter2.filterInPlace(statArrayList2, new StatFilter(2, set));
        }
        DefaultStatStore store = getDefaultCache();
        synchronized(store) {
            Logger2.debug("clearDisallowedStats(allowedStatTypes: " + set + ")");

            // The stored stats are reloaded and saved back with only those whose type is in the
            // allowed set.
            ArrayList productDataSource = store.loadStats();
            ArrayList filtered = new ArrayList();
            Iterator productList = productDataSource.iterator();

            while(productList.hasNext()){
                Object stat = productList.next();
                DefaultStat defaultStat = (DefaultStat)stat;
                if(set.contains(defaultStat.getType$sendbird_release())) {
                    filtered.add(stat);
                }
            }

            store.saveStats(filtered);
        }
    }

    @Override
    public final boolean saveStats2(CollectionState stateName, BaseStat stat) {
        fp.a_2.u(stat, "stat");

        Logger2.dev(">> DefaultStatRepository::saveStats(stat: " + stat + ") state: " + stateName);

        if (!(stat instanceof DefaultStat)) {
            Logger2.dev(">> DefaultStatRepository::appendStats(stat: " + stat + ") invalid stat type");
            return false;
        }

        CollectionState collectionState2 = (CollectionState)stateName;
        // A PENDING stat goes to pendingStats and an ENABLED or COLLECT_ONLY one to cachedStats,
        // and in both cases it is also appended to the store; DISABLED returns false and stores
        // nothing.
        switch(collectionState2) {
            case DISABLED: {
                return false;
            }
            case PENDING: {
                ArrayList statArrayList = this.pendingStats;
                synchronized(statArrayList) {
                    this.pendingStats.add((DefaultStat)stat);
                }
                getDefaultCache().appendStat2((DefaultStat)stat);
                break;
            }
            case ENABLED:
            case COLLECT_ONLY: {
                ArrayList statArrayList3 = this.cachedStats;
                synchronized(statArrayList3) {
                    this.cachedStats.add((DefaultStat)stat);
                }
                getDefaultCache().appendStat2((DefaultStat)stat);
                break;
            }
        }

        return true;
    }

    @Override
    public final void onStatStatusChanged2(CollectionState stateName, StatConfig config) {
        Logger2.dev(">> DefaultStatRepository::onStatStatusChanged() stats: " + stateName);

        switch(stateName) {
            case DISABLED: {
                this.clearAll2();
                break;
            }
            case ENABLED:
            case COLLECT_ONLY: {
                // Pending stats are taken out in one locked copy-and-clear step so each is
                // re-saved once; saveStats2 then adds them to cachedStats under the new state and
                // appends them to the store again.
                ArrayList pendingStatArray = (this.pendingStats);
                List pendingCopy;
                synchronized(pendingStatArray) {
                    pendingCopy = CollectionUtils.toMutableList(pendingStatArray);
                    pendingStatArray.clear();
                }
                Iterator defaultStatIterator = pendingCopy.iterator();

                while(defaultStatIterator.hasNext()) {

                    Object defaultStat = defaultStatIterator.next();

                    this.saveStats2(stateName, (DefaultStat) defaultStat);
                }

                break;
            }
        }
    }

    @Override
    public final boolean isSendable2(StatConfig config, boolean fromAuth) {
        int count = this.cachedStats.size();
        Logger2.dev("++ DefaultStatRepository appendStatAsJson. count: " + count + " lowerThreshold=" + config.lowerThreshold + ", fromAuth=" + fromAuth);

        // Nothing is sendable while the cached count is at or below lowerThreshold, e.g. 5 stats
        // with lowerThreshold 5.
        if (count <= config.lowerThreshold) {
            return false;
        }
        // Example without fromAuth and with minStatCount 15: counts 15, 20 and 40 pass, 16 fails,
        // and a negative minStatCount never passes.
        int MAGIC_NUMBER = 20;
        if(!fromAuth) {
            if(config.minStatCount < 0) {
                return false;
            }
            // send when the count is reached exactly or on every full batch
            if(count != config.minStatCount && count % MAGIC_NUMBER != 0) {
                return false;
            }
        } else {
            // With fromAuth only the interval matters: minInterval 30 becomes 30000, and an
            // interval below that refuses sending.
            long lastSentAt = getDefaultCache().getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", c_2.Y0());
            long lickTimeoutMsec = config.minInterval * 1000;
            long interval = c_2.Y0() - lastSentAt;
            Logger2.dev(ComposeSurfaceHelper.builderOf("++ DefaultStatRepository lastSentAt: ", lastSentAt, ", interval: ").append(interval).append(", minInterval: ").append(lickTimeoutMsec).toString());

            if (interval < lickTimeoutMsec) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void clearAll2() {
        ArrayList statArrayList = this.cachedStats;
        synchronized(statArrayList) {
            this.cachedStats.clear();
        }

        ArrayList statArrayList2 = this.pendingStats;
        synchronized(statArrayList2) {
            this.pendingStats.clear();
        }

        DefaultStatStore defaultStatStore = getDefaultCache();
        synchronized(defaultStatStore) {
            Logger2.debug("clearAll()");
            // Clearing all preferences also drops PREFERENCE_KEY_LAST_SENT_AT.
            defaultStatStore.getPreferences().edit().clear().apply();
        }
    }

    @Override
    public final void onStatsSent2(List statList, SendbirdException ex) {
        Logger2.dev(">> DefaultStatRepository::onStatsSent(stats: " + statList.size() + ", e: " + ex);

        // A failed send leaves the lists and the store as they were.
        if (ex != null) {
            return;
        }

        List statList2;
        ArrayList cachedStatArray = this.cachedStats;
        synchronized(cachedStatArray) {
            try{
                // Drops as many stats from the front as were sent, following the front-first order
                // getStats hands out: 30 cached and 20 sent leave the last 10. If more were sent
                // than are cached, subList throws and vo.t_2.a becomes the remainder.
                statList2 = CollectionUtils.toList(this.cachedStats.subList(statList.size(), this.cachedStats.size()));
            } catch(Exception exception) {
                statList2 = vo.t_2.a;
            }

            this.cachedStats.clear();
            this.cachedStats.addAll(statList2);

            Logger2.dev("sent stats: " + statList.size() + ", remaining: " + statList2.size() + ", cached stat count: " + this.cachedStats.size());
        }

        DefaultStatStore defaultStatStore = this.getDefaultCache();
        long currentTime = c_2.Y0();
        synchronized(defaultStatStore) {
            Logger2.debug("updateLastSentAt()");

            // The last-sent stamp is written only when the stored value is smaller, so it never
            // moves backward.
            if(defaultStatStore.getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L) < currentTime) {
                defaultStatStore.getPreferences().edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", currentTime).apply();
            }
        }

        DefaultStatStore defaultStatStore2 = this.getDefaultCache();
        // The store monitor is held while cachedStats is locked inside it; taking these two locks
        // in the opposite order elsewhere could deadlock.
        synchronized(defaultStatStore2) {
            Logger2.debug("clearStats()");

            // The stored stats and their count are reset before the cached ones are written
            // back by saveStats.
            SharedPreferences.Editor preferenceItem = defaultStatStore2.getPreferences().edit();

            preferenceItem.remove("PREFERENCE_KEY_STATS");
            preferenceItem.putInt("PREFERENCE_KEY_STAT_COUNT", 0);
            preferenceItem.apply();

            List currentStats;
            synchronized(this.cachedStats) {
                currentStats = CollectionUtils.toList(this.cachedStats);
            }
            defaultStatStore2.saveStats(currentStats);
        }
    }

    @Override
    public final void restoreStats() {
        ArrayList restored = this.getDefaultCache().loadStats();
        synchronized(this.pendingStats) {
            this.pendingStats.addAll(restored);
        }
    }

    public final DefaultStatStore getDefaultCache() {
        return (DefaultStatStore) this.dailyCacheLazy.getValue();
    }
}
