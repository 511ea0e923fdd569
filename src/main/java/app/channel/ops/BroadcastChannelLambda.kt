/*
 * Turns a mode and a channel into a one-argument function that tells a ChunkResetHandler the
 * channel's message chunk is about to be reset.
 */
package app.channel.ops

import app.channel.BaseChannel

class BroadcastChannelLambda(
    private val mode: Int,
    private val channel: BaseChannel
) : (ChunkResetHandler) -> Unit {
    /**
     * Modes 0 and 1 both notify the handler, and any other mode does nothing.
     */
    fun broadcast(e: ChunkResetHandler): Unit = when (mode) {
        0 -> e.onBeforeResetMessageChunk(channel)
        1 -> e.onBeforeResetMessageChunk(channel)
        else -> Unit
    }

    override operator fun invoke(p1: ChunkResetHandler): Unit = broadcast(e = p1)
}
