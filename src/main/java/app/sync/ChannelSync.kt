/*
 * Runs a back-sync that pages through a channel-list query, upserting each page of channels into
 * the database and emitting the resulting URLs together with the query's token and hasNext. The
 * query object holds shared mutable state: fetchNextPage advances its token and hasNext, and run
 * and canRun read them. An invalid-token error (400111) resets both the in-memory token and the
 * persisted token, then restarts from the first page. The lifecycle ends as DONE when hasNext is
 * false, otherwise DISPOSED.
 */
package app.sync

import app.log.LogCategory
import app.log.Logger2
import app.core2.AppContext
import app.broadcast.ChannelManager
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import app.chat.QueryType
import app.channel.ops.ChannelUpsertType
import app.actions2.LocalPreferences
import app.listing.GroupChannelListParams
import app.json.JsonObject2
import app.util.AsyncCallHelper
import app.query.ChannelListQuery
import net.addIfNotNull
import net.getJsonObjectList
import net.getLongOrNull
import net.getStringOrDefault
import net.saveString
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutionException

internal class ChannelSync(
    context: AppContext,
    channelManager: ChannelManager,
    private val query: ChannelListQuery,
    private val syncTag: String,
) : BackSyncTask(context, channelManager) {
    /**
     * Always false, so upserts go to the database only and never to memory.
     */
    private val keepInMemory: Boolean = false
    private var enabled: Boolean = true

    override fun getTag(): String = ChannelSync::class.simpleName ?: ""

    @Synchronized
    override fun run(emitter: ErrorInfo) {
        Logger2.info(LogCategory.CHANNEL_SYNC, "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}")
        updateLifeCycle(SyncStatus.RUNNING)

        try {
            while (canRun()) {
                val channels: List<String> = try {
                    fetchNextPage()
                } catch (e: Exception) {
                    // The token stored under the key for this query order is cleared as well, and
                    // hasNext is set back to true so canRun lets the loop restart from the first
                    // page. No retry count is kept here.
                    if (e is SendbirdException && e.code == 400111) {
                        query.token = ""
                        LocalPreferences.saveString(AsyncCallHelper.getTokenKey(query.order), "")
                        query.hasNext = true
                        continue
                    }
                    throw SendbirdException(e, 0)
                }
                Logger2.info(LogCategory.CHANNEL_SYNC, "[$syncTag] next() result list : ${channels.size}, hasNext: ${query.hasNext}, token: ${query.token}")
                // query.token has already been advanced by fetchNextPage, so the emitted token is
                // the cursor for the next page.
                val updatedChannelChangelog = ChannelSyncResult(query.token, channels, query.hasNext)
                emitter.onNext(updatedChannelChangelog)
            }
        } finally {
            // If hasNext is still true, including after any thrown error, the task is marked
            // DISPOSED.
            if (!query.hasNext) {
                updateLifeCycle(SyncStatus.DONE)
            } else {
                updateLifeCycle(SyncStatus.DISPOSED)
            }
        }

        Logger2.info(LogCategory.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    @Throws(SendbirdException::class)
    override fun canRun(): Boolean {
        Logger2.verbose(LogCategory.CHANNEL_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useCache.get()}, hasNext: ${query.hasNext}")
        // The base check, the context's useCache flag and query.hasNext must all hold. An empty
        // next token sets hasNext to false, which ends the loop.
        return super.canRun() && context.useCache.get() && query.hasNext
    }

    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    internal fun fetchNextPage(): ArrayList<String> {
        Logger2.verbose(LogCategory.CHANNEL_SYNC, ">> ChannelSync[${syncTag}]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")
        // Copies the query's filters into one request. If channelCreatedAfter or
        // channelUpdatedBefore has 13 digits, it is divided by 1000 (for example 1234567890123
        // becomes 1234567890). Values of any other length are passed unchanged.
        val param = query.run {
            GroupChannelListParams(
                token,
                limit,
                publicChannelFilter,
                eventOnly,
                order.value,
                showEmpty,
                params.memberFilter,
                params.memberState,
                metadataOrderKeyFilter,
                customTypeFilter,
                customTypes?.toList(),
                channelNameFilter,
                urls,
                matrix,
                superOps,
                userIds,
                isOrderUserIdsByDesc,
                isName,
                isCustomType,
                isTokenUsed,
                isTypeFilterSelectedCondition,
                showMyMuting,
                channelTypeList?.toList(),
                useCache,
                filterEnabled,
                channelCreatedAfter?.let { if (it.toString().length == 13) it / 1000 else it },
                channelUpdatedBefore?.let { if (it.toString().length == 13) it / 1000 else it },
                false,
                context.currentUser,
                QueryType.BACK_SYNC
            )
        }
        param.isReady = enabled
        val response = sendRequest<JsonObject2>(param)

        when (response) {
            is ApiSuccess -> {
                val json = response.value
                // update token and hasNext.
                val nextToken = json.getStringOrDefault("next", "")
                // A missing next field reads as "", which ends paging. The token is still set to
                // "".
                if (nextToken.isEmpty()) {
                    query.hasNext = false
                }
                query.token = nextToken
                val ts: Long? = json.getLongOrNull("ts")
                val ja: List<JsonObject2> = json.getJsonObjectList("channels")
                for (jo in ja) {
                    // The ts is added to each channel's JSON only when the response includes it.
                    jo.addIfNotNull("ts", ts)
                }
                val upsertType =
                    if (keepInMemory) ChannelUpsertType.MEMORY_AND_DB else ChannelUpsertType.DB
                // Returns the channel URLs from the upsert, not channel objects.
                return channelManager.upsertGroupChannels(ja, upsertType)
            }
            is ApiError -> throw response.error
        }
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
