/*
 * Handles collection events for one channel object, with the behaviour fixed by the kind given at
 * construction. invoke casts each event to the type its kind expects and sends it to one of three
 * places: group-channel updates go to handleChannelUpdate, collection handlers go to
 * rejectIfInitialized, and result listeners are answered from the channel's c() state. Kind 0
 * refreshes the channel through M and runs the follow-up steps only when membership is still
 * JOINED. Kind 1 removes cached messages older than the channel's offset and reports them. An
 * event of the wrong type makes the cast throw ClassCastException.
 */
package app.channel.sync

import com.sendbird.android.exception.SendbirdException
import java.util.TreeSet

/**
 * Koleksiyon olaylarını türe göre işleyen lambda:
 *  - kind == 0 → kanal değişikliklerinin denetimi (`checkChanges`)
 *  - kind == 1 → mesaj ofseti değişince eski mesajların önbellekten çıkarılması
 *  - kind == 2, 3 → yinelenen başlatmanın reddi
 *  - kind == 4 → etkin koleksiyon için işleyicinin bırakılması
 *  - diğer → koleksiyon durumuna göre sonuç bildirimi
 */
class ChannelCheckAction(
    private val channel: uj.v_2,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Every kind other than 0 takes the offset-pruning branch, but invoke reaches this method only
     * for kinds 0 and 1.
     */
    fun handleChannelUpdate(groupChannel: sj.c0_2) {
        when (kind) {
            0 -> {
                ik.h_2.c(">> ${channel.C()}::checkChanges(), memberState: ${groupChannel.T}, unsafe: ${channel.B}")
                val state = groupChannel.T
                // A member state other than JOINED skips the refresh and instead passes a w_2
                // built from the channel and group channel to ol.e_2.a.
                if (state == vm.e_2.JOINED) {
                    channel.M(uj.x_2.CHANNEL_CHANGELOG, uj.y_2.b)
                    ik.h_2.c(">> ${channel.C()}::checkChanges(), memberState after refresh: ${groupChannel.T}")
                    // The state is read again instead of reusing the local value, because the log
                    // above shows it can differ after M. Only a channel that is still JOINED goes
                    // on to N, gap filling and w.
                    if (groupChannel.T == vm.e_2.JOINED) {
                        channel.N()
                        ik.h_2.b("internalCheckHugeGapAndFillGap(). cachedMessages size=${(channel.t.d as TreeSet<*>).size}, hasNext: ${channel.z}, prefetchMessagesOnReconnect: ${channel.p}")
                        // U1 runs only when f1 on channel.x.a and channel.e() are both true. It is
                        // given channel.x and a uj.i_2 built from the channel and 1.
                        if (com.bumptech.glide.c_2.f1(channel.x.a) && channel.e()) {
                            com.bumptech.glide.c_2.U1(channel.x, uj.i_2(channel, 1))
                        }
                        // When B is set, w runs last, after the gap-fill step.
                        if (channel.B) channel.w()
                    }
                } else {
                    ol.e_2.a(androidx.navigation.compose.w_2(15, channel, groupChannel), channel)
                }
            }
            else -> {
                ik.h_2.b("onMessageOffsetTimestampChanged. offset: ${groupChannel.v()}")
                val cache = channel.t
                val offset = groupChannel.v()
                // The filter and the removal run under the cache's lock, so code that also locks
                // the cache cannot see the set between the two steps. For example, with an offset
                // of 100 and cached t values 90 and 100, only 90 is removed because the comparison
                // is strict.
                val removed = synchronized(cache) {
                    @Suppress("UNCHECKED_CAST")
                    val cached = cache.d as TreeSet<pl.f_2>
                    val older = cached.filter { it.t < offset }
                    cached.removeAll(older)
                    older
                }
                // The removed messages are reported even when the list is empty.
                channel.K(uj.x_2.EVENT_CHANNEL_CHANGED, removed, true)
            }
        }
    }

    /**
     * Both b and a receive the same already-initialized error, code 800100, with a null result.
     */
    fun rejectIfInitialized(collectionHandler: zm.i_2) {
        collectionHandler.b(null, SendbirdException(channel.C() + " is already initialized.", 800100))
        collectionHandler.a(null, SendbirdException(channel.C() + " is already initialized.", 800100))
    }

    override fun invoke(event: Any?) {
        when (kind) {
            0, 1 -> handleChannelUpdate(groupChannel = event as sj.c0_2)
            2, 3 -> rejectIfInitialized(collectionHandler = event as zm.i_2)
            4 -> {
                event as uj.v_2
                // The cast only checks the event's type. The release acts on channel.D, and only
                // when e() is true.
                if (channel.e()) ol.e_2.a(ChannelFunctions.RELEASE_CHANNEL, channel.D)
            }
            else -> {
                val c = event as wj.c_2
                // States before full initialization get code 800100 and a disposed collection gets
                // code 800600. Every other state gets an empty list with no error.
                when (channel.c()) {
                    ek.b_2.CREATED,
                    ek.b_2.INITIALIZE_STARTED,
                    ek.b_2.INITIALIZED_CACHE -> {
                        val error = SendbirdException("Collection has not been initialized.", 800100)
                        (c as zm.b_2).a(null, error)
                    }
                    ek.b_2.DISPOSED -> {
                        val error = SendbirdException("Collection has been disposed.", 800600)
                        (c as zm.b_2).a(null, error)
                    }
                    else -> (c as zm.b_2).a(emptyList(), null)
                }
            }
        }
    }
}
