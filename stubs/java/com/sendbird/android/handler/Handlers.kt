// Stand-in for the chat SDK's callback interfaces (com.sendbird.android.handler): the ones the
// app's chat calls pass. Callbacks run on the caller's thread once the chat server stand-in has
// answered.
package com.sendbird.android.handler

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.collection.MessageContext
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.User

interface InitResultHandler {
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
}

/**
 * The SDK's ConnectionHandler also has onReconnectStarted, onReconnectSucceeded and
 * onReconnectFailed; this one has only connect and disconnect.
 */
interface ConnectionHandler {
    fun onConnected(userId: String)
    fun onDisconnected(userId: String)
}

fun interface ConnectHandler { fun onConnected(user: User?, e: SendbirdException?) }
fun interface DisconnectHandler { fun onDisconnected() }
fun interface CompletionHandler { fun onResult(e: SendbirdException?) }
fun interface GroupChannelCallbackHandler { fun onResult(channel: GroupChannel?, e: SendbirdException?) }
fun interface GroupChannelsCallbackHandler { fun onResult(channels: List<GroupChannel>?, e: SendbirdException?) }
fun interface UserMessageHandler { fun onResult(message: UserMessage?, e: SendbirdException?) }
fun interface FileMessageHandler { fun onResult(message: FileMessage?, e: SendbirdException?) }
fun interface BaseMessagesHandler { fun onResult(messages: List<BaseMessage>?, e: SendbirdException?) }

interface MessageCollectionInitHandler {
    fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?)
    fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?)
}

/**
 * The SDK's MessageCollectionHandler also declares onHugeGapDetected, which this one lacks.
 */
interface MessageCollectionHandler {
    fun onMessagesAdded(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>)
    fun onMessagesUpdated(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>)
    fun onMessagesDeleted(context: MessageContext, channel: GroupChannel, messages: List<BaseMessage>)
    fun onChannelUpdated(context: GroupChannelContext, channel: GroupChannel)
    fun onChannelDeleted(context: GroupChannelContext, channelUrl: String)
}

interface GroupChannelCollectionHandler {
    fun onChannelsAdded(context: GroupChannelContext, channels: List<GroupChannel>)
    fun onChannelsUpdated(context: GroupChannelContext, channels: List<GroupChannel>)
    fun onChannelsDeleted(context: GroupChannelContext, deletedChannelUrls: List<String>)
}
