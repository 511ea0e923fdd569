/*
 * Lazily builds one PoiTapRunnable for the whole process. The static block creates the single
 * CacheHolder with an empty cache, and getCache fills it on the first call under the holder's
 * lock. Every later call gets that same object back.
 */
package app.peltedor.cache;

import android.content.Context;

import app.poi.PoiTapRunnable;

public final class CacheHolder {
    public static final CacheHolder instance;
    public PoiTapRunnable cache;

    static {
        CacheHolder cacheHolder = new CacheHolder();
        cacheHolder.cache = null;
        instance = cacheHolder;
    }

    public static PoiTapRunnable getCache(Context context) {
        PoiTapRunnable poiTapRunnable;
        CacheHolder cacheHolder = instance;
        synchronized (cacheHolder) {
            if (cacheHolder.cache == null) {
                // Prefers the application context so the shared object is tied to the
                // application's lifetime rather than the caller's. The passed context is used only
                // when it has none.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                cacheHolder.cache = new PoiTapRunnable(context, 6, 0);
            }
            poiTapRunnable = cacheHolder.cache;
        }
        return poiTapRunnable;
    }
}
