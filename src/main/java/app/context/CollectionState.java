/*
 * States for stat collection; StatsFlushTask dispatches stats only while ENABLED.
 */
package app.context;

public enum CollectionState {
    PENDING, ENABLED, DISABLED, COLLECT_ONLY
}
