// Stand-in for the chat SDK's entry point (com.sendbird.android.SendbirdChat), which no registry
// serves. It keeps the signed-in user and the channel objects of this client, and does its work
// against LocalChatServer, the chat server stand-in on this machine.
package com.sendbird.android

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.GroupChannelCollection
import com.sendbird.android.collection.MessageCollection
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.Thumbnail
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.GroupChannelCollectionCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.MessageCollectionCreateParams
import com.sendbird.android.params.MessageSearchQueryParams
import com.sendbird.android.query.MessageSearchQuery
import com.sendbird.android.user.User

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

object SendbirdChat {
    private var initParams: InitParams? = null
    private val channels = HashMap<String, GroupChannel>()
    internal val messageCollections = ArrayList<MessageCollection>()
    private val connectionHandlers = LinkedHashMap<String, ConnectionHandler>()

    @JvmStatic var currentUser: User? = null
        private set

    @JvmStatic val isInitialized: Boolean get() = initParams != null

    @JvmStatic val isUsingLocalCaching: Boolean get() = initParams?.useCaching == true

    /**
     * init stores the params and reports success right away, with no check of them; the SDK's init
     * can also report failure through onInitFailed.
     */
    @JvmStatic fun init(params: InitParams, handler: InitResultHandler?) {
        initParams = params
        handler?.onInitSucceed()
    }

    @JvmStatic fun connect(userId: String, accessToken: String?, handler: ConnectHandler?) {
        if (!isInitialized) {
            handler?.onConnected(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            return
        }
        // The connect finishes and the handler runs on the calling thread before connect returns,
        // while the SDK connects asynchronously and calls the handler later.
        val user = try {
            val rec = LocalChatServer.login(userId, accessToken)
            User(rec.userId, rec.nickname, rec.profileUrl)
        } catch (e: SendbirdException) {
            handler?.onConnected(null, e)
            return
        }
        synchronized(this) {
            if (currentUser?.userId != user.userId) channels.clear()
            currentUser = user
        }
        handler?.onConnected(user, null)
        synchronized(connectionHandlers) { connectionHandlers.values.toList() }.forEach { it.onConnected(user.userId) }
    }

    @JvmStatic fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        synchronized(connectionHandlers) { connectionHandlers[identifier] = handler }
    }

    @JvmStatic fun removeConnectionHandler(identifier: String): ConnectionHandler? =
        synchronized(connectionHandlers) { connectionHandlers.remove(identifier) }

    @JvmStatic fun disconnect(handler: DisconnectHandler?) {
        val user = synchronized(this) { currentUser.also { currentUser = null; channels.clear() } }
        handler?.onDisconnected()
        if (user != null) synchronized(connectionHandlers) { connectionHandlers.values.toList() }.forEach { it.onDisconnected(user.userId) }
    }

    @JvmStatic fun createGroupChannelCollection(params: GroupChannelCollectionCreateParams): GroupChannelCollection =
        GroupChannelCollection(params.query)

    @JvmStatic fun createMessageCollection(params: MessageCollectionCreateParams): MessageCollection =
        MessageCollection(params).also { synchronized(messageCollections) { messageCollections.add(it) } }

    @JvmStatic fun createMessageSearchQuery(params: MessageSearchQueryParams): MessageSearchQuery = MessageSearchQuery(params)

    /** Registers this device's push token for the signed-in user; [unique] drops the user's other tokens. */
    @JvmStatic fun registerPushToken(token: String, unique: Boolean, handler: CompletionHandler?) {
        val user = currentUser
        if (user == null) {
            handler?.onResult(SendbirdConnectionRequiredException("Connection must be made before registering a push token."))
            return
        }
        LocalChatServer.registerPushToken(user.userId, token, unique)
        handler?.onResult(null)
    }

    internal fun requireUser(): User = currentUser ?: throw SendbirdConnectionRequiredException("Connection must be made.")

    /** This client's object for a channel: one per url, refreshed from what the server sent. */
    internal fun channelOf(rec: LocalChatServer.ChannelRec, me: String): GroupChannel {
        val channel = synchronized(this) { channels.getOrPut(rec.url) { GroupChannel(rec.url, rec.createdAt, rec.isDistinct) } }
        synchronized(LocalChatServer) { channel.refreshFrom(rec, me) }
        return channel
    }

    internal fun userOf(userId: String): User {
        val rec = LocalChatServer.user(userId)
        return User(rec.userId, rec.nickname, rec.profileUrl)
    }

    internal fun messageOf(rec: LocalChatServer.MessageRec, status: SendingStatus = SendingStatus.SUCCEEDED): BaseMessage {
        val metas = rec.metaArrays.map { MessageMetaArray(it.first, it.second) }
        val file = rec.file
        return if (file == null) UserMessage(rec.id, rec.requestId, rec.channelUrl, userOf(rec.senderId), rec.createdAt, rec.text, rec.customType, rec.data, metas, status, 0)
        else FileMessage(rec.id, rec.requestId, rec.channelUrl, userOf(rec.senderId), rec.createdAt, rec.customType, rec.data, metas, status, 0,
            file.url, file.name, file.size, file.type, file.thumbnails.map { Thumbnail(it.maxWidth, it.maxHeight, it.width, it.height, it.url) })
    }

    /** Tells this client's message collections of a message of its own that is pending or failed. */
    internal fun localMessageEvent(channel: GroupChannel, message: BaseMessage) {
        val targets = synchronized(messageCollections) { messageCollections.filter { it.channel.url == channel.url } }
        targets.forEach { it.onLocalMessage(message) }
    }
}
