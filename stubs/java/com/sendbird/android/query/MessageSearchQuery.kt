// Stand-in for the chat SDK's message search (com.sendbird.android.query.MessageSearchQuery):
// pages of matching messages found by LocalChatServer in the signed-in user's channels.
package com.sendbird.android.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.params.MessageSearchQueryParams

class MessageSearchQuery internal constructor(params: MessageSearchQueryParams) {
    enum class Order { SCORE, TIMESTAMP }

    val keyword: String = params.keyword
    val channelUrl: String? = params.channelUrl
    val limit: Int = params.limit
    val order: Order = params.order
    private val reverse = params.reverse
    private val exactMatch = params.exactMatch
    private val from = params.timestampFrom
    private val to = params.timestampTo
    private var offset = 0
    var hasNext: Boolean = true
        private set
    var isLoading: Boolean = false
        private set

    /**
     * The search runs in process, and the handler is called before next returns, on the caller's
     * thread. The Sendbird SDK instead sends the query over the network and by default calls back
     * later on the main thread.
     */
    fun next(handler: BaseMessagesHandler) {
        if (isLoading) { handler.onResult(null, SendbirdException("Query in progress.", SendbirdException.ERR_QUERY_IN_PROGRESS)); return }
        if (!hasNext) { handler.onResult(emptyList(), null); return }
        val found = try {
            isLoading = true
            val me = SendbirdChat.requireUser().userId
            val page = LocalChatServer.search(me, keyword, channelUrl, order == Order.SCORE, reverse, exactMatch, from, to, offset, limit + 1)
            hasNext = page.size > limit
            page.take(limit).also { offset += it.size }.map { SendbirdChat.messageOf(it) }
        } catch (e: SendbirdException) {
            handler.onResult(null, e)
            return
        } finally {
            isLoading = false
        }
        handler.onResult(found, null)
    }
}
