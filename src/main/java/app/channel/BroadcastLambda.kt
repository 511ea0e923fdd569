/*
 * Runs one of four channel-state actions chosen by the int type, casting the single argument to
 * the type that action needs; a wrong argument type throws ClassCastException. Every branch
 * returns Unit.
 */
package app.channel

import app.broadcast.ChannelBuilder
import app.broadcast.ForwardingChannelHandler
import handler.BaseChannelHandler
import member.MemberState

internal class BroadcastLambda(
    private val channelState: GroupChannel,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val builder = p1 as ChannelBuilder
                builder.onChannelChanged(channelState)
            }

            1 -> {
                val globalHandler = p1 as BaseChannelHandler
                globalHandler.onChannelChanged(channelState)
            }

            2 -> {
                // Type 2 ignores the argument and recounts joined members from memberMap, matching
                // state against JOINED by identity.
                channelState.joinedMemberCount =
                    channelState.memberMap.values.count { member -> member.state === MemberState.JOINED }
            }

            else -> {
                val channelHandler = p1 as ForwardingChannelHandler
                channelHandler.onChannelSynced(channelState)
            }
        }

        return Unit
    }
}
