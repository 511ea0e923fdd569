/*
 * Builds a message chunk for a channel around a starting timestamp when the channel's current
 * chunk does not already cover it. run reads the current chunk through CommonUtils.applyToSource
 * with ChannelActionHandler actions and calls createNewChunk, which syncs forward and backward
 * from startingTs through the inherited syncInDirection. It then commits the new chunk, or sets it
 * on the channel and saves the channel. The status field moves through RUNNING to DONE or
 * DISPOSED, and the inherited sync is built with a limit of 100.
 */
package app.sync

import app.async.CommonUtils
import app.broadcast.ChannelManager
import app.calendar2.NumberBase
import app.cache.message.MessageChunk
import app.channel.BaseChannel
import app.channel.sync.ChannelActionHandler
import app.core2.AppContext
import app.log.LogCategory
import app.log.Logger2
import com.sendbird.android.exception.SendbirdException

class CreateMessageChunkSync(
    context: AppContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    startingTs: Long,
    prevBound: NumberBase,
    nextBound: NumberBase
) : MessageSync(context, channelManager, channel, startingTs, prevBound, nextBound, 100) {
    override fun getTag(): String {
        return CreateMessageChunkSync::class.simpleName ?: ""
    }

    /**
     * Creates a new message chunk around [startingTs], unless the current chunk already contains it.
     * The new chunk replaces the current one only if it was not committed and the current one is older.
     */
    @Synchronized
    override fun run(listener: ErrorInfo?) {
        this.listener = listener
        // A null chunk means the channel has none yet, so a new one is always built.
        val chunk = CommonUtils.applyToSource(channel, ChannelActionHandler.GET_CHUNK)
        if (chunk != null && chunk.containsTimestamp(startingTs)) {
            Logger2.devWithTag(
                LogCategory.MESSAGE_SYNC,
                "chunk exists($chunk) and chunk contains the startingTs($startingTs)"
            )
            this.status = SyncStatus.DONE
            return
        } else {
            this.status = SyncStatus.RUNNING

            var exception: SendbirdException? = null

            try {
                Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "creating new chunk")
                // A null result ends the run as DONE, with nothing committed or saved.
                val newChunk = createNewChunk(startingTs) ?: run {
                    this.status = SyncStatus.DONE
                    return
                }
                val committed = CommonUtils.applyToSource(channel, ChannelActionHandler.commitChunkInTransaction(newChunk, this))
                // The chunk is swapped and the channel saved only when the commit did not return
                // true and an existing chunk is older than the new one; with no existing chunk
                // nothing further happens.
                if (committed != true && chunk != null && chunk.isOlderThan(newChunk)) {
                    CommonUtils.applyToSource(channel, ChannelActionHandler.UPDATE_CHUNK(newChunk))
                    ChannelManager.saveChannel(channelManager, channel)
                }
            } catch (e: Exception) {
                // Any Exception is wrapped with code 0 and rethrown below once the status is
                // DISPOSED; other throwables set DONE and propagate at once.
                exception = SendbirdException(e, 0)
            } catch (t: Throwable) {
                this.status = SyncStatus.DONE
                throw t
            }

            if (exception != null) {
                this.status = SyncStatus.DISPOSED
                throw exception
            } else {
                this.status = SyncStatus.DONE
                Logger2.devWithTag(
                    LogCategory.MESSAGE_SYNC,
                    "sync done for ${channel.url}. final messageChunk: ${CommonUtils.applyToSource(
                        channel, ChannelActionHandler.DESCRIBE_CHUNK)}"
                )
            }
        }
    }

    /**
     * Syncs forward (skipped for [Long.MAX_VALUE]) and backward from [overshotsAt].
     * Returns the previous chunk if there is no next chunk, otherwise the next chunk merged with the previous one.
     */
    fun createNewChunk(overshotsAt: Long): MessageChunk? {
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "Create new chunk from: $overshotsAt")
        // Long.MAX_VALUE as the start skips the forward sync, so the backward pass alone supplies
        // the chunk.
        val nextChunk =
            if (overshotsAt == Long.MAX_VALUE) {
                null
            } else {
                syncInDirection(Direction.NEXT, overshotsAt, false)
            }
        val prevChunk = syncInDirection(Direction.PREV, overshotsAt, false)

        val newChunk =
            if (nextChunk == null) {
                prevChunk
            } else {
                // The return value of merge is not used; nextChunk itself is returned.
                nextChunk.merge(prevChunk)
                nextChunk
            }

        Logger2.devWithTag(
            LogCategory.MESSAGE_SYNC,
            "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $newChunk"
        )
        return newChunk
    }

    override fun toString(): String {
        return "CreateMessageChunkSync(tag='${getTag()}') ${super.toString()}"
    }
}
