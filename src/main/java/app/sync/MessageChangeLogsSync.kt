/*
 * Fetches message changelogs for one channel as a back-sync task, starting from a token or
 * timestamp held by tokenDataSource. checkValid2 rejects the task when there is neither a token
 * nor a positive default timestamp. run loops over fetchChangeLogs pages, replacing the token with
 * each response's next value and handing each page to the listener. fetchChangeLogs writes updated
 * messages, and deleted ids for writable channels, into channelManager.channelDb before returning.
 */
package app.sync

import app.broadcast.ChannelManager
import app.cache.query.MessageChangeLogsParams
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import app.calendar2.AuthCredentials
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.channel.OpenChannel
import app.chat.QueryType
import app.core2.AppContext
import app.filter.QueryOptions
import app.json.JsonObject2
import app.log.Logger2
import app.message.EventDefaults
import app.requests.MessageChangeLogRequest
import app.session.ChannelDeserializer
import app.time.TimestampBound
import app.token.CursorProvider
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import java.util.concurrent.ExecutionException
import kotlin.math.max
import net.JsonUtils

class MessageChangeLogsSync(
    context: AppContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: CursorProvider
): BackSyncTask(context, channelManager) {
    /**
     * Set to 0 at the start of each run and not reset after a successful page, so it counts all
     * 400111 retries within that run.
     */
    var retryCount: Int = 0

    @Throws(SendbirdException::class)
    override fun checkValid2() {
        super.checkValid2()
        Logger2.dev(">> MessageChangeLogsSync::checkValid()")
        if (tokenDataSource.getToken().isNullOrEmpty()) {
            // A null default timestamp counts as -1, so both null and 0 fail; for example, an
            // empty token with default 0 throws code 400111.
            if ((tokenDataSource.getDefaultTimestamp() ?: -1L) <= 0L) {
                Logger2.dev("token is null or empty (${tokenDataSource.getToken()}) and defaultTimestamp is less than 0 (${tokenDataSource.getDefaultTimestamp()}).")
                throw SendbirdException("Invalid token and ts", 400111)
            }
        }
    }

    override fun getTag(): String {
        return MessageChangeLogsSync::class.simpleName ?: ""
    }

    /**
     * Fetches changelogs page by page while the server reports more and the next token is not empty.
     * On an expired token (400111) the token source is reset and the request retried, at most three times.
     */
    @Synchronized
    override fun run(listener: ErrorInfo?) {
        retryCount = 0
        Logger2.dev(">> MessageChangeLogsSync::run() $this")
        this.status = SyncStatus.RUNNING
        var hasMore = true
        // If no starting token is produced, run returns before the try block, so the finally block
        // that sets the final status is not reached.
        var token: AuthCredentials = l3_2.X(tokenDataSource) ?: run { return }
        try {
            while (hasMore && shouldContinue()) {
                Logger2.dev("retryCount: $retryCount")
                // A Failure token carrying a negative number is rejected before any request is
                // made.
                if (token is Failure && ((token as Failure).value as Number).toLong() < 0L) {
                    throw SendbirdInvalidArgumentsException("ts should not be a negative value.")
                        .also { e ->
                            Logger2.warn(e.message)
                        }
                }
                val changeLogsResult: ChangeLogsResult
                try {
                    changeLogsResult = with(params) {
                        fetchChangeLogs(channel, token, messagePayloadFilter, replyType)
                    }
                    token = NumberBase(changeLogsResult.newToken)
                    // An empty next token stops the loop even when the server reports has_more.
                    if (changeLogsResult.newToken.isEmpty()) {
                        Logger2.dev("token is [${changeLogsResult.newToken}]. turning off hasMore (actual ${changeLogsResult.hasMore}).")
                        hasMore = false
                    } else {
                        hasMore = changeLogsResult.hasMore
                    }
                } catch (e: Exception) {
                    Logger2.dev("message changelog api error: $e")
                    // Only code 400111 leads to a reset and retry; the third such error in one run
                    // rethrows the original exception, and any other error is wrapped with code 0.
                    if ((e as? SendbirdException)?.code == 400111) {
                        tokenDataSource.reset()
                        token = l3_2.X(tokenDataSource) ?: throw e
                        retryCount++
                        if (retryCount >= 3) {
                            Logger2.dev("exceeded max retry count.")
                            throw e
                        }
                    } else {
                        throw SendbirdException(e, 0)
                    }
                    // The loop retries with the fresh token without notifying the listener, and
                    // hasMore keeps its previous value.
                    continue
                }
                listener!!.onChangeLogsResult(changeLogsResult)
            }
        } finally {
            // hasMore still true means the loop ended early, through an exception or
            // shouldContinue returning false, so the task is DISPOSED; otherwise it is DONE.
            if (hasMore) {
                this.status = SyncStatus.DISPOSED
            } else {
                this.status = SyncStatus.DONE
            }
        }
        Logger2.dev("retryCount: $retryCount")
    }

    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    fun fetchChangeLogs(
        channel: BaseChannel,
        token: AuthCredentials,
        messagePayloadFilter: QueryOptions,
        replyType: EventDefaults
    ): ChangeLogsResult {
        val request = MessageChangeLogRequest (
                channel is OpenChannel,
                channel.url,
                token,
                messagePayloadFilter,
                replyType,
                QueryType.BACK_SYNC
            )
        return when (val response = execute(request)) {
              is ApiSuccess -> {
                val json = response.value as JsonObject2
                // Starts at 0 and is fed the later of createdAt and updatedAt for each message,
                // e.g. 250 for one created at 100 and edited at 250, plus each non-null
                // deleted_at; its final value becomes the result's last field.
                val updatedAt = TimestampBound(0L)
                val updatedMessages = JsonUtils.getArray(json, "updated").mapNotNull {
                    ChannelDeserializer.deserializeMessage(context, channelManager, it, channel.url, channel.type)
                }
                updatedMessages.forEach {
                    updatedAt.update(max(it.createdAt, it.updatedAt))
                }
                val deletedIds = JsonUtils.getArray(json, "deleted").let {
                    it.map { JsonUtils.getNumber(it, "deleted_at")}.forEach { deletedAt ->
                        if (deletedAt != null) {
                            updatedAt.update(deletedAt.toLong())
                        }
                    }
                    // Deleted entries without a message_id drop out of the id list, though their
                    // deleted_at still counts.
                    it.map { JsonUtils.getNumber(it, "message_id") }.filterNotNull()
                }

                // Missing fields default to no more pages and an empty token, and either one ends
                // the run loop.
                val hasMore = JsonUtils.getBoolean(json, "has_more", false)
                val newToken = JsonUtils.getString(json, "next", "")

                ChangeLogsResult(updatedMessages, deletedIds, hasMore, newToken, updatedAt.get()).also { changeLogsResult ->
                    channelManager.channelDb.applyUpdatedMessages(channel, updatedMessages)

                    // Updated messages are always stored, but deletions are applied only when the
                    // channel reports canWrite.
                    if (channel.canWrite()) {
                        channelManager.channelDb.applyDeletedIds(
                            channel.url,
                            deletedIds
                        )
                    }
                }
            }
            is ApiError -> {
                throw response.error
            }
        }
    }


    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=${params}, tokenDataSource=${tokenDataSource}) ${super.toString()}"
    }
}
