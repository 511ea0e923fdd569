/*
 * Pulls a channel's change logs page by page from a starting point taken from tokenDataSource,
 * stores each page in the channel database and hands it to the listener. run loops while more
 * pages remain and shouldSync holds, replacing the starting point with each returned token;
 * fetchChangeLogs performs one request and save. Error code 400111 resets the cursor and restarts
 * from a fresh starting point up to three times, while other errors are wrapped and thrown. The
 * final status is DONE when all pages were read and DISPOSED when the loop stopped with more pages
 * left.
 */
package app.sync

import app.broadcast.ChannelManager
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import app.calendar2.AuthCredentials
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.channel.OpenChannel
import app.codec.ChangeLogListener
import app.core2.AppContext
import app.cursor.CursorProvider
import app.log.Logger2
import app.queue.MessageQueue
import app.requests.PollChangelogRequest
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException

internal class PollChangeLogsSync(
    context: AppContext,
    channelManager: ChannelManager,
    val channel: BaseChannel,
    val tokenDataSource: CursorProvider
) : BackSyncTask(context, channelManager) {
    /**
     * Counts cursor resets caused by error 400111 within one run.
     */
    var retryCount: Int = 0
    override val tag: String
        get() = PollChangeLogsSync::class.simpleName ?: ""

    /**
     * Only one run per instance proceeds at a time.
     */
    @Synchronized
    override fun run(listener: ErrorInfo) {
        retryCount = 0
        Logger2.dev(">> PollChangeLogsSync::run()")

        // With no cursor and no non-negative timestamp there is nothing to start from, e.g. a null
        // cursor and null timestamp become -1 and end the run as DONE without a request.
        if (tokenDataSource.cursor.isNullOrEmpty() && (tokenDataSource.timestamp
                ?: -1L) < 0L
        ) {
            Logger2.dev("token: (${tokenDataSource.cursor}) and defaultTimestamp :(${tokenDataSource.timestamp}).")
            setStatus(SyncStatus.DONE)
            return
        }

        setStatus(SyncStatus.RUNNING)

        // When no starting point can be formed, run returns without sending a request.
        val boundaryFrom = l3_2.X(tokenDataSource) ?: return
        var fromInfo = boundaryFrom
        var hasMore = true
        try {
            while (hasMore && shouldSync()) {
                Logger2.dev("retryCount: $retryCount")
                val fromInfoNumber = fromInfo

                // A timestamp starting point must be non-negative; this is thrown before any
                // request is sent.
                if (fromInfoNumber is Failure<*> && (fromInfoNumber.value as Long) < 0) {
                    val e = SendbirdInvalidArgumentsException("ts should not be a negative value.")
                    Logger2.warn(e.message)
                    throw e
                }

                val result = try {
                    fetchChangeLogs(channel, fromInfo).also {
                        fromInfo = NumberBase(it.token)
                        // An empty token ends the loop even if the server reports more pages,
                        // since there is no point to continue from.
                        when (it.token.length) {
                            0 -> {
                                Logger2.dev("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                                hasMore = false
                            }

                            else -> hasMore = it.hasMore
                        }
                    }
                } catch (e: Exception) {
                    Logger2.dev("channel changelog api error: $e")
                    when {
                        // The third 400111 in one run makes retryCount 3 and rethrows instead of
                        // restarting again.
                        e is SendbirdException && e.code == 400111 -> {
                            tokenDataSource.resetCursor()
                            val boundaryFrom = l3_2.X(tokenDataSource) ?: throw e
                            fromInfo = boundaryFrom
                            retryCount++
                            if (retryCount >= 3) {
                                Logger2.dev("exceeded max retry count.")
                                throw e
                            }
                            continue
                        }

                        else -> throw SendbirdException(e, 0)
                    }
                }

                (listener as ChangeLogListener).onResult(result)
            }
        } finally {
            // Runs on both normal exit and exceptions, so the status always leaves RUNNING.
            if (hasMore) {
                setStatus(SyncStatus.DISPOSED)
            } else {
                setStatus(SyncStatus.DONE)
            }
        }

        Logger2.dev("retryCount: $retryCount")
    }

    /**
     * Saves the change logs for the channel url before returning, so the listener receives pages
     * that are already stored.
     */
    fun fetchChangeLogs(channel: BaseChannel, boundaryInfo: AuthCredentials): ChangeLogsResult2 {
        val result = when (val apiResult = sendRequest(PollChangelogRequest(channel is OpenChannel, channel.url, boundaryInfo))) {
            is ApiError -> throw apiResult.exception
            is ApiSuccess -> apiResult.value
        }
        val queue = channelManager.threadPoolLazy.value as MessageQueue
        val result2 = ChangeLogsResult2(context, queue, result)
        channelManager.channelDb.saveChangeLogs(channel.url, result2.changeLogs)

        return result2
    }

    override fun toString(): String {
        return "PollChangeLogsSync(channel=${channel.url}, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
