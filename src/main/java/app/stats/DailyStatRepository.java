/*
 * Keeps daily record stats in a SharedPreferences-backed DailyRecordStore, with one preference key
 * per record plus a PREFERENCE_KEY_LAST_SENT_AT entry. saveStats2 hands each DailyRecordStat to
 * the store. getStats reads back records whose key does not start with the yyyyMMdd string built
 * at call time, and isSendable2 counts those same keys, except ones marked "deleted", before it
 * checks the interval since the last send. After a successful send, onStatsSent2 stamps the
 * last-sent value and marks the sent keys "deleted" instead of removing them. Every method reaches
 * the store through getDailyStore, and the mutating ones synchronize on that store object.
 */
package app.stats;

import app.actions2.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.codec.SessionFormatter;
import app.context.CollectionState;
import app.context.DailyRecordStore;
import app.context.StatConfig;
import app.kotlin.util.CollectionUtilsKt;
import app.log.Logger2;
import com.bumptech.glide.c_2;
import pp.StringUtils;
import collections.CollectionUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.stats.BaseStat;
import com.sendbird.android.internal.stats.DailyRecordStat;
import com.sendbird.android.internal.stats.LocalCacheStat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DailyStatRepository implements StatRepository {
    /**
     * Built by AppUtilsKt.createLazy from an ActionLambda over the context; getDailyStore casts
     * its getValue() result to DailyRecordStore.
     */
    public final uo.l_2 dailyCache;

    public DailyStatRepository(final Context context) {
        fp.a_2.u(context, "context");
        this.dailyCache = AppUtilsKt.createLazy(new ActionLambda(context, 6));
    }

    @Override
    public final List getStats(final int limit) {
        DailyRecordStore store = this.getDailyStore();
        // Works on the key set of a getAll() snapshot, and values are looked up again by key in
        // the second pass, so a key removed in between gives a null string and is skipped there.
        Collection<String> keySet = store.getPreferences().getAll().keySet();
        ArrayList productDataSource = new ArrayList();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Object keyObject = iterator.next();
            String access = (String) keyObject;

            if (!fp.a_2.k(access, "PREFERENCE_KEY_LAST_SENT_AT")) {
                // The day string is rebuilt for every key; a null day string drops the key, so if
                // it is null for every key the result is empty.
                String dateString = c_2.Z1(c_2.Y0(), "yyyyMMdd");

                if(dateString != null) {
                    String key = access;

                    // records of the current day are still being collected
                    if (!StringUtils.startsWith(key, dateString, false)) {
                        productDataSource.add(keyObject);
                    }
                }
            }
        }

        // Second pass: each kept key's string goes through c_2.Y1 and only non-null results are
        // collected, in the iteration order of the getAll() key set.
        ArrayList<LocalCacheStat> totalMonthlyBalance = new ArrayList();
        Iterator keyIterator = productDataSource.iterator();

        while(keyIterator.hasNext()) {
            Object stat = keyIterator.next();

            SharedPreferences sharedpreferences = store.getPreferences();

            String key = (String) stat;
            String string = sharedpreferences.getString(key, null);

            LocalCacheStat localCacheStat = string != null ? c_2.Y1(string) : null;

            if(localCacheStat != null) {
                totalMonthlyBalance.add(localCacheStat);
            }
        }

        ArrayList<LocalCacheStat> statArrayList = totalMonthlyBalance;
        // Returns at most limit entries from the front, e.g. five collected records with limit 3
        // give the first three.
        return CollectionUtils.take(statArrayList, limit);
    }

    @Override
    public final void clearDisallowedStats2(final Set set) {
        // Entries to delete are collected first and removed through one editor, all while holding
        // the store's monitor, so onStatsSent2 and clearAll2, which lock the same store, cannot
        // interleave.
        DailyRecordStore store = this.getDailyStore();

        synchronized(store) {
            Logger2.debug("clearDisallowedStats(allowedStatTypes: " + set + ")");

            Map allPreferenceValues = store.getPreferences().getAll();
            fp.a_2.t(allPreferenceValues, "preferences.all");

            Map filteredPreferenceValues = new LinkedHashMap();
            Iterator productDataSource = allPreferenceValues.entrySet().iterator();

            while (productDataSource.hasNext()) {
                Map.Entry preferenceValue = (Map.Entry) productDataSource.next();

                // The last-sent timestamp is never a candidate for removal.
                if (fp.a_2.k(preferenceValue.getKey(), "PREFERENCE_KEY_LAST_SENT_AT")) {
                    continue;
                }

                // An entry is removed unless its value is a String for which c_2.Y1 yields a
                // non-null stat whose type is in the allowed set, and null or non-String values
                // are always removed. Example: allowed {A}, with k1 holding a type A stat and k2 a
                // type B stat, leaves k1 and the last-sent key.
                Object jsonStr = preferenceValue.getValue();

                if (jsonStr != null) {
                    String jsonStr2 = jsonStr instanceof String ? (String) jsonStr : null;

                    if (jsonStr2 != null) {
                        BaseStat localCacheStat = c_2.Y1(jsonStr2);

                        // allowed stats stay in storage
                        if (localCacheStat != null && set.contains(localCacheStat.getType$sendbird_release())) {
                            continue;
                        }
                    }
                }

                filteredPreferenceValues.put(preferenceValue.getKey(), preferenceValue.getValue());
            }

            SharedPreferences.Editor editor = store.getPreferences().edit();
            Set filteredEntries = filteredPreferenceValues.entrySet();
            Iterator entryIterator = filteredEntries.iterator();
            while (entryIterator.hasNext()) {
                editor.remove((String) ((Map.Entry) entryIterator.next()).getKey());
            }

            // apply() writes to disk asynchronously, but the in-memory preferences already reflect
            // the removals when it returns.
            editor.apply();
        }
    }

    @Override
    public final boolean saveStats2(CollectionState collectionState, BaseStat baseStat) {
        Logger2.dev(">> DailyStatRepository::saveStats(stat: " + baseStat + ") state: " + collectionState);

        // Only a DailyRecordStat is accepted; any other stat leaves storage untouched and gets
        // false.
        if (!(baseStat instanceof DailyRecordStat)) {

            Logger2.dev(">> DailyStatRepository::appendStats(stat: " + baseStat + ") invalid stat type");

            return false;
        }

        CollectionState collectionState2 = (CollectionState)collectionState;

        // PENDING and ENABLED/COLLECT_ONLY do the same thing, so daily records reach the store
        // even while collection is pending, and only DISABLED rejects the stat. A null state
        // throws NullPointerException at the switch.
        switch(collectionState2) {
            case DISABLED: {
                return false;
            }
            case PENDING: {
                this.getDailyStore().updateDailyRecord((DailyRecordStat)baseStat);
                break;
            }
            case ENABLED:
            case COLLECT_ONLY: {
                this.getDailyStore().updateDailyRecord((DailyRecordStat)baseStat);
                break;
            }
        }

        return true;
    }

    @Override
    public final void onStatStatusChanged2(final CollectionState collectionState, final StatConfig statConfig) {
        Logger2.dev(">> DailyStatRepository::onStatStatusChanged() stats: " + collectionState);
        // Only DISABLED has an effect: it wipes every preference, including the last-sent value.
        // Other states leave stored records as they are.
        switch (collectionState) {
            case DISABLED: {
                this.clearAll2();
            }
        }

    }

    @Override
    public final boolean isSendable2(final StatConfig statConfig, final boolean fromAuth) {
        // minInterval is multiplied by 1000 so it can be compared with the elapsed value below,
        // e.g. minInterval 3600 gives a threshold of 3600000.
        long lickTimeoutMsec = statConfig.minInterval * 1000;

        DailyRecordStore store = this.getDailyStore();

        Collection<String> keys = store.getPreferences().getAll().keySet();

        int count = 0;

        // Counts the same keys getStats would consider: all but the last-sent key, keys with
        // today's prefix and sent keys marked "deleted". A null day string counts nothing.
        for(String str : keys) {
            if (!fp.a_2.k(str, "PREFERENCE_KEY_LAST_SENT_AT")) {
                String today = c_2.Z1(c_2.Y0(), "yyyyMMdd");

                if (today == null) {
                    continue;
                }

                fp.a_2.t(str, "key");

                // A key counts only when it lacks the day prefix and its stored string is not
                // "deleted", so records already marked by onStatsSent2 no longer make the
                // repository sendable.
                if (!StringUtils.startsWith(str, today, false)
                        && !fp.a_2.k(store.getPreferences().getString(str, null), "deleted")) {
                    count += 1;
                }
            }
        }

        Logger2.dev(SessionFormatter.concat("isSendable() count: ", count));

        // With nothing countable, sending is refused without looking at the interval.
        if (count <= 0) {
            return false;
        }

        // A missing last-sent value defaults to 0, which makes the interval equal to the c_2.Y0()
        // value itself.
        final long lastSentAt = this.getDailyStore().getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L);

        long interval = c_2.Y0() - lastSentAt;

        Logger2.dev("isSendable() interval: " + interval + ", count: " + count + ", minimum interval: " + lickTimeoutMsec);

        // Example: with a threshold of 60000, an interval of 59999 returns false and 60000 returns
        // true.
        return interval >= lickTimeoutMsec;
    }

    @Override
    public final void clearAll2() {
        DailyRecordStore dailyRecordStore = this.getDailyStore();
        synchronized(dailyRecordStore) {
            // Removes every key, including PREFERENCE_KEY_LAST_SENT_AT, under the store's monitor.
            dailyRecordStore.getPreferences().edit().clear().apply();
        }
    }

    @Override
    public final void onStatsSent2(final List statArray2, final SendbirdException ex) {
        Logger2.dev(">> DailyStatRepository::onStatsSent(stats: " + statArray2.size() + ", e: " + ex);

        // A failed send changes nothing, so the same records stay countable for isSendable2.
        if (ex != null) {
            return;
        }

        DailyRecordStore dailyRecordStore = this.getDailyStore();

        long now = c_2.Y0();

        synchronized(dailyRecordStore) {
            Logger2.debug("DailyStats updateLastSentAt()");

            // The stamp only moves forward: the stored value is replaced only when it is smaller
            // than now.
            if(dailyRecordStore.getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", 0) < now) {
                dailyRecordStore.getPreferences().edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", now).apply();
            }
        }

        DailyRecordStore dailyRecordStore2 = this.getDailyStore();
        synchronized(dailyRecordStore2){
            // Entries in the sent list that are not DailyRecordStat are ignored, and the keys of
            // the rest go through a set so each key is written once.
            ArrayList filteredStats = new ArrayList();
            Iterator sentIterator = statArray2.iterator();
            while (sentIterator.hasNext()) {
                Object sent = sentIterator.next();
                if (sent instanceof DailyRecordStat) {
                    filteredStats.add(sent);
                }
            }

            ArrayList<String> list = new ArrayList(CollectionUtilsKt.sizeOrDefault(filteredStats, 10));

            Iterator statBtk = filteredStats.iterator();
            while(statBtk.hasNext()) {
                DailyRecordStat stat = (DailyRecordStat)statBtk.next();
                list.add(stat.getKey());
            }

            Set<String> stringSet = CollectionUtils.toSet(list);

            SharedPreferences.Editor edit = dailyRecordStore2.getPreferences().edit();

            Iterator apiKeyItems = stringSet.iterator();

            // sent records are marked instead of removed
            while(apiKeyItems.hasNext()) {
                // Marked keys are still read by getStats, which does not test for "deleted"
                // itself; isSendable2 is what skips them.
                String item = (String)apiKeyItems.next();
                edit.putString(item, "deleted");
            }

            edit.apply();
        }

    }

    @Override
    public final void restoreStats() {
    }

    public final DailyRecordStore getDailyStore() {
        return (DailyRecordStore) this.dailyCache.getValue();
    }
}
