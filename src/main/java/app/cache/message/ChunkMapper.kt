/*
 * Maps a GroupChannel to one of its properties, picked by the case index fixed at construction.
 * The companion holds one shared instance for each index from 0 to 7, so callers can pass one
 * wherever a (Any?) -> Any? function is expected. Every branch casts its argument to GroupChannel,
 * so any other argument type makes the cast throw. Indexes 1, 2 and 4 to 7 all read messageChunk,
 * index 3 reads isSuper, and index 0 and every other value read messageOffset.
 */
package app.cache.message

import app.channel.GroupChannel

class ChunkMapper(private val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Example: ChunkMapper(3) yields a Boolean, while ChunkMapper(12) falls to else and yields
        // messageOffset.
        return when (caseIndex) {
            0 -> channelTimestamp(arg as GroupChannel)
            1 -> channelChunk(arg as GroupChannel)
            2 -> groupChannelChunk(arg as GroupChannel)
            3 -> channelUnreadCount(arg as GroupChannel)
            4 -> channelSyncChunk(arg as GroupChannel)
            5 -> channelRangeChunk(arg as GroupChannel)
            6 -> channelHiddenChunk(arg as GroupChannel)
            7 -> channelLastChunk(arg as GroupChannel)
            else -> channelTimestamp(arg as GroupChannel)
        }
    }

    /**
     * Returns Long?, so a channel with no messageOffset gives null, not a number.
     */
    private fun channelTimestamp(channel: GroupChannel): Long? {
        return channel.messageOffset
    }

    private fun channelChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    private fun groupChannelChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    private fun channelUnreadCount(channel: GroupChannel): Boolean {
        return channel.isSuper
    }

    private fun channelSyncChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    private fun channelRangeChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    private fun channelHiddenChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    private fun channelLastChunk(channel: GroupChannel): MessageChunk {
        return channel.messageChunk
    }

    companion object {
        /**
         * Created once per process; each is stateless beyond its index, so one instance can be
         * shared by all callers.
         */
        val channelTimestamp: ChunkMapper = ChunkMapper(0)
        val channelChunk: ChunkMapper = ChunkMapper(1)
        val groupChannelChunk: ChunkMapper = ChunkMapper(2)
        val channelUnreadCount: ChunkMapper = ChunkMapper(3)
        val channelSyncChunk: ChunkMapper = ChunkMapper(4)
        val channelRangeChunk: ChunkMapper = ChunkMapper(5)
        val channelHiddenChunk: ChunkMapper = ChunkMapper(6)
        val channelLastChunk: ChunkMapper = ChunkMapper(7)
    }
}
