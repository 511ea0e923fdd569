/*
 * Acts as a one-argument function whose behaviour depends on the mode. In mode 0 the argument must
 * be a ChannelBuilder and the payload a list of MessageUpsertResult, and each result is added to
 * the builder in order. In any other mode the argument must be a GroupChannel and the payload a
 * ContentValues, which is filled in place with one column per channel property. A mismatched
 * argument or payload type fails the cast with ClassCastException.
 */
package app.channel.ops

import android.content.ContentValues
import app.broadcast.ChannelBuilder
import app.channel.GroupChannel

class ChannelValuesUpdater(
    private val mode: Int,
    private val payload: Any
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val builder = p1 as ChannelBuilder
                for (result in payload as List<MessageUpsertResult>) {
                    builder.add(result)
                }
            }
            else -> {
                val channel = p1 as GroupChannel
                (payload as ContentValues).apply {
                    put("channel_url", channel.url)
                    put("created_at", channel.createdAt)
                    // Booleans are stored as the integers 1 and 0, and this pattern repeats for
                    // each flag column below.
                    put("has_last_message", if (channel.lastMessage != null) 1 else 0)
                    channel.checkNotFeed()
                    put("is_frozen", if (channel.isFrozen) 1 else 0)
                    put("is_super", if (channel.isSuper) 1 else 0)
                    put("is_broadcast", if (channel.isBroadcast) 1 else 0)
                    put("is_exclusive", if (channel.isExclusive) 1 else 0)
                    put("is_public", if (channel.isPublic) 1 else 0)
                    put("custom_type", channel.customType)
                    put("member_count", channel.memberCount)
                    put("member_state", channel.myMemberState.value)
                    put("channel_name", channel.name)
                    // With no last message, this falls back to the creation time, so the column
                    // always holds a timestamp.
                    put("last_message_ts", channel.lastMessage?.timestamp ?: channel.createdAt)
                    // With no message chunk, both range bounds are stored as 0, and prev-sync-done
                    // is stored as 0.
                    put("synced_range_oldest", channel.messageChunk?.start ?: 0L)
                    put("synced_range_latest", channel.messageChunk?.end ?: 0L)
                    put("synced_range_prev_done", if (channel.messageChunk?.prevSyncDone == true) 1 else 0)
                }
            }
        }
    }
}
