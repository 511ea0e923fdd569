/*
 * On each call, builds a MessageChunk from the stored start, end and flag, merges it into the
 * given channel and returns the result, which may be null.
 */
package app.channel.ops

import app.cache.message.MessageChunk
import app.channel.GroupChannel

class SyncRangeLambda(
    private val rangeStart: Long,
    private val rangeEnd: Long,
    private val inclusive: Boolean
) : (GroupChannel) -> MessageChunk? {
    override operator fun invoke(channel: GroupChannel): MessageChunk? =
        channel.mergeMessageChunk(MessageChunk(rangeStart, rangeEnd, inclusive))
}
