/*
 * Provides eight shared instances of one function class, each of which routes its argument by
 * kind. Kinds 0, 2 and 5 turn a group channel into its model through resolve, kind 3 reads the
 * channel's z, and kind 7 tests whether a message is a pl.q0_2. The remaining kinds have side
 * effects and return Unit. Each branch casts its argument directly, so a caller must pass the type
 * that its instance's kind expects.
 */
package app.channel.sync

import com.sendbird.android.exception.SendbirdException

/**
 * Türe göre çalışan, sabit örnekler olarak paylaşılan tek parametreli işlevler.
 */
class ChannelFunctions(private val kind: Int) : (Any?) -> Any? {

    companion object {
        @JvmField val TO_CHANNEL_MODEL = ChannelFunctions(0)
        @JvmField val DISPOSE_COLLECTION = ChannelFunctions(1)
        @JvmField val TO_CHANNEL_MODEL_ALT = ChannelFunctions(2)
        @JvmField val CHANNEL_VALUE = ChannelFunctions(3)
        @JvmField val RELEASE_CHANNEL = ChannelFunctions(4)
        @JvmField val TO_CHANNEL_MODEL_QUEUE = ChannelFunctions(5)
        @JvmField val INVOKE_WITH_NULL = ChannelFunctions(6)
        @JvmField val IS_QUERY_SOURCE = ChannelFunctions(7)
    }

    /**
     * Kinds 0, 2 and 5 all share this path, so each gets its model the same way, through u on the
     * channel.
     */
    fun resolve(receiver: sj.c0_2): kk.o_2 =
            receiver.u()

    override fun invoke(channel: Any?): Any? {
        when (kind) {

            0, 2, 5 -> return resolve(channel as sj.c0_2)

            // Both callbacks receive the disposed error, code 800600, with no result.
            1 -> {
                val handler = channel as zm.i_2
                handler.b(null, SendbirdException("Collection has been disposed.", 800600))
                handler.a(null, SendbirdException("Collection has been disposed.", 800600))
                return Unit
            }

            3 -> {
                val groupChannel = channel as sj.c0_2
                return groupChannel.z
            }

            // Nothing happens when the manager's o is null. Otherwise y runs on the collection
            // first, and then h receives that collection's o.
            4 -> {
                val handler = channel as wj.b_2
                val manager = (handler as zm.g_2).a
                val messageCollection = manager.o
                if (messageCollection != null) {
                    messageCollection.y()
                    manager.h(messageCollection.o)
                }
                return Unit
            }

            // Here the argument is itself a function. It is called with null and its result is
            // dropped.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val block = channel as (Any?) -> Any?
                block.invoke(null)
                return Unit
            }

            else -> {
                val message = channel as pl.f_2
                return message is pl.q0_2
            }
        }
    }
}
