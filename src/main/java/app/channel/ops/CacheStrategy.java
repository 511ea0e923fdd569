/*
 * Enumerates four cache choices: none, database only, memory only, or both.
 */
package app.channel.ops;

public enum CacheStrategy {
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY
}
