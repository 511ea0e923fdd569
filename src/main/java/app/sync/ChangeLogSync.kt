/*
 * Runs a back-sync of group-channel change logs, paging with a continuation token until the server
 * has no more pages or the task may no longer run. checkValid rejects a task that has neither a
 * token nor a positive default timestamp. run pulls pages through fetchChangeLogs, which writes
 * updated channels to the channel store, deletes removed ones and builds a ChangelogData that run
 * hands to the emitter. An invalid-token error (400111) clears the stored token and retries with
 * new credentials, giving up on the third such error. The lifecycle ends as DONE once pages run
 * out, otherwise DISPOSED.
 */
package app.sync

import app.log.LogCategory
import app.log.Logger2
import app.core2.AppContext
import app.broadcast.ChannelManager
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import app.calendar2.AuthCredentials
import app.calendar2.NumberBase
import app.chat.QueryType
import app.channel.ops.ChannelUpsertType
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.requests.MessageChangeLogRequest
import app.init.ChatInitializer
import app.cache.query.GroupChannelChangeLogsParams
import app.token.CursorProvider
import app.json.JsonObject2
import app.util.AsyncCallHelper
import net.getBooleanOrDefault
import net.getJsonObjectList
import net.getLongOrNull
import net.getStringList
import net.getStringOrNull
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutionException

internal class ChangeLogSync(
    context: AppContext,
    channelManager: ChannelManager,
    private val params: GroupChannelChangeLogsParams,
    private val tokenSource: CursorProvider,
    private val keepInMemory: Boolean,
) : BackSyncTask(context, channelManager) {
    /**
     * Counts 400111 failures during one run. It is reset when run starts but not after a
     * successful page.
     */
    private var retryCount = 0
    private var enabled: Boolean = true

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()

        Logger2.debug(">> ChannelChangeLogsSync::checkValid()")
        // A null default timestamp counts as -1. For example, token "" with timestamp null gives
        // -1 <= 0, so the check throws 400111.
        if (tokenSource.getToken().isNullOrEmpty() && (tokenSource.getDefaultTimestamp() ?: -1) <= 0L) {
            Logger2.debug("token is null or empty (${tokenSource.getToken()}) and defaultTimestamp is less than 0 (${tokenSource.getDefaultTimestamp()}).")
            throw SendbirdException("Invalid token and ts", 400111)
        }
    }

    override fun getTag(): String = ChangeLogSync::class.simpleName ?: ""

    @Synchronized
    override fun run(emitter: ErrorInfo) {
        retryCount = 0
        Logger2.debug(">> ChannelChangeLogsSync::run()")
        updateLifeCycle(SyncStatus.RUNNING)
        // A null result returns here, before the try block, so the finally block below never sets
        // a final lifecycle state.
        var authCredentials = l3_2.X(tokenSource) ?: return
        var hasMore = true

        try {
            // The loop ends after the last page, or as soon as canRun reports false.
            while (hasMore && canRun()) {
                Logger2.debug("retryCount: $retryCount")

                val changeLogs = try {
                    fetchChangeLogs(authCredentials)
                } catch (e: Exception) {
                    Logger2.debug("channel changelog api error with token: $e")
                    // Error 400111 clears the token and builds new credentials, rethrowing if none
                    // can be built, then retries the page. Retry counts go 0→1 and 1→2 with a
                    // retry each time; the third error (2→3) is rethrown.
                    if (e is SendbirdException && e.code == 400111) {
                        tokenSource.clearToken()
                        authCredentials = l3_2.X(tokenSource) ?: throw e
                        retryCount++
                        if (retryCount >= 3) {
                            Logger2.debug("exceeded max retry count.")
                            throw e
                        }
                    } else {
                        // Any other failure is wrapped with code 0. hasMore is still true at that
                        // point, so the finally block marks the task DISPOSED.
                        throw SendbirdException(e, 0)
                    }
                    continue
                }
                // Without a next token there is no cursor to continue from, so paging stops even
                // if the server reported has_more as true.
                if (changeLogs.token.isNullOrEmpty()) {
                    hasMore = false
                    Logger2.verbose(LogCategory.CHANNEL_SYNC, "token is [${changeLogs.token}]. turning off hasMore (actual ${changeLogs.hasMore}).")
                } else {
                    // The next request pages from the returned token instead of the original
                    // credentials.
                    authCredentials = NumberBase(changeLogs.token)
                    hasMore = changeLogs.hasMore
                }
                emitter.onNext(changeLogs)
            }
        } finally {
            // hasMore starts as true, so leaving through an exception or a false canRun gives
            // DISPOSED. Only a completed final page gives DONE.
            if (hasMore) {
                updateLifeCycle(SyncStatus.DISPOSED)
            } else {
                updateLifeCycle(SyncStatus.DONE)
            }
        }

        Logger2.debug("retryCount: $retryCount")
    }

    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    internal fun fetchChangeLogs(authCredentials: AuthCredentials): ChangelogData {
        Logger2.debug("getMyGroupChannelChangeLogsBlocking($authCredentials)")
        val currentUser = ChatInitializer.currentUserOrNull()
        val request = MessageChangeLogRequest(
            authCredentials = authCredentials,
            params = params,
            currentUser = currentUser,
            queryType = QueryType.BACK_SYNC
        ).apply {
            isReady = this@ChangeLogSync.enabled
        }

        val response = sendRequest<JsonObject2>(request)

        return when (response) {
            is ApiSuccess -> {
                val json = response.value
                val manager = channelManager
                Logger2.debug("ChannelChangeLogsResult::newInstance(keepInMem=$keepInMemory): $json")
                val ts = json.getLongOrNull("ts")
                val updatedChannelChangelogs = json.getJsonObjectList("updated")
                // The response-level ts is copied into each updated channel's JSON before the
                // upsert. If ts is absent, the objects are left unchanged.
                if (ts != null) {
                    for (jsonObject in updatedChannelChangelogs) {
                        jsonObject.addProperty("ts", ts)
                    }
                }
                val updatedChannelUrls = manager
                    .upsertGroupChannels(
                        updatedChannelChangelogs,
                        if (keepInMemory) ChannelUpsertType.MEMORY_AND_DB else ChannelUpsertType.DB
                    )
                val updatedChannels = mutableListOf<BaseChannel>()
                for (chUrl in updatedChannelUrls) {
                    val channel =
                        AsyncCallHelper.findChannel(manager.channelDb, chUrl, 4)
                    // URLs that cannot be found are skipped, so groupChannels can be shorter than
                    // updatedChannelUrls, which the result still carries in full.
                    if (channel != null) {
                        updatedChannels.add(channel)
                    }
                }

                val groupChannels = updatedChannels.mapNotNull { ch -> ch as? GroupChannel }

                val deletedChannelUrls = json.getStringList("deleted")
                manager.channelDb
                    .deleteChannels(deletedChannelUrls, false)
                val hasMore = json.getBooleanOrDefault("has_more", false)
                val token: String? = json.getStringOrNull("next")
                ChangelogData(groupChannels, updatedChannelUrls, deletedChannelUrls, hasMore, token)
            }
            is ApiError -> throw response.error
        }
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenSource) ${super.toString()}"
    }
}
