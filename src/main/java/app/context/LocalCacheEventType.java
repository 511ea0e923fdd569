/*
 * Names the three local cache outcomes: miss, hit and fetch.
 */
package app.context;

public enum LocalCacheEventType {
    CACHE_MISS, CACHE_HIT, CACHE_FETCH
}
