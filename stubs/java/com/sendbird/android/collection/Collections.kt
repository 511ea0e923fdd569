// Stand-in for the chat SDK's collections (com.sendbird.android.collection): a message collection
// (a window of a channel's messages that pages back and forth and follows new messages) and a
// group channel collection (pages of the user's channels that follows changes), both fed by
// LocalChatServer and its events.
package com.sendbird.android.collection

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.GroupChannelCollectionHandler
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.MessageCollectionCreateParams
import com.sendbird.android.params.MessageListParams

enum class CollectionEventSource { LOCAL_MESSAGE_PENDING_CREATED, LOCAL_MESSAGE_FAILED, EVENT_MESSAGE_SENT, EVENT_MESSAGE_RECEIVED, EVENT_CHANNEL_CHANGED, EVENT_CHANNEL_DELETED, CHANNEL_CHANGELOG }

enum class MessageCollectionInitPolicy { CACHE_AND_REPLACE_BY_API }

class MessageContext(val collectionEventSource: CollectionEventSource, val messagesSendingStatus: SendingStatus)

class GroupChannelContext(val collectionEventSource: CollectionEventSource)

private const val ERR_DISPOSED = 800600

class MessageCollection internal constructor(createParams: MessageCollectionCreateParams) {
    val channel: GroupChannel = createParams.channel
    val params: MessageListParams = createParams.messageListParams.copy()
    val startingPoint: Long = createParams.startingPoint
    var messageCollectionHandler: MessageCollectionHandler? = createParams.messageCollectionHandler

    private val succeeded = ArrayList<BaseMessage>()
    private val pending = LinkedHashMap<String, BaseMessage>()
    var hasPrevious: Boolean = false
        private set
    var hasNext: Boolean = false
        private set
    var isDisposed: Boolean = false
        private set
    var isInitialized: Boolean = false
        private set

    val succeededMessages: List<BaseMessage> get() = synchronized(this) { succeeded.toList() }
    val pendingMessages: List<BaseMessage> get() = synchronized(this) { pending.values.filter { it.sendingStatus == SendingStatus.PENDING } }
    val failedMessages: List<BaseMessage> get() = synchronized(this) { pending.values.filter { it.sendingStatus == SendingStatus.FAILED } }

    private val listener = LocalChatServer.Listener { onServerEvent(it) }

    init { LocalChatServer.addListener(listener) }

    private fun me(): String = SendbirdChat.requireUser().userId

    private fun limitOrDefault(size: Int) = if (size <= 0) 40 else size

    /** This client's cache is what it has seen; the server's answer then replaces it. */
    fun initialize(policy: MessageCollectionInitPolicy, handler: MessageCollectionInitHandler?) {
        if (isDisposed) {
            handler?.onApiResult(null, SendbirdException("Collection has been disposed.", ERR_DISPOSED))
            return
        }
        // onCacheResult gets only what this collection object already holds, which is empty on a
        // first initialize; the SDK reads its local cache of the channel instead.
        handler?.onCacheResult(synchronized(this) { succeeded.toList() }, null)
        val before: List<BaseMessage>
        val after: List<BaseMessage>
        try {
            val me = me()
            val prev = limitOrDefault(params.previousResultSize)
            val next = limitOrDefault(params.nextResultSize)
            val older = LocalChatServer.messagesBefore(channel.url, me, startingPoint, true, prev + 1)
            val newer = LocalChatServer.messagesAfter(channel.url, me, startingPoint, false, next + 1)
            synchronized(this) {
                hasPrevious = older.size > prev
                hasNext = newer.size > next
            }
            before = older.takeLast(prev).map { SendbirdChat.messageOf(it) }
            after = newer.take(next).map { SendbirdChat.messageOf(it) }
        } catch (e: SendbirdException) {
            handler?.onApiResult(null, e)
            return
        }
        val all = before + after
        synchronized(this) {
            succeeded.clear(); succeeded.addAll(all); isInitialized = true
        }
        handler?.onApiResult(if (params.reverse) all.reversed() else all, null)
    }

    fun loadPrevious(handler: BaseMessagesHandler?) {
        if (isDisposed) { handler?.onResult(null, SendbirdException("Collection has been disposed.", ERR_DISPOSED)); return }
        if (!hasPrevious) { handler?.onResult(emptyList(), null); return }
        val page = try {
            val prev = limitOrDefault(params.previousResultSize)
            val oldest = synchronized(this) { succeeded.firstOrNull()?.createdAt ?: startingPoint }
            val older = LocalChatServer.messagesBefore(channel.url, me(), oldest, false, prev + 1)
            synchronized(this) { hasPrevious = older.size > prev }
            older.takeLast(prev).map { SendbirdChat.messageOf(it) }
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return
        }
        synchronized(this) { succeeded.addAll(0, page) }
        handler?.onResult(if (params.reverse) page.reversed() else page, null)
    }

    fun loadNext(handler: BaseMessagesHandler?) {
        if (isDisposed) { handler?.onResult(null, SendbirdException("Collection has been disposed.", ERR_DISPOSED)); return }
        if (!hasNext) { handler?.onResult(emptyList(), null); return }
        val page = try {
            val next = limitOrDefault(params.nextResultSize)
            val newest = synchronized(this) { succeeded.lastOrNull()?.createdAt ?: startingPoint }
            val newer = LocalChatServer.messagesAfter(channel.url, me(), newest, false, next + 1)
            synchronized(this) { hasNext = newer.size > next }
            newer.take(next).map { SendbirdChat.messageOf(it) }
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return
        }
        synchronized(this) { succeeded.addAll(page) }
        handler?.onResult(if (params.reverse) page.reversed() else page, null)
    }

