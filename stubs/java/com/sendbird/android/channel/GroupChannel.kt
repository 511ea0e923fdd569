// Stand-in for the chat SDK's channels (com.sendbird.android.channel): a group channel as the
// signed-in user sees it, and the channel calls the app makes, done against LocalChatServer.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.GroupChannelCallbackHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.params.GroupChannelUpdateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.User
import java.util.UUID

enum class PushTriggerOption { DEFAULT, ALL, MENTION_ONLY, OFF }

abstract class BaseChannel internal constructor(val url: String, val createdAt: Long) {
    var name: String = ""
        internal set
    var coverUrl: String = ""
        internal set
    var customType: String = ""
        internal set
    var data: String = ""
        internal set
}

class GroupChannel internal constructor(url: String, createdAt: Long, val isDistinct: Boolean) : BaseChannel(url, createdAt) {
    var members: List<Member> = emptyList()
        private set
    val memberCount: Int get() = members.size
    var lastMessage: BaseMessage? = null
        private set
    var unreadMessageCount: Int = 0
        private set
    var creator: User? = null
        private set
    var myPushTriggerOption: PushTriggerOption = PushTriggerOption.DEFAULT
        private set

    internal fun refreshFrom(rec: LocalChatServer.ChannelRec, me: String) {
        name = rec.name; coverUrl = rec.coverUrl; customType = rec.customType; data = rec.data
        // Every member gets state JOINED; the SDK also reports members who have been invited but
        // have not joined as INVITED.
        members = rec.members.map { id -> SendbirdChat.userOf(id).let { Member(it.userId, it.nickname, it.profileUrl, MemberState.JOINED) } }
        lastMessage = rec.messages.lastOrNull()?.let { SendbirdChat.messageOf(it) }
        unreadMessageCount = rec.unreadFor(me)
        creator = SendbirdChat.userOf(rec.creatorId)
        // Only OFF is kept for each member, so DEFAULT or MENTION_ONLY set through
        // setMyPushTriggerOption reads back as ALL; the SDK returns the option that was set.
        myPushTriggerOption = if (me in rec.pushOff) PushTriggerOption.OFF else PushTriggerOption.ALL
    }

    private fun reload(me: String) { SendbirdChat.channelOf(LocalChatServer.getChannel(url, me), me) }

    private fun call(handler: CompletionHandler?, work: (String) -> Unit) {
        try {
            val me = SendbirdChat.requireUser().userId
            work(me)
            reload(me)
        } catch (e: SendbirdException) {
            handler?.onResult(e)
            return
        }
        handler?.onResult(null)
    }

