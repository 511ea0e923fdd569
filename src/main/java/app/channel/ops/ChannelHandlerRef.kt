/*
 * Exposes ChannelManager.newChannelInstance as a function value that takes a channel type and a
 * JSON object and returns the new instance.
 */
package app.channel.ops

import app.broadcast.ChannelManager
import app.channel.ChannelType
import app.json.JsonObject2

class ChannelHandlerRef(
    private val receiver: ChannelManager
) : (ChannelType, JsonObject2) -> Any? {
    override fun invoke(p1: ChannelType, p2: JsonObject2): Any? = receiver.newChannelInstance(p1, p2)
}