    fun dispose() {
        isDisposed = true
        LocalChatServer.removeListener(listener)
        synchronized(SendbirdChat.messageCollections) { SendbirdChat.messageCollections.remove(this) }
    }

    internal fun onLocalMessage(message: BaseMessage) {
        if (isDisposed) return
        val isNew = synchronized(this) { pending.put(message.requestId, message) == null }
        val source = if (message.sendingStatus == SendingStatus.FAILED) CollectionEventSource.LOCAL_MESSAGE_FAILED
        else CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED
        val context = MessageContext(source, message.sendingStatus)
        if (isNew) messageCollectionHandler?.onMessagesAdded(context, channel, listOf(message))
        else messageCollectionHandler?.onMessagesUpdated(context, channel, listOf(message))
    }

    private fun onServerEvent(event: LocalChatServer.Event) {
        if (isDisposed) return
        val me = SendbirdChat.currentUser?.userId ?: return
        // Handlers run on whatever thread raised the server event, with no switch to the main
        // thread, where the SDK delivers collection events by default.
        when (event) {
            is LocalChatServer.Event.MessageAdded -> {
                if (event.message.channelUrl != channel.url) return
                val message = SendbirdChat.messageOf(event.message)
                val wasPending: Boolean
                val live: Boolean
                synchronized(this) {
                    wasPending = pending.remove(message.requestId) != null
                    live = !hasNext
                    if (live) succeeded.add(message)
                }
                if (wasPending) messageCollectionHandler?.onMessagesUpdated(
                    MessageContext(CollectionEventSource.EVENT_MESSAGE_SENT, SendingStatus.SUCCEEDED), channel, listOf(message))
                else if (live) messageCollectionHandler?.onMessagesAdded(
                    MessageContext(CollectionEventSource.EVENT_MESSAGE_RECEIVED, SendingStatus.SUCCEEDED), channel, listOf(message))
            }
            is LocalChatServer.Event.MemberLeft -> if (event.channelUrl == channel.url && event.userId == me)
                messageCollectionHandler?.onChannelDeleted(GroupChannelContext(CollectionEventSource.EVENT_CHANNEL_DELETED), channel.url)
            is LocalChatServer.Event.ChannelChanged -> if (event.channelUrl == channel.url) {
                val rec = try { LocalChatServer.getChannel(channel.url, me) } catch (e: SendbirdException) { return }
                SendbirdChat.channelOf(rec, me)
                messageCollectionHandler?.onChannelUpdated(GroupChannelContext(CollectionEventSource.EVENT_CHANNEL_CHANGED), channel)
            }
            is LocalChatServer.Event.ChannelAdded -> Unit
        }
    }
}

class GroupChannelCollection internal constructor(val query: GroupChannelListQuery) {
    var groupChannelCollectionHandler: GroupChannelCollectionHandler? = null
    private val loaded = LinkedHashMap<String, GroupChannel>()
    var isDisposed: Boolean = false
        private set

    val hasMore: Boolean get() = !isDisposed && query.hasNext

    val channelList: List<GroupChannel> get() = synchronized(this) { loaded.values.toList() }

    private val listener = LocalChatServer.Listener { onServerEvent(it) }

    init { LocalChatServer.addListener(listener) }

    fun loadMore(handler: GroupChannelsCallbackHandler) {
        if (isDisposed) { handler.onResult(null, SendbirdException("Collection has been disposed.", ERR_DISPOSED)); return }
        // loadMore completes and calls the handler before it returns, while the SDK loads the page
        // asynchronously.
        query.next { channels, e ->
            if (channels != null) synchronized(this) { channels.forEach { loaded[it.url] = it } }
            handler.onResult(channels, e)
        }
    }

    fun dispose() {
        isDisposed = true
        LocalChatServer.removeListener(listener)
    }

    private fun onServerEvent(event: LocalChatServer.Event) {
        if (isDisposed) return
        val me = SendbirdChat.currentUser?.userId ?: return
        val url = when (event) {
            is LocalChatServer.Event.ChannelChanged -> event.channelUrl
            is LocalChatServer.Event.ChannelAdded -> if (me in event.userIds) event.channelUrl else return
            is LocalChatServer.Event.MemberLeft -> {
                if (event.userId == me && synchronized(this) { loaded.remove(event.channelUrl) } != null)
                    groupChannelCollectionHandler?.onChannelsDeleted(GroupChannelContext(CollectionEventSource.EVENT_CHANNEL_DELETED), listOf(event.channelUrl))
                return
            }
            is LocalChatServer.Event.MessageAdded -> return
        }
        val rec = try { LocalChatServer.getChannel(url, me) } catch (e: SendbirdException) { return }
        if (!query.matches(rec, me)) return
        val channel = SendbirdChat.channelOf(rec, me)
        val known = synchronized(this) { loaded.put(url, channel) != null }
        val context = GroupChannelContext(CollectionEventSource.EVENT_CHANNEL_CHANGED)
        if (known) groupChannelCollectionHandler?.onChannelsUpdated(context, listOf(channel))
        else groupChannelCollectionHandler?.onChannelsAdded(context, listOf(channel))
    }
}
