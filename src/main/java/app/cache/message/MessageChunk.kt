/*
 * Holds a chunk as an inclusive timestamp range plus a flag, with the range tests used to compare
 * and combine chunks. intersects feeds both isOlderThan and merge: merge widens this chunk in
 * place to the union of both ranges, while isOlderThan orders only chunks that do not overlap.
 * equals and hashCode read all three mutable fields, so a chunk changed by merge stops matching
 * its earlier hash.
 */
package app.cache.message

import app.log.LogCategory
import app.log.Logger2
import app.message.BaseMessage2
import kotlin.math.max
import kotlin.math.min

/**
 * Messages are synced and cached in chunks. It's a block in a sequence of messages.
 */
class MessageChunk(
    var start: Long,
    var end: Long,
    var prevSyncDone: Boolean
) {
    fun containsTimestamp(timestamp: Long): Boolean {
        return start <= timestamp && end >= timestamp
    }

    fun coversAllMessages(messages: List<BaseMessage2>): Boolean {
        if (messages.isEmpty()) {
            return false
        }
        // Both ends count, so [10-20] covers messages created at 10 and at 20 but not at 21.
        return start <= messages.minOf { it.createdAt } && end >= messages.maxOf { it.createdAt }
    }

    fun intersects(target: MessageChunk): Boolean {
        val tStart = target.start
        val tEnd = target.end
        return when {
            // When this starts first, it overlaps only if it reaches tStart, so [1-5] and [5-9]
            // intersect because 5 >= 5.
            start <= tStart -> end >= tStart
            // Here this starts after tStart, so it overlaps only if it begins no later than tEnd.
            start <= tEnd -> true
            else -> false
        }
    }

    fun isOlderThan(target: MessageChunk): Boolean {
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${intersects(target)}")
        if (intersects(target)) {
            return false
        }
        // Only disjoint chunks get here, so comparing starts is enough to order them.
        return start < target.start
    }

    fun merge(target: MessageChunk?): Boolean {
        target ?: return false
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersects(target)}")
        if (!intersects(target)) {
            return false
        }
        val tStart = target.start

        // The chunk that starts earlier decides whether the previous sync is done
        prevSyncDone = when {
            tStart < start -> target.prevSyncDone
            tStart > start -> prevSyncDone
            else -> prevSyncDone || target.prevSyncDone
        }
        // Example: [10-20] merged with [5-12] becomes [5-20] and takes the target's flag, since
        // the target starts earlier.
        start = min(start, tStart)
        end = max(end, target.end)
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageChunk

        if (start != other.start) return false
        if (end != other.end) return false
        return prevSyncDone == other.prevSyncDone
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    override fun toString(): String {
        val r = "[$start-$end]"
        return "MessageChunk(range=$r, prevSyncDone=$prevSyncDone)"
    }
}
