/*
 * Each call casts both its argument and the captured target to the types its kind expects, so a
 * handler built with a kind whose target or argument has a different type fails with
 * ClassCastException. Kinds 1/7, 2/3, 18/19, 20/25 and 22/23 share a helper (onGroupChannel,
 * chunkFor, flowFor, the scope overload of invoke, onDataState) that branches on kind a second
 * time. The result is Unit for side-effect kinds, a Boolean for the comparison and key kinds, and
 * otherwise whatever the helper returns. Any kind with no case of its own, 8 among them, takes the
 * key-event branch at the end.
 */
package app.channel.sync

import bilateral.BilateralErrorAction
import bilateral.BilateralStartAction
import bilateral.BilateralViewModel
import com.sendbird.android.exception.SendbirdException
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import com.galnotro.models_library.Member
import common.CurrentEvent
import app.core.PeltedorEventListener
import contacts.ContactKey
import java.time.LocalTime
import kotlin.math.max
import listing.DataStateHandler
import listing.DataStateViewModel
import people.DelegatesErrorAction
import people.DelegatesStartAction
import app.meetingrequest.DelegatesViewModel
import people.PeopleSearchViewModel
import people.TimeFilterState
import people.TimeOption
import results.ResultsStateHandler
import results.ResultsViewModel

/**
 * A group of small callbacks; [kind] selects which one runs and [target] is the value it captured.
 */
