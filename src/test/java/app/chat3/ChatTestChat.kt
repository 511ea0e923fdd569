package app.chat3

import android.content.Context
import com.galnotro.forumevents.SignedIn
import chat.ChatPreferences
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.UserMessageCreateParams
import java.io.File

/** Chat data for the tests: a fresh chat server, users signed in, channels and messages sent through the SDK. */
object ChatTestChat {
    fun start(context: Context, storage: File) {
        // The chat screens look users up on the forum API: its stand-in runs before the client is built,
        // and the user is signed in to it (no earlier test's auth state is relied on).
        SignedIn.asUser()
        SendbirdChat.disconnect(null)
        LocalChatServer.reset()
        LocalChatServer.storageDir = storage
        ChatPreferences.context = context
        SendbirdChat.init(InitParams("test-app", context, true), null)
    }

    fun signIn(userId: String) = SendbirdChat.connect(userId, "token-$userId", null)

    fun channelWith(vararg userIds: String, name: String = ""): GroupChannel {
        var created: GroupChannel? = null
        val params = GroupChannelCreateParams().apply { this.userIds = userIds.toList(); this.name = name }
        GroupChannel.createChannel(params) { channel, e -> created = channel ?: throw AssertionError(e) }
        return created!!
    }

    fun send(channel: GroupChannel, text: String, customType: String? = null, data: String? = null, meta: Map<String, String> = emptyMap()): BaseMessage {
        var sent: BaseMessage? = null
        val params = UserMessageCreateParams(text).apply {
            this.customType = customType
            this.data = data
            metaArrays = meta.map { MessageMetaArray(it.key, listOf(it.value)) }
        }
        channel.sendUserMessage(params) { message, e -> sent = message ?: throw AssertionError(e) }
        return sent!!
    }

    /** A message from another user's client, straight to the chat server. */
    fun sendFromOther(userId: String, channelUrl: String, text: String) {
        LocalChatServer.send(channelUrl, userId, java.util.UUID.randomUUID().toString(), text, "", "", emptyList(), null)
    }
}
