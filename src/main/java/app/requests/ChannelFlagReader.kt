/*
 * Reads one nullable flag of a MessageListRequest: kind 0 gives checkingContinuousMessages, any
 * other kind checkingHasNext.
 */
package app.requests

class ChannelFlagReader(val flags: MessageListRequest, val kind: Int) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return if (this.kind != 0) flags.checkingHasNext else flags.checkingContinuousMessages
    }
}