class ChannelActionHandler(val kind: Int, val target: Any?) :
        Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 4 -> {
                // The argument is itself a callback: kind 0 calls it with target's a, while kind 4
                // passes it to target's d instead of calling it here.
                val callback = p1 as (Any?) -> Any?
                if (kind == 0) {
                    callback((target as ol.g_2).a)
                } else {
                    (target as ck.v_2).d(callback)
                }
                Unit
            }
            1, 7 -> {
                // onGroupChannel checks kind again, so kind 1 and kind 7 need different target
                // types.
                onGroupChannel(p1 as sj.c0_2)
                Unit
            }
            // Returns c.u() after logging; kind 3 also sets the sync's state first.
            2, 3 -> chunkFor(p1 as sj.c0_2)
            5 -> (p1 as uj.g_2).e != (target as vm.p_2).b
            6 -> {
                val channelEvent = target as ck.f_2
                (p1 as wj.a_2).e(channelEvent.e, channelEvent.f)
                Unit
            }
            9, 10, 12 -> {
                throw NullPointerException()
            }
            11 -> {
                val e = p1 as SendbirdException
                val client = target as gl.k_2
                // The ID is looked up in client.l using the current client.c, so a null client.c
                // or one with no entry in l leads only to the log line below.
                var webSocketId: String? = null
                val webSocket = client.c
                if (webSocket != null) {
                    webSocketId = client.l[webSocket] as String?
                }
                if (webSocketId == null) {
                    ik.h_2.c("onPongTimedOut(webSocket: " + client.c + "). Cannot find the webSocket ID.")
                } else {
                    // The work goes to client.e's execute rather than running inline, and carries
                    // the ID, the current value of client.f and the exception.
                    client.e.execute(gl.d_2(client, webSocketId, client.f.get(), e, 1))
                }
                Unit
            }
            13 -> {
                val groupChannel = p1 as sj.c0_2
                val user = target as vm.l_2
                // Yields null when groupChannel.s returns null for user.b, otherwise the result of
                // user.b(member).
                val member = groupChannel.s(user.b)
                if (member != null) user.b(member) else null
            }
            14 -> {
                (target as tp.s_2).i(p1 as Boolean)
                Unit
            }
            15 -> {
                val id = (p1 as Pair<*, *>).first as String
                // Only the first component of the pair is read, as the ID to load.
                val flow = (target as BilateralViewModel).repository.load(id)
                up.w_2(up.u_2(BilateralStartAction(2, null), flow), BilateralErrorAction(3, null))
            }
            16 -> {
                val time = p1 as LocalTime
                val hour = time.hour
                // Hour and minute are zero-padded to two digits: 9:05 gives hourText "09" and
                // timeText "09:05", and 14:30 gives "14:30".
                val hourText = if (hour >= 10) hour.toString() else "0$hour"
                val minute = time.minute
                val timeText = hourText + ":" + (if (minute >= 10) minute.toString() else "0$minute")
                (target as TimeFilterState).selectedTime = TimeOption(timeText, "Does not matter")
                Unit
            }
            // Two members count as equal here when their ids match, whatever their other fields
            // hold.
            17 -> (p1 as Member).id == (target as Member).id
            // flowFor ignores the string for kind 18 and uses it as the search text for kind 19.
            18, 19 -> flowFor(p1 as String)
            // The scope overload picks its result by kind and does not read the scope.
            20, 25 -> invoke(p1 as m0.o0_2)
            21 -> {
                p1 as String
                (target as BraviVanFragment).indoorMap
                Unit
            }
            22, 23 -> {
                // Kind 22 needs a DataStateViewModel target and kind 23 a ResultsViewModel target.
                onDataState(p1 as RepositoryDataState<*>)
                Unit
            }
            24 -> {
                val pair = p1 as Pair<*, *>
                (target as MutableMap<Any?, Any?>).put(pair.first, pair.second)
                Unit
            }
            26 -> (target as fo.g_2).h().invoke(p1) as up.h_2
            27 -> {
                val event = p1 as ho.p0_2
                // A null target drops the event without error.
                val listener = target as PeltedorEventListener?
                if (listener != null) {
                    listener.onEvent(event)
                }
                Unit
            }
            // Only the argument's id picks the rule: when key.id is null the fallbackIds are
            // compared, even if other.id is set.
            28 -> {
                val key = p1 as ContactKey
                val other = target as ContactKey
                // compare by id when there is one, otherwise by the fallback id
                if (key.id != null) {
                    key.id == other.id
                } else {
                    key.fallbackId == other.fallbackId
                }
            }
            else -> {
                // The result is true exactly when the key-code check against n1.a_2.i passes; the
                // action on target runs only when the second check on the event also passes.
                val keyEvent = (p1 as n1.b_2).a
                if (n1.a_2.a(androidx.compose.ui.input.key.a_2.a(keyEvent.keyCode), n1.a_2.i)) {
                    if (ze.e_2.t(androidx.compose.ui.input.key.a_2.b(keyEvent), 1)) {
                        d1.e_2.a(target as d1.e_2)
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Reached from kinds 20 and 25: kind 20 builds code 8 with a b5.q_2 target, and every other
     * kind builds code 9 with an eo.g_2 target.
     */
    fun invoke(scope: m0.o0_2): m0.n0_2 {
        return when (kind) {
            20 -> b.c_2(8, target as b5.q_2)
            else -> b.c_2(9, target as eo.g_2)
        }
    }

    /**
     * Both branches log and return c.u(); only kind 3 also moves the sync to RUNNING before
     * returning.
     */
    fun chunkFor(c: sj.c0_2): kk.o_2? {
        when (kind) {
            2 -> {
                val sync = target as bk.i_2
                ik.h_2.e(
                    ik.i_2.MESSAGE_SYNC,
                    "MessageChunkCreateSync:run. ${sync.f.g()}. " +
                        "chunk: ${c.u()}, super: ${c.w}, startingTs: ${sync.g}"
                )
                return c.u()
            }
            else -> {
                val sync = target as bk.j_2
                ik.h_2.e(
                    ik.i_2.MESSAGE_SYNC,
                    "MessageChunkExtendSync:run. ${sync.f.g()}. " +
                        "chunk: ${c.u()}, super: ${c.w}"
                )
                sync.a(bk.b_2.RUNNING)
                return c.u()
            }
        }
    }

    /**
     * Kind 18 ignores the text and loads the delegates of the view model's eventId; kind 19 runs a
     * people search.
     */
    fun flowFor(text: String): up.h_2 {
        when (kind) {
            18 -> {
                val viewModel = target as DelegatesViewModel
                val flow = viewModel.repository.loadForEvent(viewModel.eventId)
                return up.w_2(up.u_2(DelegatesStartAction(2, null), flow), DelegatesErrorAction(3, null))
            }
            else -> {
                val eventId = CurrentEvent.eventId
                val userId = CurrentUserManagement.getCurrentUser()?.id
                // The number of results already held is passed as the last search argument, for
                // example 20 when 20 results are present, and stays 0 when there is no state or no
                // data.
                var resultCount = 0
                // Blank text, or no current event or user, skips the search, clears isSearching
                // and returns up.g_2.a.
                return if (eventId != null && userId != null && !text.isBlank()) {
                    val viewModel = target as PeopleSearchViewModel
                    val state = viewModel.searchResults.d() as RepositoryDataState<*>?
                    if (state != null) {
                        val results = state.data as List<*>?
                        if (results != null) {
                            resultCount = results.size
                        }
                    }
                    viewModel.repository.search(eventId, userId, null, text, resultCount)
                } else {
                    (target as PeopleSearchViewModel).isSearching = false
                    up.g_2.a
                }
            }
        }
    }

    /**
     * Both branches pass the view model and the state into a new handler object and hand it to
     * rp.a0_2.N with a value derived from the view model.
     */
    fun onDataState(state: RepositoryDataState<*>) {
        when (kind) {
            22 -> {
                val viewModel = target as DataStateViewModel
                rp.a0_2.N(nm.d_2.z(viewModel), rp.i0_2.a, 0, DataStateHandler(viewModel, state, null), 2)
            }
            else -> {
                val viewModel = target as ResultsViewModel
                rp.a0_2.N(nm.d_2.z(viewModel), rp.i0_2.a, 0, ResultsStateHandler(viewModel, state, null), 2)
            }
        }
    }

    /**
     * Kind 1 logs and applies the target to c through c.z; kind 7 reads fields from the target's d
     * payload and may lower c.C.
     */
    fun onGroupChannel(c: sj.c0_2) {
        when (kind) {
            1 -> {
                ik.h_2.e(
                    ik.i_2.MESSAGE_SYNC,
                    "replace with new chunk. ${c.u()}"
                )
                c.z(target as kk.o_2)
            }
            else -> {
                val command = target as bl.y_2
                // A missing "silent" entry counts as false.
                val silent: Boolean = lk.a_2.k0(
                    command.d,
                    "silent",
                    false
                )
                val senderUserId: String? = lk.a_2.w0(
                    command.d,
                    "sender_id"
                )
                // A missing sender_id never counts as the current user's message.
                val isMyMessage: Boolean = senderUserId != null &&
                    senderUserId == qj.r_2.b()?.b

                ik.h_2.c("silent: $silent, senderId: $senderUserId")

                // Silent commands and the current user's own messages leave c unchanged.
                if (silent || isMyMessage) {
                    return
                }

                // A missing "message_created_at" yields -1, which the check below treats the same
                // as a zero or negative timestamp.
                val hasReadBeyondTs: Long = lk.a_2.s0(
                    command.d,
                    "message_created_at",
                    -1L
                )
                if (hasReadBeyondTs <= 0) {
                    return
                }
                ik.h_2.b(
                    "hasReadBeyondTs: $hasReadBeyondTs, myLastRead: ${c.K}"
                )
                // c.C drops by one, floored at 0, only when c.K is below the timestamp: C=3
                // becomes 2 and C=0 stays 0.
                if (c.K < hasReadBeyondTs) {
                    c.G(
                        max(
                            c.C - 1,
                            0
                        )
                    )
                }
            }
        }
    }
}
