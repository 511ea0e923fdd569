/*
 * Clears a group channel's message chunk by calling resetMessageChunk(null), and modes 0 and 1 do
 * the same thing.
 */
package app.channel.ops

import app.channel.GroupChannel

class ClearChannelLambda(
    private val mode: Int
) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        when (mode) {
            0 -> channel.resetMessageChunk(null)
            else -> channel.resetMessageChunk(null)
        }
    }

    companion object {
        @JvmField
        val itemClearer: (GroupChannel) -> Unit = ClearChannelLambda(mode = 0)

        @JvmField
        val groupClearer: (GroupChannel) -> Unit = ClearChannelLambda(mode = 1)
    }
}
