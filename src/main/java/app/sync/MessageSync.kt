/*
 * Pages a channel's messages from the server backward or forward in time from a timestamp, caches
 * them in the channel database and merges the pages into one chunk. syncInDirection picks the
 * bound for the direction, then calls syncOnce in a loop, merging each returned chunk and
 * restarting from that chunk's oldest or latest timestamp while the result asks to run again.
 * syncOnce sends one list request with retries, builds a chunk from the saved messages, can merge
 * it into the channel's own chunk, and decides whether another pass is needed. Instances order by
 * lastUpdated and are equal when they share a channel url.
 */
package app.sync

import app.broadcast.ChannelManager
import app.cache.message.MessageChunk
import app.cache.query.MessageListParams
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import app.calendar2.AuthCredentials
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.channel.MessageTypeFilter
import app.channel.OpenChannel
import app.chat.QueryType
import app.core2.AppContext
import app.filter.QueryOptions
import app.json.JsonObject2
import app.log.LogCategory
import app.log.Logger2
import app.message.BaseMessage2
import app.message.ReplyType
import app.requests.MessageListRequest
import app.session.ChannelOrdering
import app.session.buildChunk
import app.session.buildMessage
import app.util.applyToSource
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdException
import net.getArray
import java.util.concurrent.atomic.AtomicLong

/**
 * Each bound is either a NumberBase holding a maximum pass count, where -1 means no cap, or a
 * Failure holding a target timestamp; fetchLimit is the page size asked for in the sync direction.
 */
