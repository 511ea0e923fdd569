/*
 * Persists notification stats as a set of JSON strings in SharedPreferences. appendStat3 loads
 * every stored stat, adds the new one and rewrites the whole set; saveStats replaces the set with
 * a given list. loadStats decodes only entries whose "type" field maps to NOTIFICATION_STATS and
 * drops all others. Unlike DefaultStatStore it keeps no count, and only the two writers are
 * synchronized.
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

import com.sendbird.android.internal.stats.NotificationStat;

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

public final class NotificationStatStore {
    /**
     * Lazily created preferences; getPreferences forces creation and rejects a null result.
     */
    public final LazyValue preferences;

    public NotificationStatStore(Context context) {
        RuntimeChecks.checkParameterNotNull(context, "context");
        this.preferences = AppUtilsKt.createLazy(new ActionLambda(context, 3));
    }

    public final SharedPreferences getPreferences() {
        LazyValue lazy = this.preferences;
        Object value = lazy.getValue();
        RuntimeChecks.checkExpressionNotNull(value, "<get-preferences>(...)");
        return (SharedPreferences)value;
    }

    public final synchronized void appendStat3(NotificationStat stat) {
        RuntimeChecks.checkParameterNotNull(stat, "stat");
        Logger2.debug("appendStat(stat: " + stat + ")");
        // Every append costs a full read, decode and re-encode of all stored stats.
        ArrayList stats = CollectionUtils.plus(stat, loadStats());
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // A LinkedHashSet, so stats that serialize to the same JSON string are stored once.
        Collection serialized = (Collection)(new LinkedHashSet());

        for (Object item : stats) {
            String json = GsonHolder.gson.toJsonString((NotificationStat)item);

            // Stats whose serialization returns null are left out.
            if (json != null) {
                serialized.add(json);
            }
        }

        editor.putStringSet("PREFERENCE_KEY_STATS", (Set)serialized);
        editor.apply();
    }


    public final ArrayList loadStats() {
        final SharedPreferences preferences = this.getPreferences();
        String key = "PREFERENCE_KEY_STATS";
        Collection defaultSet = (Collection) (new LinkedHashSet());
        // An absent key yields the empty default set, so loadStats then returns an empty list.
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
            NotificationStat stat = null;
            if (json != null) {
                // Entries that are not JSON objects or whose type key is unknown yield no stat.
                StatType type = StatTypeCompanion.fromKey(JsonUtils.getStringOrNull(json, "type"));
                if (type != null) {
                    try {
                        switch (type) {
                            // Other stat types are skipped, so they disappear from the set on the
                            // next append or save.
                            case WS_CONNECT:
                            case API_RESULT:
                            case FEATURE_LOCAL_CACHE_EVENT:
                            case FEATURE_LOCAL_CACHE: {
                                break;
                            }
                            case NOTIFICATION_STATS:
                                stat = ((NotificationStat) GsonHolder.gson.fromJson(NotificationStat.class, raw));
                                break;
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    } catch (Exception e) {
                        // A failed decode is logged and skips only that entry.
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
     * Overwrites the set with the given list; an empty list stores an empty set.
     */
    public final synchronized void saveStats(List stats) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        Iterable iterable = (Iterable) stats;
        ArrayList serialized = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(iterable, 10));
        for (NotificationStat stat : (Iterable<NotificationStat>) iterable) {
            serialized.add(GsonHolder.gson.toJsonString(stat));
        }
        editor.putStringSet("PREFERENCE_KEY_STATS", (Set) CollectionUtils.toSet(serialized));
        editor.apply();
    }
}