    /** Returns the pending message at once; the handler gets the sent one, or a failed copy and the error. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage {
        val sender = SendbirdChat.currentUser
        val requestId = UUID.randomUUID().toString()
        val metas = params.metaArrays.orEmpty()
        fun make(status: SendingStatus, code: Int) = UserMessage(0L, requestId, url, sender, System.currentTimeMillis(), params.message,
            params.customType.orEmpty(), params.data.orEmpty(), metas, status, code)
        val pending = make(SendingStatus.PENDING, 0)
        SendbirdChat.localMessageEvent(this, pending)
        // The send completes and the handler runs before the pending message is returned, whereas
        // the SDK returns the pending message first and calls the handler later.
        try {
            val me = SendbirdChat.requireUser().userId
            val rec = LocalChatServer.send(url, me, requestId, params.message, params.customType.orEmpty(), params.data.orEmpty(),
                metas.map { it.key to it.values }, null)
            reload(me)
            handler?.onResult(SendbirdChat.messageOf(rec) as UserMessage, null)
        } catch (e: SendbirdException) {
            val failed = make(SendingStatus.FAILED, e.code)
            SendbirdChat.localMessageEvent(this, failed)
            handler?.onResult(failed, e)
        }
        return pending
    }

    /** Uploads the file to the server (which makes the thumbnails) and sends the message. */
    fun sendFileMessage(params: FileMessageCreateParams, handler: FileMessageHandler?): FileMessage {
        val sender = SendbirdChat.currentUser
        val requestId = UUID.randomUUID().toString()
        val file = params.file
        val name = params.fileName ?: file?.name.orEmpty()
        val type = params.mimeType ?: "application/octet-stream"
        val metas = params.metaArrays.orEmpty()
        fun make(status: SendingStatus, code: Int) = FileMessage(0L, requestId, url, sender, System.currentTimeMillis(),
            params.customType.orEmpty(), params.data.orEmpty(), metas, status, code, file?.toURI()?.toString().orEmpty(), name,
            params.fileSize ?: (file?.length()?.toInt() ?: 0), type, emptyList())
        val pending = make(SendingStatus.PENDING, 0)
        SendbirdChat.localMessageEvent(this, pending)
        try {
            val me = SendbirdChat.requireUser().userId
            if (file == null) throw SendbirdException("file is null.", SendbirdException.ERR_INVALID_PARAMETER)
            LocalChatServer.getChannel(url, me)
            val stored = LocalChatServer.upload(file, name, type, params.thumbnailSizes.orEmpty().map { it.maxWidth to it.maxHeight })
            val rec = LocalChatServer.send(url, me, requestId, "", params.customType.orEmpty(), params.data.orEmpty(),
                metas.map { it.key to it.values }, stored)
            reload(me)
            handler?.onResult(SendbirdChat.messageOf(rec) as FileMessage, null)
        } catch (e: SendbirdException) {
            val failed = make(SendingStatus.FAILED, e.code)
            SendbirdChat.localMessageEvent(this, failed)
            handler?.onResult(failed, e)
        }
        return pending
    }

    fun markAsRead(handler: CompletionHandler?) = call(handler) { me -> LocalChatServer.markRead(url, me) }

    fun leave(handler: CompletionHandler?) = call(handler) { me -> LocalChatServer.leave(url, me) }

    fun invite(userIds: List<String>, handler: CompletionHandler?) = call(handler) { me -> LocalChatServer.invite(url, me, userIds) }

    fun setMyPushTriggerOption(option: PushTriggerOption, handler: CompletionHandler?) =
        call(handler) { me -> LocalChatServer.setPushOff(url, me, option == PushTriggerOption.OFF) }

    fun updateChannel(params: GroupChannelUpdateParams, handler: GroupChannelCallbackHandler?) {
        var error: SendbirdException? = null
        // A coverImage file is not uploaded: its local file URI becomes the cover url, whereas the
        // SDK uploads the image and uses the stored file's url.
        call({ error = it }) { me -> LocalChatServer.update(url, me, params.name, params.coverUrl ?: params.coverImage?.toURI()?.toString(), params.data) }
        handler?.onResult(if (error == null) this else null, error)
    }

    override fun toString(): String = "GroupChannel(url=$url, name=$name, members=${members.map { it.userId }})"

    companion object {
        @JvmStatic fun getChannel(channelUrl: String, handler: GroupChannelCallbackHandler) {
            if (channelUrl.isEmpty()) {
                handler.onResult(null, SendbirdException("channelUrl shouldn't be empty.", SendbirdException.ERR_INVALID_PARAMETER))
                return
            }
            val channel = try {
                val me = SendbirdChat.requireUser().userId
                SendbirdChat.channelOf(LocalChatServer.getChannel(channelUrl, me), me)
            } catch (e: SendbirdException) {
                handler.onResult(null, e)
                return
            }
            handler.onResult(channel, null)
        }

        @JvmStatic fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelCallbackHandler) {
            val channel = try {
                val me = SendbirdChat.requireUser().userId
                SendbirdChat.channelOf(LocalChatServer.createChannel(me, params.userIds, params.name.orEmpty(), params.isDistinct,
                    params.coverUrl.orEmpty(), params.customType.orEmpty(), params.data.orEmpty()), me)
            } catch (e: SendbirdException) {
                handler.onResult(null, e)
                return
            }
            handler.onResult(channel, null)
        }

        @JvmStatic fun createMyGroupChannelListQuery(params: GroupChannelListQueryParams): GroupChannelListQuery = GroupChannelListQuery(params)
    }
}