internal abstract class MessageSync(
    context: AppContext,
    channelManager: ChannelManager,
    val channel: BaseChannel,
    val startingTs: Long,
    val prevBound: AuthCredentials,
    val nextBound: AuthCredentials,
    val fetchLimit: Int,
) : BackSyncTask(context, channelManager), Comparable<MessageSync> {

    /**
     * Receives every SyncResult produced by syncInDirection, including the last one that stops the
     * loop.
     */
    var listener: ErrorInfo? = null

    /**
     * Set to the creation time in milliseconds and used only as the ordering key in compareTo.
     */
    val lastUpdated = AtomicLong(System.currentTimeMillis())
    /**
     * Reset at the start of each syncOnce call, so the retry limit applies per request, not per
     * sync.
     */
    var retryCount: Int = 0

    /**
     * Returns the chunk merged from every pass, or null when the target timestamp check rejects
     * the run or the first pass yields no chunk.
     */
    fun syncInDirection(direction: Direction, startingTs: Long, updateChunk: Boolean): MessageChunk? {
        val maxLoopCountOrTs = when (direction) {
            Direction.PREV -> prevBound
            Direction.NEXT -> nextBound
        }

        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: $maxLoopCountOrTs, updateChunk: $updateChunk")

        // A target timestamp is only worth chasing if it lies beyond startingTs in the sync
        // direction: PREV from 1000 with target 800 proceeds, while target 1200 or -1 returns
        // null.
        if (maxLoopCountOrTs is Failure) {
            val runAgain = maxLoopCountOrTs.value
            val proceedSync = when (direction) {
                Direction.PREV -> runAgain != -1L && runAgain < startingTs
                Direction.NEXT -> runAgain != -1L && runAgain > startingTs
            }

            if (proceedSync) {
                Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "direction: $direction, startingTs: $startingTs, targetTs: $runAgain")
            } else {
                return null
            }
        }

        var syncData = SyncState(startingTs, direction, maxLoopCountOrTs, 0)
        var newChunk: MessageChunk? = null
        do {
            Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "syncData: $syncData")
            val result = syncOnce(syncData, updateChunk)
            Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "syncResult: $result")
            listener?.onResult(result)

            var resultChunk: MessageChunk? = result.chunk
            Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "newChunk: $resultChunk")
            // After the first pass the accumulated chunk absorbs each new page and replaces
            // resultChunk, so resultChunk can only be null on the first pass.
            if (newChunk != null) {
                newChunk.merge(resultChunk)
                resultChunk = newChunk
            }
            newChunk = resultChunk
            if (resultChunk == null) {
                return resultChunk
            }
            Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "resultChunk: $resultChunk")

            // Continue from the edge of the merged chunk in the sync direction.
            val nextStartingTs = when (direction) {
                Direction.PREV -> resultChunk.oldestTs
                Direction.NEXT -> resultChunk.latestTs
            }
            // Copies loopCount, which syncOnce has just incremented, so a pass-count cap is
            // counted across all passes.
            syncData = SyncState(nextStartingTs, syncData.direction, syncData.maxLoopCountOrTargetTs, syncData.loopCount)
        } while (result.runAgain)


        return newChunk
    }

    private fun syncOnce(syncState: SyncState, updateChannelChunk: Boolean): SyncResult {
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "syncOnce: $syncState, updateChannelChunk: $updateChannelChunk")

        val context = context
        val channelManager = channelManager
        val channel = channel

        val direction = syncState.direction
        val startingTs = syncState.startingTs

        val messageListParams = run {
            val direction = direction
            val limit = fetchLimit

            MessageListParams().apply {
                // Only the sync side gets the limit, so PREV with fetchLimit 100 asks for (100,
                // 0).
                previousResultSize = if (direction == Direction.PREV) limit else 0
                nextResultSize = if (direction == Direction.NEXT) limit else 0
                inclusive = true
                customTypes = null
                senderUserIds = null
                messageType = MessageTypeFilter.ALL
                replyType = ReplyType.ALL
                messagePayloadFilter = QueryOptions(true, true, true, true)
            }
        }

        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, messageListParams.run { "loadMessages from $startingTs, limit=($previousResultSize,$nextResultSize)" })

        // A non-fatal SendbirdException is retried after the configured delay; the third failure,
        // or any fatal code, is rethrown to the caller.
        retryCount = 0
        var messages: List<BaseMessage2> = emptyList()
        while (true) {
            try {
                val messageResult = sendRequest(
                    MessageListRequest(
                        channel is OpenChannel,
                        channel.url,
                        Failure(startingTs),
                        messageListParams,
                        false,
                        false,
                        QueryType.BACK_SYNC,
                    )
                )
                // An ApiError is thrown here so the catch below can decide between retrying and
                // giving up.
                messages = when (messageResult) {
                    is ApiError -> throw messageResult.exception
                    is ApiSuccess -> {
                        (messageResult.value.getArray("messages")).mapNotNull { messageJson ->
                            buildMessage(
                                context = context,
                                channelManager = channelManager,
                                json = (messageJson as JsonObject2),
                                channelUrl = channel.url,
                                channelType = channel.type,
                            )
                        }.let { messages ->
                            // Messages that could not be cached are not reported as synced.
                            if (channel.canWrite() && messages.isNotEmpty() && !channelManager.channelDb.saveMessages(channel, messages)) {
                                Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "failed to save messages (${messages.size}).")
                                emptyList()
                            } else {
                                messages
                            }
                        }
                    }
                }

                break
            } catch (e: SendbirdException) {
                Logger2.devException(e)

                if (ChannelOrdering.isFatalError(e.code)) {
                    throw e
                } else {
                    retryCount++
                    if (retryCount < 3) {
                        Thread.sleep(context.config.retryDelayMillis)
                        continue
                    } else {
                        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "exceeded max retry count when loading ts=$startingTs, limit=(${messageListParams.previousResultSize},${messageListParams.nextResultSize}).")
                        throw e
                    }
                }
            }
        }

        Logger2.devWithTag(
            LogCategory.MESSAGE_SYNC,
            "limit: [${messageListParams.previousResultSize}, ${messageListParams.nextResultSize}], " +
                "messages : ${messages.size}. [${messages.firstOrNull()?.toLogString()} - ${messages.lastOrNull()?.toLogString()}"
        )

        // A full page on a side means more messages may exist there: PREV from 1000 with limit 100
        // sets hasPrev only if at least 100 messages are older than 1000, so 40 older messages
        // stop the walk.
        val hasPrev = messages.count { it.createdAt < startingTs } >= messageListParams.previousResultSize
        val hasNext = messages.count { it.createdAt > startingTs } >= messageListParams.nextResultSize
        // The flag is true only when a PREV page came back short, that is, when no older messages
        // were returned beyond this page.
        val newChunk = buildChunk(messages, direction == Direction.PREV && !hasPrev)
        // When updating, the page is merged into the channel's source chunk and the channel's
        // whole chunk is returned instead of just the page.
        val updatedChunk = when (updateChannelChunk) {
            true -> {
                newChunk?.let { channel.applyToSource { chunk -> chunk.merge(newChunk) } }
                channel.applyToSource { chunk -> chunk } as MessageChunk?
            }

            else -> newChunk
        }

        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk")

        // Another pass needs both a possibly unfinished direction and a chunk to continue from.
        var runAgain = (when (direction) {
            Direction.PREV -> hasPrev
            Direction.NEXT -> hasNext
        } && updatedChunk != null)
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        // Check loop count
        val maxLoopCountOrTs = syncState.maxLoopCountOrTargetTs
        // With a cap of 3 the count reaches 1, 2, then 3 and the third pass stops the loop; -1
        // never stops it here.
        if (maxLoopCountOrTs is NumberBase<*>) {
            val maxLoopCount = maxLoopCountOrTs.value as Int

            syncState.loopCount++
            if (syncState.loopCount >= maxLoopCount && maxLoopCount != -1) {
                runAgain = false
            }
        } else if (maxLoopCountOrTs is Failure<*>) {
            // Check adequate timestamp
            val targetTs = maxLoopCountOrTs.value as Long

            // Stops once the channel's chunk spans the target timestamp, e.g. a chunk from 500 to
            // 900 covers target 800.
            channel.applyToSource { chunk ->
                if (chunk.oldestTs <= targetTs && targetTs <= chunk.latestTs) {
                    runAgain = false
                }
            }
        }

        // runAgain is also cleared when shouldSync fails, so cache being turned off ends the loop.
        val syncResult = SyncResult(direction, updatedChunk, runAgain && shouldSync())
        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "run result : $syncResult")

        return syncResult
    }

    override fun compareTo(other: MessageSync): Int {
        // Older instances sort first.
        return lastUpdated.get().compareTo(other.lastUpdated.get())
    }

    /**
     * Syncing needs the base conditions, the context's cache switch on and a channel that can be
     * written to the cache.
     */
    override fun shouldSync(): Boolean {
        val isUseCacheOn = context.useCache.get()
        val cacheSupported = channel.canWrite()

        Logger2.devWithTag(LogCategory.MESSAGE_SYNC, "lifeCycle: $lifeCycle, useCache: $isUseCacheOn, cacheSupported: $cacheSupported")

        return super.shouldSync() && context.useCache.get() && channel.canWrite()
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[$prevBound, $nextBound], fetchLimit=$fetchLimit) ${super.toString()}"
    }

    /**
     * Hashes only the channel url, matching equals.
     */
    override fun hashCode(): Int {
        return l3_2.Q(channel.url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        // Two syncs for the same channel are equal even when their bounds or fetch limits differ.
        if (channel.url != other.channel.url) return false

        return true
    }
}
