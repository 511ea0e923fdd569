/*
 * Stores one JSON record per daily stat key in lazily created SharedPreferences, merging each
 * incoming stat into the record already stored under the same key.
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

import app.actions2.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.kotlin.util.RuntimeChecks;

import com.sendbird.android.internal.stats.DailyRecordStat;
import com.sendbird.android.internal.stats.LocalCacheStat;

import lang.LazyValue;

import lifecycle.GsonHolder;

public final class DailyRecordStore {

    public final LazyValue preferences;

    public DailyRecordStore(Context context) {
        RuntimeChecks.checkParameterNotNull(context, "context");
        // The preferences are created on the first getPreferences call, not in the constructor.
        this.preferences = AppUtilsKt.createLazy(new ActionLambda(context, 1));
    }

    public final SharedPreferences getPreferences() {
        LazyValue lazy = this.preferences;
        Object value = lazy.getValue();
        RuntimeChecks.checkExpressionNotNull(value, "<get-preferences>(...)");
        return (SharedPreferences)value;
    }

    public final synchronized void updateDailyRecord(DailyRecordStat stat) {
        // A missing key yields null, so the first stat for a key is written unmerged.
        String cachedValue = this.getPreferences().getString(stat.getKey(), (String)null);
        // A stored value equal to the marker "deleted" blocks any further writes for that key.
        if (!RuntimeChecks.areEqual(cachedValue, "deleted")) {
            LocalCacheStat cachedStat = cachedValue != null ? com.bumptech.glide.c_2.Y1(cachedValue) : null;
            // When a stored record yields a cached stat, update combines it with the new stat and
            // that result replaces the record.
            DailyRecordStat newStat = cachedStat != null ? cachedStat.update(stat) : null;

            String json = GsonHolder.gson.toJsonString(newStat != null ? newStat : stat);
            this.getPreferences().edit().putString(stat.getKey(), json).apply();
        }

    }
}
