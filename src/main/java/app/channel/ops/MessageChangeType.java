/*
 * Kinds of sending-status change reported for a cached message upsert.
 */
package app.channel.ops;

public enum MessageChangeType {
    PENDING_CREATED,
    PENDING_TO_FAILED,
    PENDING_TO_SUCCEEDED,
    FAILED_TO_SUCCEEDED,
    FAILED_TO_PENDING,
    TRANSLATED,
    NOTHING
}
