/*
 * Applies one message to a group channel: it updates the mentioned member when one is found, and
 * sets the last message if this message is newer. It saves the channel only when the last message
 * changed, then saves the message in every case.
 */
package app.cache.message

import app.broadcast.ChannelManager
import app.calendar2.singletonListOf
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.message.BaseMessage2

class MessageChannelAction(
    val message: BaseMessage2,
    val channelManager: ChannelManager,
    val channel: BaseChannel,
    val id: Int
) : (GroupChannel) -> Boolean {

    override fun invoke(p0: GroupChannel): Boolean {
        return applyToChannel(p0)
    }

    fun applyToChannel(groupChannel: GroupChannel): Boolean {
        val errorInfo = message.mention
        // findMember is called even when the message has no mention; the mention is applied only
        // when both the mention and the member are present.
        val findMember = groupChannel.findMember(errorInfo?.userId)
        if (errorInfo != null && findMember != null) {
            findMember.applyMention(errorInfo)
        }
        val z = groupChannel.setLastMessageIfNewer(message)
        if (z) {
            ChannelManager.saveChannel(channelManager, channel)
        }
        channelManager.channelDb.saveMessages(channel, singletonListOf(message))
        // The result reports whether the channel's last message changed, not whether the message
        // was stored.
        return z
    }
}
