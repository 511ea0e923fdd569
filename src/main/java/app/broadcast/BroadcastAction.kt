package app.broadcast

import checks.TypeChecks
import handler.BaseChannelHandler
import kotlin.jvm.internal.Intrinsics
import app.channel.BaseChannel
import user.EventUser
import user.Sender

internal class BroadcastAction(@JvmField val channel: BaseChannel, @JvmField val sender: Sender, @JvmField val kind:Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The listener must be a BaseChannelHandler or the cast throws; any unlisted kind goes to
        // onSenderAction.
        when(kind) {
            // Kinds 0 and 4 also need sender to be an EventUser.
            0 -> (it as BaseChannelHandler).onMemberJoined(channel, sender as EventUser)
            1 -> (it as BaseChannelHandler).onSenderEvent(channel, sender)
            2, 3 -> {
                // the open-channel receiver is always null here, so this always throws
                TypeChecks.checkType(it)
                Intrinsics.checkNotNullParameter(null, "\$this\$broadcastOpenChannel")
                throw NullPointerException()
            }
            4 -> (it as BaseChannelHandler).onMemberLeft(channel, sender as EventUser)
            else -> (it as BaseChannelHandler).onSenderAction(channel, sender)
        }
    }
}
