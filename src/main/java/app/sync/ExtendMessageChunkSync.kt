/*
 * Widens the channel's existing message chunk by syncing newer messages from its end and older
 * messages from its start, with a caller-chosen limit passed to the inherited MessageSync. When
 * the channel holds no chunk, nothing is fetched and the task is marked DISPOSED. Otherwise it
 * ends DONE, or DISPOSED after an Exception is wrapped in a SendbirdException with code 0 and
 * rethrown.
 */
package app.sync

import app.async.CommonUtils
import app.broadcast.ChannelManager
import app.calendar2.AuthCredentials
import app.channel.BaseChannel
import app.channel.sync.ChannelActionHandler
import app.core2.AppContext
import app.log.LogCategory
import app.log.Logger2
import com.sendbird.android.exception.SendbirdException

class ExtendMessageChunkSync(
    context: AppContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    startingTs: Long,
    prevBound: AuthCredentials,
    nextBound: AuthCredentials,
    limit: Int
) : MessageSync(context, channelManager, channel, startingTs, prevBound, nextBound, limit) {
    override fun getTag(): String {
        return ExtendMessageChunkSync::class.simpleName ?: ""
    }

    @Synchronized
    override fun run(listener: ErrorInfo?) {
        this.listener = listener
        val chunk = CommonUtils.applyToSource(channel, ChannelActionHandler.GET_CHUNK) ?: run {
            Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "chunk doesn't exist")
            this.status = SyncStatus.DISPOSED
            return
        }

        var exception: SendbirdException? = null

        try {
            Logger2.devWithTag(
                LogCategory.MESSAGE_SYNC,
                "extending the chunk $chunk until [$prevBound, $nextBound]"
            )
            // The forward pass runs first, and a failure there skips the backward pass; the third
            // argument is true here, where chunk creation passes false.
            syncInDirection(Direction.NEXT, chunk.end, true)
            syncInDirection(Direction.PREV, chunk.start, true)
        } catch (e: Exception) {
            exception = SendbirdException(e, 0)
        } catch (t: Throwable) {
            // Non-Exception throwables set DONE rather than DISPOSED before propagating.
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
                "sync done for ${channel.url}. final messageChunk: ${CommonUtils.applyToSource(channel, ChannelActionHandler.DESCRIBE_EXTENDED)}"
            )
        }
    }

    override fun toString(): String {
        return "ExtendMessageChunkSync(tag='${getTag()}') ${super.toString()}"
    }
}
