/*
 * Packs many unrelated one-argument callbacks into one class: each instance stores an integer kind
 * and three untyped slots. The Function1 invoke switches on kind, casts its argument and the
 * slots, and either handles the case inline or forwards to a typed overload. The overloads cover
 * list scopes, text input, boolean toggles, invitation broadcasts, group channel updates and
 * view-model holders. Each overload switches on kind again, so a kind must match both its dispatch
 * case and the branch the overload expects. The slots are vals set once in a constructor, so
 * mutable state lives only in the objects they point to, such as Ref holders and state objects.
 */
package app.channel.sync

import android.content.Context
import app.chat3.ChatViewModelHolder
import com.sendbird.android.exception.SendbirdException
import com.galnotro.chat_library.ui.toWEFChannel
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Session
import core.CoroutineErrors
import app.core.DateFormats
import app.filter.EventContentRenderer
import app.meetingrequest.BilateralSharedState
import app.meetingrequest.IndexedItemContent
import app.bravivan.BraviVanViewModel
import bravivan.MapKeyLambda
import app.meetingrequest.SearchResultsItemLambda
import app.events.screens.ListItemMapper
import app.compose3.ListContentLambda
import app.participants.MemberActionFactory
import app.participants.MemberIdProperty
import app.notifications.LazyListBuilder
import notifications.NotificationHeaders
import notifications.NotificationKeys
import notifications.NotificationRowHolder
import participants.MarkParticipantTask
import participants.ParticipantKeys
import participants.Participants
import permissions.PermissionRequests
import search.SearchListKeys
import search.SearchStatus
import search.SearchStore
import search.SearchViewModel
import app.session.ui.MemberMapper
import app.session.ui.SessionStreamPlayer
import app.session.ui.SessionViewModelFactory
import app.detail.ui.SessionLazyList
import app.forum.ui.SnackBarLauncher
import app.ui.components.ConstraintSetLambda
import app.ui.components.EventItem
import app.ui.components.EventItemType
import suggestions.SearchListener
import suggestions.SearchQuery
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Shared one-argument callback; [kind] selects which body runs. */
class ChatLambda : Lambda<Any?>, Function1<Any?, Any?> {
    
    /**
     * Picks the branch in every when below; values 0 to 28 have explicit cases in invoke(Any?),
     * and any other value falls to its last branch.
     */
    @JvmField
    val kind: Int
    
    /**
     * The three slots hold objects whose types differ per kind; branches cast them on use, so a
     * slot of the wrong type throws ClassCastException when the callback runs, not at
     * construction.
     */
    @JvmField
    val first: Any?
    
    @JvmField
    val second: Any?
    
    @JvmField
    val third: Any?

    constructor(kind: Int, first: Serializable?, third: Any?, second: Any?) : super(1)
    
