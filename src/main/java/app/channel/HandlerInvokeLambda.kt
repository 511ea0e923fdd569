/*
 * Stateless callbacks selected by type. Types 0, 1, 3 and 4 call ChannelEventListener.onComplete
 * with a null exception and return Unit. Type 2 returns the values of a map argument as a new
 * list.
 */
package app.channel

import handler.ChannelEventListener

internal class HandlerInvokeLambda(private val type: Int) : Function1<Any?, Any?> {

    private fun broadcast(listener: ChannelEventListener) {
        listener.onComplete(null)
    }

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0, 1, 3 -> {
                broadcast(p1 as ChannelEventListener)
                Unit
            }

            2 -> (p1 as Map<*, *>).values.toList()
            else -> {
                broadcast(p1 as ChannelEventListener)
                Unit
            }
        }
    }

    /**
     * Each instance holds only its type and no other state, so one object per type can be reused;
     * ResponseHandler uses INSTANCE_TYPE_0.
     */
    companion object {
        val INSTANCE_TYPE_0 = HandlerInvokeLambda(0)
        val INSTANCE_TYPE_1 = HandlerInvokeLambda(1)
        val INSTANCE_TYPE_2 = HandlerInvokeLambda(2)
        val INSTANCE_TYPE_3 = HandlerInvokeLambda(3)
        val INSTANCE_TYPE_4 = HandlerInvokeLambda(4)
    }
}
