/*
 * Runs one of three checks against an owner collection, selected by kind. Kind 0 answers a
 * listener with either a disposed error or an empty list, depending on owner.d(). Kinds 1 and 2
 * cast the item to a group channel and hand it to matchesChannel.
 */
package app.channel.sync

import com.sendbird.android.exception.SendbirdException

/**
 * | kind | operation |
 * |------|-----------------------------------------------------------------------|
 * | 0 | koleksiyon atılmışsa hata, değilse boş liste bildirir |
 * | 1 | kanalın koleksiyon filtresine uyup uymadığı |
 * | 2 | kanalın koleksiyonda bulunup bulunmadığı |
 * |------|-----------------------------------------------------------------------|
 */
class ChannelPredicate(
    private val owner: uj.v0_2,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(item: Any?): Any {
        when (kind) {
            0 -> {
                val listener = item as wj.l_2
                if (owner.d()) {
                    listener.a(null, SendbirdException("Collection has been disposed.", 800600))
                } else {
                    listener.a(emptyList(), null)
                }
                return Unit
            }
            1 -> return matchesChannel(channel = item as sj.c0_2)
            else -> return matchesChannel(channel = item as sj.c0_2)
        }
    }

    /**
     * Kind 1 defers to the filter l. Every other kind checks membership in s while holding s's
     * lock, and invoke reaches that path only for kind 2. Returning from inside synchronized still
     * releases the lock.
     */
    fun matchesChannel(channel: sj.c0_2): Boolean {
        when (kind) {
            1 -> {
                return owner.l.a(channel)
            }
            else -> {
                synchronized(owner.s) { return owner.s.contains(channel) }
            }
        }
    }

}