    {
        // This constructor lists third before second, yet assigns each to the field of the same
        // name, so callers must pass them in that order.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This constructor takes the slots in field order and kind last.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Types third as a nullable String and second as m0.g1_2, and like the first constructor takes
     * third before second.
     */
    constructor(first: Any?, third: String?, second: m0.g1_2, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Handles text for kind 14 and, through the dispatch case for kind 24, the else branch.
     */
    fun invoke(text: String) {
        when (kind) {
            14 -> {
                val searchEnabled = second as m0.g1_2
                // While the state in second holds false, kind 14 does nothing: no status change,
                // no stored query and no search.
                if (searchEnabled.value as Boolean) {
                    SearchStore.get().status.update(SearchStatus.SEARCH_ACTIVE)
                    val query = third as m0.g1_2
                    // The search then runs on the value read back from the query state just after
                    // text is stored in it.
                    query.value = text
                    (first as SearchViewModel).search(query.value as String)
                }
            }
            else -> {
                // Empty text becomes null, so the listener only hears non-empty queries; the state
                // in second is set either way. E.g. clearing the field stores "" but sends no
                // SearchQuery.
                val query = if (text.length > 0) text else null
                if (query != null) {
                    // A null listener skips the callback without error; the String in third
                    // becomes the source of the SearchQuery.
                    val listener = first as SearchListener?
                    val source = third as String?
                    if (listener != null) listener.onSearch(SearchQuery(query, source))
                }
                (second as m0.g1_2).value = text
            }
        }
    }

    /**
     * Fills a list scope for kinds 11, 12, 13, 15, 16, 19, 20, 23, 26 and, through else, 28. Each
     * branch casts the scope to z.h_2 and calls Y with the list's size followed by mappers and an
     * item renderer that all read the same list, so the count and the per-index lambdas stay
     * consistent.
     */
    fun invoke(scope: z.y_2) {
        when (kind) {
            // Kind 11 passes the page-state map and the view model through to each search result
            // item.
            11 -> {
                val list = first as List<*>
                val pageStates = second as HashMap<*, *>
                val viewModel = third as BraviVanViewModel
                (scope as z.h_2).Y(list.size, IndexedItemContent(1, list, MapKeyLambda.MAP_DATA), ListContentLambda(list, 18), 
                    u0.d_2(-1091073711, SearchResultsItemLambda(list, pageStates, list, viewModel), true))
            }
            12 -> {
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, IndexedItemContent(2, list, MapKeyLambda.MAP_POI), ListContentLambda(list, 19), 
                    u0.d_2(-1091073711, EventContentRenderer(list, list, second as Function1<*, *>, 1), true))
                // The shared-state entry is added after the items only when the state in third is
                // exactly true; false or null adds nothing.
                if ((third as m0.p3_2).value == true) {
                    z.y_2.a(scope, BilateralSharedState.sharedState)
                }
            }
            // Kind 13 requires an ArrayList in first, not just any List.
            13 -> {
                val list = first as ArrayList<*>
                (scope as z.h_2).Y(list.size, null, ListContentLambda(list, 22), 
                    u0.d_2(-1091073711, SearchResultsItemLambda(list, list, second as Function1<*, *>, third as SnackBarLauncher, 2), true))
            }
            15 -> {
                val list = first as List<*>
                // Kind 15 formats its rows with the DateTimeFormatter from second.
                val formatter = second as DateTimeFormatter
                (scope as z.h_2).Y(list.size, ListItemMapper(12, list, SearchListKeys.ITEM_KEY), 
                    ListItemMapper(13, list, SearchListKeys.CONTENT_TYPE), 
                    u0.d_2(-632812321, EventContentRenderer(list, formatter, third as Function1<*, *>, 5), true))
            }
            16 -> {
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, ListItemMapper(14, list, MemberIdProperty.ITEM_KEY), 
                    ListItemMapper(15, list, MemberActionFactory.NULL_ACTION), 
                    u0.d_2(-632812321, EventContentRenderer(list, second as rp.z_2, third as c7.r_2, 6), true))
            }
            19 -> {
                // Kind 19 renders two independent sections, each with its header written before
                // its rows; an empty list emits neither header nor rows, so with both empty the
                // scope is untouched.
                val notificationList = first as List<*>
                if (notificationList.isNotEmpty()) {
                    z.y_2.a(scope, NotificationHeaders.FIRST)
                    (scope as z.h_2).Y(notificationList.size, IndexedItemContent(6, notificationList, NotificationKeys.FIRST), 
                        ListContentLambda(notificationList, 29), 
                        u0.d_2(-1091073711, NotificationRowHolder(notificationList, third as c7.r_2, 0), true))
                }
                // The second section uses LazyListBuilder and row-holder variant 1 but shares the
                // callback in third with the first section.
                val notificationList1 = second as List<*>
                if (notificationList1.isNotEmpty()) {
                    z.y_2.a(scope, NotificationHeaders.SECOND)
                    (scope as z.h_2).Y(notificationList1.size, IndexedItemContent(7, notificationList1, NotificationKeys.SECOND), 
                        LazyListBuilder(notificationList1, 0), 
                        u0.d_2(-1091073711, NotificationRowHolder(notificationList1, third as c7.r_2, 1), true))
                }
            }
            20 -> {
                // Kind 20 passes no key mapper, only a content-type mapper.
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, null, ListItemMapper(22, list, ParticipantKeys.CONTENT_TYPE), 
                    u0.d_2(-632812321, EventContentRenderer(list, second as c7.r_2, third as SnackBarLauncher, 10), true))
            }
            23 -> {
                // The SearchListener in second may be null and is handed to each item as is.
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, null, LazyListBuilder(list, 12), 
                    u0.d_2(-1091073711, SearchResultsItemLambda(list, list, second as SearchListener?, third as Function1<*, *>, 4), true))
            }
            26 -> {
                // Kind 26 gives every row the same Session from second.
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, null, SessionLazyList(8, list, MemberMapper.ITEM_KEY), 
                    u0.d_2(-632812321, EventContentRenderer(list, second as Session, third as Function1<*, *>, 13), true))
            }
            else -> {
                // Dispatch reaches this branch only for kind 28; each row gets the date in second
                // and the state in third.
                val list = first as List<*>
                (scope as z.h_2).Y(list.size, null, SessionLazyList(12, list, ConstraintSetLambda.ITEM_KEY), 
                    u0.d_2(-632812321, EventContentRenderer(list, second as LocalDate, third as m0.g1_2, 14), true))
            }
        }
    }

    /**
     * Handles a boolean toggle for kinds 17, 18 and, through else, 21.
     */
    fun invoke(checked: Boolean) {
        when (kind) {
            // Kind 17 calls the two-argument callback in first with the result of vo.r_2.H0 over
            // the map's keys and the String in third, plus checked.
            17 -> {
                (first as Function2<Any?, Any?, Any?>).invoke(vo.r_2.H0((second as Map<*, *>).keys, third as String), checked)
            }
            // Kind 18 passes the negation of the current state in third; that state must hold a
            // non-null Boolean for the cast to succeed.
            18 -> PermissionRequests.update(!((third as m0.p3_2).value as Boolean), first as Context, second as b.m_2)
            else -> {
                // Kind 21: checking either sets the flag in third when the state in second is true
                // or marks the participant at once; unchecking instead hands MarkParticipantTask
                // with false to rp.a0_2.N together with CoroutineErrors.handler.
                if (checked) {
                    if ((second as m0.p3_2).value as Boolean) {
                        (third as m0.g1_2).value = true
                    } else {
                        Participants.viewModel().markParticipant((first as Participant).id)
                    }
                } else {
                    val viewModel = Participants.viewModel()
                    val id = (first as Participant).id
                    rp.a0_2.N(nm.d_2.z(viewModel), rp.i0_2.b.B(CoroutineErrors.handler), 0, 
                        MarkParticipantTask(id, false, viewModel, null), 2)
                }
            }
        }
    }

    /**
     * Serves kinds 5 and 6; in both, only a handler whose b is 0 does anything, and any other
     * value returns without effect.
     */
    fun onBroadcast(handler: ck.h0_2) {
        when (kind) {
            // Kind 5 reports a declined invitation for a single member, passing the channel and
            // that member.
            5 -> {
                val channel = first as sj.c0_2
                val user = second as vm.p_2
                val member = third as vm.b_2
                val evtHandler = handler as e_2
                when (evtHandler.b) {
                    0 -> {
                        val type = x_2.EVENT_USER_DECLINED_INVITATION
                        val multientryReceiver = h0_2(user, member)
                        g_2.a(evtHandler.c, type, multientryReceiver, 
                            channel, member)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Kind 6 reports a received invitation for the whole member list in third.
                val channel = first as sj.c0_2
                val user = second as vm.p_2
                val members = third as List<vm.b_2>
                val evtHandler = handler as e_2
                when (evtHandler.b) {
                    0 -> {
                        val type = x_2.EVENT_USER_RECEIVED_INVITATION
                        val entryReceiver = l0_2(user, members)
                        evtHandler.c.j(type, entryReceiver, channel)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Applies a group channel update for kinds 2, 4 and, through else, 8.
     */
    fun onGroupChannel(channel: sj.c0_2) {
        when (kind) {
            2 -> {
                if (channel.T == vm.e_2.NONE) {
                    (third as v_2).H(first as x_2, second as 
                        ol.m_2, channel.d)
                } else {
                    (third as v_2).I(first as 
                        x_2, second as ol.m_2)
                    if (channel.V == vm.f_2.MUTED) {
                        (third as v_2).v(vm.f_2.MUTED)
                    }
                }
            }
            4 -> {
                // Kind 4 logs the current and candidate chunks before trying J; only a true result
                // sets the shared BooleanRef, logs the merged chunk and calls ck.v_2.n, so a false
                // result leaves the flag as the caller set it.
                ik.h_2.e(ik.i_2.MESSAGE_SYNC, "currentChunk: ${channel.u()}, newMessageChunk: $first")
                if (channel.J(first as kk.o_2)) {
                    (second as Ref.BooleanRef).element = true
                    ik.h_2.e(ik.i_2.MESSAGE_SYNC, "mergedChunk: ${channel.u()}")
                    val messageSync = third as bk.p_2
                    ck.v_2.n(messageSync.b, messageSync.f)
                }
            }
            else -> {
                // Candidate chunks come from first; nothing further happens unless both context.e
                // and channel.h() are true, the two values logged next.
                val chunkList: List<kk.o_2> = (first as bk.q_2).c
                val context = channel.a
                ik.h_2.c("useLocalCaching: ${context.e.get()}, isMessageCacheSupported: ${channel.h()}, chunkList : $chunkList")
                if (context.e.get() && channel.h()) {
                    // With no current chunk, start defaults to Long.MAX_VALUE and end to 0, so
                    // nearly every chunk qualifies both ways. E.g. for a current span 100..200,
                    // chunk 50..150 is backward only, 150..250 forward only, and 50..250 both.
                    val start = channel.u()?.a ?: Long.MAX_VALUE
                    val end = channel.u()?.b ?: 0L
                    val mergeBackwardChunks = chunkList
                        .filter { it.a < start }.sortedWith(u1.p_2(9))
                    val mergeForwardChunks = chunkList
                        .filter { it.b > end }.sortedWith(u1.p_2(8))

                    // Older chunks are only merged when none of the newer ones could be.
                    if (mergeForwardChunks.count { channel.J(it) } > 0 || 
                        mergeBackwardChunks.count { channel.J(it) } > 0) {
                        // count calls J on every chunk of a list rather than stopping at the first
                        // success, and ck.v_2.n runs at most once per call.
                        ck.v_2.n((second as kk.h0_2).b, third as sj.f_2)
                    }
                }
            }
        }
    }

    /**
     * Serves kinds 0 and 1; nothing happens unless the handler is a ChatViewModelHolder.
     */
    fun onHandler(b: wj.b_2) {
        when (kind) {
            0 -> {
                if (b is ChatViewModelHolder) {
                    w0_2(first as x_2, second as 
                        ol.m_2)
                    third as String
                }
            }
            else -> {
                if (b is ChatViewModelHolder) {
                    // Kind 1 also requires third to be an sj.c0_2; null or another channel type
                    // skips both the w0_2 construction and the view-model update.
                    val channel = third as sj.f_2?
                    if (channel is sj.c0_2) {
                        w0_2(first as x_2, second as 
                            ol.m_2)
                        val channelView = b.viewModel
                        // The channel is converted with toWEFChannel before being stored as the
                        // holder's current channel.
                        channelView.currentChannel.value = channel.toWEFChannel()
                    }
                }
            }
        }
    }

    /**
     * Main entry point: casts value to the type each kind expects and handles it inline or
     * forwards to an overload. Every case returns Unit except 7, which returns a member, and 27,
     * which returns the new player view.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                onHandler(value as wj.b_2)
                return Unit
            }
            1 -> {
                onHandler(value as wj.b_2)
                return Unit
            }
            2 -> {
                onGroupChannel(value as sj.c0_2)
                return Unit
            }
            3 -> {
                val handler = value as wj.l_2
                // Kind 3 reports exactly one of list or error: a non-null error in the ObjectRef
                // wins, and the list in second is then not passed.
                val error = (first as Ref.ObjectRef<*>).element
                if (error != null) {
                    handler.a(null, error as SendbirdException)
                } else {
                    handler.a(second as List<sj.c0_2>, null)
                }
                return Unit
            }
            4 -> {
                onGroupChannel(value as sj.c0_2)
                return Unit
            }
            5 -> {
                onBroadcast((value) as ck.h0_2)
                return Unit
            }
            6 -> {
                onBroadcast((value) as ck.h0_2)
                return Unit
            }
            7 -> {
                val groupChannel = value as sj.c0_2
                // When the received user equals b of ck.v_2's a.j, the channel is set UNHIDDEN,
                // moved to INVITED unless already JOINED, and given the invitation time from third
                // when one is present.
                val receivedUser = (first as vm.b_2).b
                val channelManager = (second as ck.v_2).a.j
                if (channelManager?.b == receivedUser) {
                    groupChannel.A(sj.e0_2.UNHIDDEN)
                    if (groupChannel.T != vm.e_2.JOINED) {
                        groupChannel.D(vm.e_2.INVITED)
                    }
                    val invitedAt = (third as ck.f_2).l.value
                    if (invitedAt != null) {
                        groupChannel.I = invitedAt as Long
                    }
                }
                var hasMember = false
                var isJoinInProgress = false
                // Only the membership lookup runs under the channel lock; the calls after it run
                // outside it.
                synchronized(groupChannel) {
                    val memberMap = groupChannel.s_3
                    hasMember = bg.a_2.U0(sj.x_2(receivedUser, groupChannel, 1), memberMap) as Boolean
                }
                // When the user is not found and groupChannel.w is false, q is called with the
                // member from first and third's h before the lookup; both paths return the member
                // found by s, falling back to first.
                if (!hasMember && !groupChannel.w) {
                    groupChannel.q(first as vm.b_2, (third as ck.f_2).h)
                    val member = groupChannel.s(receivedUser)
                    return member ?: first
                } else {
                    val member = groupChannel.s(receivedUser)
                    if (member != null) {
                        // An existing member whose n is NONE is moved to INVITED; other states are
                        // left alone.
                        if (member.n == vm.e_2.NONE) {
                            isJoinInProgress = true
                        }
                        if (isJoinInProgress) {
                            member.n = vm.e_2.INVITED
                        }
                    }
                    val receivedMember = groupChannel.s(receivedUser)
                    return receivedMember ?: first
                }
            }
            8 -> {
                onGroupChannel(value as sj.c0_2)
                return Unit
            }
            9 -> {
                // Kind 9 adds each amount to the running total in first and reports it as a
                // fraction of the length in second: total 300 of 1200 gives 0.25, a length of 0 or
                // less gives -1, and a null length gives null.
                val intValue = (value as Number).toInt()
                (first as Ref.IntRef).element = first.element + intValue
                val contentLength = (second as Ref.ObjectRef<*>).element as Long?
                var result: Float? = null
                if (contentLength != null) {
                    result = if (contentLength > 0L) first.element.toFloat() / contentLength else -1f
                }
                (third as Function1<Any?, Any?>).invoke(result)
                return Unit
            }
            10 -> {
                // Kind 10 hands the list to the callback in first before showing the message in
                // third.
                val result = value as ArrayList<*>
                (first as Function1<ArrayList<*>, Unit>).invoke(result)
                (second as SnackBarLauncher).show((third) as String, 
                    j0.d5_2.Hidden)
                return Unit
            }
            11 -> {
                invoke(value as z.y_2)
                return Unit
            }
            12 -> {
                invoke(value as z.y_2)
                return Unit
            }
            13 -> {
                invoke(value as z.y_2)
                return Unit
            }
            14 -> {
                invoke((value) as String)
                return Unit
            }
            15 -> {
                invoke(value as z.y_2)
                return Unit
            }
            16 -> {
                invoke(value as z.y_2)
                return Unit
            }
            17 -> {
                invoke((value as Boolean))
                return Unit
            }
            18 -> {
                invoke((value as Boolean))
                return Unit
            }
            19 -> {
                invoke(value as z.y_2)
                return Unit
            }
            20 -> {
                invoke(value as z.y_2)
                return Unit
            }
            21 -> {
                invoke((value as Boolean))
                return Unit
            }
            22 -> {
                // Kind 22 rebuilds the date without zero padding, e.g. 2001-3-7, and parses it
                // with the ISO format for the pattern in third; the text in first changes only
                // when parsing yields a date, while the state in second always gets the new date.
                val dob = value as LocalDate
                val dobformat = third as String
                val format = DateFormats.getIsoDateFormat(dobformat)
                val date = format.parse("${dob.year}-${dob.monthValue}-${dob.dayOfMonth}")
                if (date != null) {
                    (first as Ref.ObjectRef<String>).element = 
                        DateFormats.getShortDateFormat(dobformat).format(date) ?: ""
                }
                (second as m0.g1_2).value = dob
                return Unit
            }
            23 -> {
                invoke(value as z.y_2)
                return Unit
            }
            24 -> {
                invoke((value) as String)
                return Unit
            }
            25 -> {
                val item = value as EventItem
                val actionType = EventItemType.Default
                // Kind 25: a Default item copies its text, null becoming empty, into the state in
                // third and calls d1.e_2.a with first; any other type goes to the optional
                // listener in second, and a null listener drops it.
                if (item.type == actionType) {
                    val state = third as m0.g1_2
                    state.value = item.text ?: ""
                    d1.e_2.a(first as d1.e_2)
                } else {
                    val listener = second as Function1<EventItem, Any?>?
                    if (listener != null) listener.invoke(item)
                }
                return Unit
            }
            26 -> {
                invoke(value as z.y_2)
                return Unit
            }
            27 -> {
                // Kind 27 creates a new player view on each call from the Context in first, wires
                // controller visibility to the state in third, and leaves the view without a
                // player when second is null.
                val playerView = b7.i0_2(first as Context)
                val player = second as SessionStreamPlayer?
                playerView.setControllerVisibilityListener(SessionViewModelFactory((third) as m0.g1_2))
                playerView.setShowBuffering(2)
                playerView.setResizeMode(0)
                playerView.setPlayer(if (player != null) player.player else null)
                playerView.setUseController(true)
                return playerView
            }
            28 -> {
                invoke(value as z.y_2)
                return Unit
            }
            else -> {
                // Reached for any kind outside 0 to 28. When first holds an Int larger than
                // holder.b.f, the difference n and "\n " go to pp.k_2.K0, whose result is appended
                // to third and stored in the state in second; e.g. 5 and 3 give n = 2. A null
                // first or a difference of zero or less leaves the state unchanged.
                run {
                    val holder = (value) as b2.d0_2
                    val extraChars: Int? = first as Int?
                    if (extraChars != null) {
                        val remaining = extraChars - holder.b.f
                        val n = if (remaining > 0) remaining else null
                        if (n != null) {
                            val end = (third as String) + pp.k_2.K0(n, "\n ")
                            (second as m0.g1_2).value = end
                        }
                    }
                }
                return Unit
            }
        }
    }


}
