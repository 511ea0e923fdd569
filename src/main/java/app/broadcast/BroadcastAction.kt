/*
 * Delivers one channel event to a listener: invoke casts its argument to the handler type the kind
 * needs and calls one method, so kind 0 is a join, 4 a leave, 1 a sender event and any unlisted
 * kind onSenderAction.
 */
package app.broadcast

import handler.BaseChannelHandler
import handlers.OpenChannelHandler
import app.channel.BaseChannel
import app.channel.OpenChannel
import user.EventUser
import user.Sender

internal class BroadcastAction(@JvmField val channel: BaseChannel, @JvmField val sender: Sender, @JvmField val kind:Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(kind) {
            // Kinds 0 and 4 also need sender to be an EventUser, else the cast throws.
            0 -> (it as BaseChannelHandler).onMemberJoined(channel, sender as EventUser)
            1 -> (it as BaseChannelHandler).onSenderEvent(channel, sender)
            // Kinds 2 and 3 (a user entered or exited an open channel) need an open-channel listener.
            2 -> (it as OpenChannelHandler).onUserEntered(channel as OpenChannel, sender)
            3 -> (it as OpenChannelHandler).onUserExited(channel as OpenChannel, sender)
            4 -> (it as BaseChannelHandler).onMemberLeft(channel, sender as EventUser)
            else -> (it as BaseChannelHandler).onSenderAction(channel, sender)
        }
    }
}
