/*
 * Persists stats as a set of JSON strings in SharedPreferences, together with a running count.
 * appendStat2 reads every stored stat back, adds the new one, re-serializes the whole list and
 * writes set and count in one edit; saveStats overwrites both with a given list. loadStats uses
 * each entry's "type" field and decodes only web socket connection, API result and local cache
 * event stats. The two writers are synchronized on the store, loadStats is not.
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

import app.actions2.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.RuntimeChecks;
import app.log.Logger2;

import collections.CollectionUtils;

import com.sendbird.android.internal.stats.ApiResultStat;
import com.sendbird.android.internal.stats.DefaultStat;
import com.sendbird.android.internal.stats.LocalCacheEventStat;
import com.sendbird.android.internal.stats.WebSocketConnectionStat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import json.JsonObject2;

import kotlin.NoWhenBranchMatchedException;

import lang.LazyValue;

import lifecycle.GsonHolder;

import net.JsonUtils;

public final class DefaultStatStore {
    /**
     * Lazily created preferences; getPreferences forces creation and rejects a null result.
     */
    public final LazyValue preferences;

    public DefaultStatStore(Context context) {
        RuntimeChecks.checkParameterNotNull(context, "context");
        this.preferences = AppUtilsKt.createLazy(new ActionLambda(context, 2));
    }

    public final SharedPreferences getPreferences() {
        LazyValue lazy = this.preferences;
        Object value = lazy.getValue();
        RuntimeChecks.checkExpressionNotNull(value, "<get-preferences>(...)");
        return (SharedPreferences)value;
    }

    public final synchronized void appendStat2(DefaultStat stat) {
        RuntimeChecks.checkParameterNotNull(stat, "stat");
        Logger2.debug("appendStat(stat: " + stat + ")");
        ArrayList stats = CollectionUtils.plus(stat, loadStats());
        // The count is the stored count plus one, not the set's size: with 3 stats and count 3
        // stored, the edit writes 4 strings and count 4, but if the new stat's JSON equals a
        // stored one the set stays at 3 while the count still becomes 4.
        int statCount = this.getPreferences().getInt("PREFERENCE_KEY_STAT_COUNT", 0) + 1;
        SharedPreferences.Editor editor = this.getPreferences().edit();
        Collection serialized = (Collection)(new LinkedHashSet());
        Iterator iterator = stats.iterator();

        while(iterator.hasNext()) {
            DefaultStat item = (DefaultStat)iterator.next();
            String json = GsonHolder.gson.toJsonString(item);
            // Stats whose serialization returns null are left out of the set.
            if (json != null) {
                serialized.add(json);
            }
        }

        editor.putStringSet("PREFERENCE_KEY_STATS", (Set)serialized);
        editor.putInt("PREFERENCE_KEY_STAT_COUNT", statCount);
        // Set and count share one editor, so they are applied together.
        editor.apply();
    }

    public final ArrayList loadStats() {
        final SharedPreferences preferences = this.getPreferences();
        String key = "PREFERENCE_KEY_STATS";
        Collection defaultSet = (Collection) (new LinkedHashSet());
        Set storedSet = (Set) preferences.getStringSet(key, (Set) defaultSet);
        // Iterates a list copy because callers must not modify the set returned by getStringSet.
        Iterable stored = storedSet != null
                ? (Iterable) CollectionUtils.copyToList((Iterable) storedSet)
                : (Iterable) new LinkedHashSet();

        Collection result = (Collection) (new ArrayList());
        Iterator iterator = stored.iterator();

        while (iterator.hasNext()) {
            String raw = (String) iterator.next();
            JsonObject2 json = JsonUtils.parseObjectOrNull(raw);
            DefaultStat stat = null;
            if (json != null) {
                // Entries that are not JSON objects or whose type key is unknown yield no stat.
                StatType type = StatTypeCompanion.fromKey(JsonUtils.getStringOrNull(json, "type"));
                if (type != null) {
                    try {
                        switch (type) {
                            case WS_CONNECT: {
                                stat = ((DefaultStat) GsonHolder.gson.fromJson(WebSocketConnectionStat.class, raw));
                                break;
                            }
                            case API_RESULT: {
                                stat = ((DefaultStat) GsonHolder.gson.fromJson(ApiResultStat.class, raw));
                                break;
                            }
                            // These types are recognised but not decoded here, so such entries are
                            // dropped on load and therefore vanish on the next append or save.
                            case NOTIFICATION_STATS:
                            case FEATURE_LOCAL_CACHE: {
                                break;
                            }
                            case FEATURE_LOCAL_CACHE_EVENT: {
                                stat = ((DefaultStat) GsonHolder.gson.fromJson(LocalCacheEventStat.class, raw));
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    } catch (Exception e) {
                        Logger2.debugException(e);
                    }
                }
            }

            if (stat != null) {
                result.add(stat);
            }
        }

        return (ArrayList) result;
    }

    /**
     * Replaces the stored set with the given stats and sets the count to the list size, so
     * duplicate JSON strings leave the set smaller than the count.
     */
    public final synchronized void saveStats(List stats) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        Iterable iterable = (Iterable) stats;
        // Presizes to the list size, or 10 when the size is not known.
        ArrayList serialized = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(iterable, 10));
        for (DefaultStat stat : (Iterable<DefaultStat>) iterable) {
            serialized.add(GsonHolder.gson.toJsonString(stat));
        }
        editor.putStringSet("PREFERENCE_KEY_STATS", (Set) CollectionUtils.toSet(serialized));
        editor.putInt("PREFERENCE_KEY_STAT_COUNT", stats.size());
        editor.apply();
    }
}
