/*
 * Enumerates six sync kinds; nothing here attaches behaviour to them.
 */
package app.context;

public enum SyncType {
    INITIAL_LOAD, LOAD_NEXT, LOAD_PREV, BACK_SYNC, CHANNEL_BACK_SYNC, GAP_CHECK
}
