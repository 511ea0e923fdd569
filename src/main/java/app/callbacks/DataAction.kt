/*
 * Runs one of eleven zero-argument callbacks, chosen by kind, over four untyped captures that each
 * branch casts back to the types it needs. The constructor only stores the captures. invoke does
 * all the work. The branches do very different things. One refreshes cached state on a j0_2. One
 * swaps a composer's change list and reader around a nested call. Several delete or insert rows in
 * sendbird_message_table. One filters member search results. The last tests whether the first
 * visible entry matches a session. Kinds 1, 4, 5, 6 and the default return a value, and the rest
 * return Unit.
 */
package app.callbacks

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import com.galnotro.models_library.PrivacyPrefs
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import members.MemberSearch

/**
 * The meaning of source, target, extra and context depends only on kind. A capture of the wrong
 * type fails with ClassCastException only when invoke runs, not at construction.
 */
class DataAction(
    val source: Any?,
    val target: Any?,
    val extra: Any?,
    val context: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Used for kind 0. It stores targetValue as target and state as extra, swapping them relative
     * to the primary constructor's order, which is the layout the kind 0 branch casts.
     */
    constructor(initialValue: Number, state: j0_2, targetValue: Number, spec: i0_2) :
        this(initialValue, targetValue, state, spec, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = extra as j0_2
                // Nothing happens unless the stored pair differs from the captured pair. The
                // comparison uses equals, so Int 1 and Double 1.0 count as different.
                if (source != state.a || target != state.b) {
                    val spec = context as i0_2
                    // The pair is stored before e is recomputed, so a second invoke with the same
                    // values does nothing.
                    state.a = source
                    state.b = target
                    val converter = state.c
                    state.e = k1_2(spec, converter, source, target, null)
                    state.i.b.value = true
                    state.f = false
                    state.g = true
                }
            }
            1 -> {
                val item = j0.h1_2(source as j0.i1_2, extra as n_2, context as Function1<Any?, Unit>)
                item.b = target as n2.b_2
                return item
            }
            2 -> {
                val composer = source as m0.q_2
                val changeListWriter = composer.L
                val changeList = target as n0.a_2
                val reader = extra as m0.o2_2
                // Each previous value is read before it is overwritten, so the nested finally
                // blocks can put every field back in reverse order even when the nested call
                // throws.
                val previousChangeList = changeListWriter.b
                // Temporarily swap in the given change list and reader, restoring them afterwards
                try {
                    changeListWriter.b = changeList
                    val previousReader = composer.F
                    val previousNodeCounts = composer.n
                    val previousProviderUpdates = composer.u
                    // n and u are null for the duration of the nested call and restored
                    // afterwards.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = reader
                        val previousImplicitRoot = changeListWriter.e
                        try {
                            // e stays false only around the nested call; the innermost finally
                            // restores it first.
                            changeListWriter.e = false
                            m0.q_2.b(composer, null, null)
                        } finally {
                            changeListWriter.e = previousImplicitRoot
                        }
                    } finally {
                        composer.F = previousReader
                        composer.n = previousNodeCounts
                        composer.u = previousProviderUpdates
                    }
                } finally {
                    changeListWriter.b = previousChangeList
                }
            }
            3 -> (source as q2.q_2).e(target as () -> Unit, extra as q2.p_2, context as n2.l_2)
            4 -> {
                val messageIds = source as List<*>
                val channelUrl = extra as String
                val messageDao = context as kk.s_2
                val deleted = target as Ref.IntRef
                // Each id is deleted with its own statement. The count is added to the caller's
                // IntRef, so the caller sees the running total as well. Example: ids [5, 7] where
                // only 5 exists add 1 + 0, so a counter starting at 0 returns 1. An empty list
                // returns the counter unchanged.
                for (messageId in messageIds) {
                    // Going through Number accepts Int or Long ids; any other element type throws
                    // ClassCastException.
                    val id = (messageId as Number).toLong()
                    val whereArgs = arrayOf(channelUrl, id.toString())
                    val count = messageDao.a.delete(
                        "sendbird_message_table",
                        "channel_url = ? AND message_id = ?",
                        whereArgs
                    )
                    ik.h_2.e(ik.i_2.DB, "deleteAllByIds(). [$id] affectedRows : $count")
                    deleted.element += count
                }
                return deleted.element
            }
            5 -> {
                val messageDao = source as kk.s_2
                val channelUrl = target as String
                val message = extra as pl.f_2
                // Before inserting, c receives a where clause for rows in this channel with the
                // message's request id whose sending_status is not SUCCEEDED.
                messageDao.c(
                    "sendbird_message_table",
                    "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
                    arrayOf(channelUrl, message.s(), pl.m0_2.SUCCEEDED.value)
                )
                // On a constraint violation, w is called with the message and channel, and its
                // result becomes the row id.
                val rowId = try {
                    messageDao.a.insertOrThrow("sendbird_message_table", null, context as ContentValues)
                } catch (e: SQLiteConstraintException) {
                    messageDao.w(message, channelUrl)
                }
                // Child messages are only touched when the row id is not -1 and v() holds for the
                // message.
                if (rowId != -1L && message.v()) {
                    val parentChannelUrl = message.p
                    ik.h_2.e(
                        ik.i_2.DB,
                        "updateParentMessageInChildMessage, channelUrl: $parentChannelUrl, parent messageId: ${message.m()}"
                    )
                    val whereArgs = arrayOf(parentChannelUrl, message.n.toString())
                    val cursor = messageDao.b.query(
                        "sendbird_message_table", ek.a_2.b,
                        "channel_url = ? AND parent_message_id = ?", whereArgs, null, null, null
                    )
                    // Propagate the parent message into every stored child message
                    cursor?.use {
                        // For an empty cursor isAfterLast is already true, so neither the move nor
                        // the loop runs; use closes the cursor in all cases.
                        if (!it.isAfterLast) {
                            it.moveToFirst()
                        }
                        while (!it.isAfterLast) {
                            // Rows that t returns as null are skipped. Each other child receives
                            // the parent through a() and is written back with w under the parent
                            // channel.
                            val child = messageDao.t(it)
                            if (child != null) {
                                child.a(message)
                                messageDao.w(child, parentChannelUrl)
                            }
                            it.moveToNext()
                        }
                    }
                }
                return rowId
            }
            6 -> {
                val messageIds = source as List<*>
                val channelUrl = extra as String
                val messageDao = context as kk.l0_2
                val deleted = target as Ref.IntRef
                // Uses the same per-id deletion as kind 4, but through kk.l0_2's c, adding its
                // result to the shared counter without logging.
                val iterator = messageIds.iterator()
                while (iterator.hasNext()) {
                    val whereArgs = arrayOf(channelUrl, (iterator.next() as Number).toLong().toString())
                    deleted.element += messageDao.c("sendbird_message_table", "channel_url = ? AND message_id = ?", whereArgs)
                }
                return deleted.element
            }
            7 -> {
                val selections = source as HashMap<Any?, MutableState<Boolean>>
                // Filter by name unless every entry is already selected; otherwise clear the selection
                if (!selections.values.all { it.value }) {
                    val search = target as MemberSearch
                    // Results are cleared before the null check, so a null member list leaves them
                    // empty.
                    search.results.clear()
                    val members = (extra as State<List<Member>?>).value
                    if (members != null) {
                        val query = context as MutableState<String>
                        val matches = ArrayList<Member>()
                        for (member in members) {
                            val fullName = member.fullName
                            // Matching ignores case. Members with a null fullName never match. An
                            // empty query matches every member with a name. Example: query "an"
                            // matches "Anna".
                            if (fullName != null && fullName.lowercase().contains(query.value, ignoreCase = true)) {
                                matches.add(member)
                            }
                        }
                        search.results.addAll(matches)
                        for (member in matches) {
                            // Matches with no entry in selections are still listed but not
                            // selected. Entries for members that do not match keep their current
                            // value.
                            val selected = selections[member.id] ?: continue
                            selected.value = true
                        }
                    }
                    return Unit
                }
                (target as MemberSearch).results.clear()
                for (selected in selections.values) {
                    selected.value = false
                }
            }
            8 -> {
                val privacyState = target as MutableState<PrivacyPrefs?>
                // When local prefs exist and the loaded data is non-null and different, only the
                // context flag is set and p() is skipped. Otherwise p() is called on source,
                // including when local prefs are null.
                if (privacyState.value != null) {
                    val savedState = extra as State<RepositoryDataState<*>>
                    if (savedState.value.data != null && savedState.value.data != privacyState.value) {
                        (context as MutableState<Boolean>).value = true
                        return Unit
                    }
                }
                (source as c7.f0_2).p()
            }
            9 -> {
                val scope = source as rp.z_2
                val onComplete = target as () -> Unit
                val text = extra as String
                val appContext = context as Context
                rp.a0_2.N(scope, null, 0, wn.h_2(appContext, text, null, onComplete), 3)
            }
            else -> {
                val sessions = (target as State<List<Session>?>).value
                // Only the first session counts; a null or empty list gives a null id.
                val sessionId = sessions?.firstOrNull()?.id
                val firstVisible = ((source as z.g0_2).j() as z.w_2).g.firstOrNull() as z.l_2?
                val key = if (firstVisible != null) (firstVisible as z.x_2).j else null
                // A key that is not a String becomes null, so it cannot equal a non-null session
                // id.
                val visibleKey = key as? String
                var matches = false
                // Example: no sessions, extra flag true and a search state with null data returns
                // true. A session id "a" with visible key "b" returns false.
                if (sessionId != null) {
                    matches = sessionId == visibleKey
                } else if ((extra as State<Boolean>).value) {
                    val searchState = (context as State<RepositoryDataState<*>?>).value
                    if ((searchState?.data as Search?) == null) {
                        matches = true
                    }
                }
                return matches
            }
        }
        return Unit
    }
}
