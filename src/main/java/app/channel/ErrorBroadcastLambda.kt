/*
 * When invoked with a ChannelErrorListener, passes the stored channel and exception to onError;
 * either value may be null, and each of the three type branches makes that same call.
 */
package app.channel

import com.sendbird.android.exception.SendbirdException
import handler.ChannelErrorListener

internal class ErrorBroadcastLambda(
    private val channelState: GroupChannel?,
    private val exception: SendbirdException?,
    private val type: Int
) : Function1<Any?, Any?> {
    private fun broadcast(listener: ChannelErrorListener) {
        when (type) {
            0 -> listener.onError(channelState, exception)
            1 -> listener.onError(channelState, exception)
            else -> listener.onError(channelState, exception)
        }
    }

    override fun invoke(p1: Any?): Any {
        // The argument must be a ChannelErrorListener or the cast throws.
        broadcast(p1 as ChannelErrorListener)
        return Unit
    }
}
