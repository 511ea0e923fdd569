/*
 * Maps a group channel to its messageChunk. The kind values 0, 1 and any other all lead to the
 * same property read, so ZERO, ONE and TWO behave the same.
 */
package app.sync

import app.cache.message.MessageChunk
import app.channel.GroupChannel

internal class ChannelResultMapper
/**
 * The constructor is private, so the three companion instances are the only ones. kind only picks
 * a branch, and every branch gives the same result.
 */
private constructor(private val kind: Int) : Function1<GroupChannel, MessageChunk> {

    private fun mapChannel(channel: GroupChannel): MessageChunk {
        return when (kind) {
            0 -> channel.messageChunk
            1 -> channel.messageChunk
            else -> channel.messageChunk
        }
    }

    override fun invoke(channel: GroupChannel): MessageChunk {
        return when (kind) {
            0 -> mapChannel(channel)
            1 -> mapChannel(channel)
            else -> mapChannel(channel)
        }
    }

    companion object {
        val ZERO: Function1<GroupChannel, MessageChunk> = ChannelResultMapper(0)
        val ONE: Function1<GroupChannel, MessageChunk> = ChannelResultMapper(1)
        val TWO: Function1<GroupChannel, MessageChunk> = ChannelResultMapper(2)
    }
}
