// Stand-in for the chat SDK's channel list query (com.sendbird.android.channel.query): pages of
// the signed-in user's group channels from LocalChatServer.
package com.sendbird.android.channel.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.params.GroupChannelListQueryParams

enum class GroupChannelListQueryOrder { CHRONOLOGICAL, LATEST_LAST_MESSAGE }

enum class MyMemberStateFilter { ALL, JOINED, INVITED }

class GroupChannelListQuery internal constructor(val params: GroupChannelListQueryParams) {
    private var offset = 0
    var hasNext: Boolean = true
        private set
    var isLoading: Boolean = false
        private set

    /** Whether a channel record belongs in this query's result for [me]. */
    internal fun matches(rec: LocalChatServer.ChannelRec, me: String): Boolean =
        me in rec.members && (params.includeEmpty || rec.messages.isNotEmpty()) &&
            (params.customTypesFilter.isNullOrEmpty() || rec.customType in params.customTypesFilter!!)

    fun next(handler: GroupChannelsCallbackHandler) {
        if (!hasNext) { handler.onResult(emptyList(), null); return }
        val page = try {
            val me = SendbirdChat.requireUser().userId
            isLoading = true
            val all = LocalChatServer.myChannels(me, params.includeEmpty, params.customTypesFilter,
                params.order == GroupChannelListQueryOrder.LATEST_LAST_MESSAGE)
            // Each page is cut by offset from a list fetched anew on every call, whereas the SDK
            // pages with a token returned by its server.
            val slice = all.drop(offset).take(params.limit)
            offset += slice.size
            hasNext = offset < all.size
            slice.map { SendbirdChat.channelOf(it, me) }
        } catch (e: SendbirdException) {
            handler.onResult(null, e)
            return
        } finally {
            isLoading = false
        }
        handler.onResult(page, null)
    }
}
