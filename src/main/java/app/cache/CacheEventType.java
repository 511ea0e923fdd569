/*
 * Lists the kinds of cache events: a custom event and a message collection access time.
 */
package app.cache;

public enum CacheEventType {
    CUSTOM,
    MESSAGE_COLLECTION_ACCESSED_AT
}
