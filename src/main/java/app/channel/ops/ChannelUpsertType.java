/*
 * Chooses where upsertChannel3 writes; it switches on ordinal, so reordering constants changes
 * behavior.
 */
package app.channel.ops;

public enum ChannelUpsertType {
    MEMORY,
    DB,
    MEMORY_AND_DB
}
