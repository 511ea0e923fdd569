/*
 * Runs one of two deferred actions, chosen by the constructor used. The first puts a list of story
 * groups into a BatchMessageTask's presenter and schedules a group selection. The second builds a
 * SQLite query over the local channel table from a ChannelListQuery's filters and appends the
 * group channels it reads to a list the caller supplies. Each constructor sets kind, and invoke
 * casts target, holder and value back to the types that constructor took, so the fields are only
 * meaningful together for one kind.
 */
package app.peltedor.ui2

import android.database.sqlite.SQLiteQueryBuilder
import android.os.Handler
import android.os.Looper
import app.channel.ChannelType
import app.channel.GroupChannel
import com.appsamurai.peltedor.PlayMode
import com.appsamurai.peltedor.storylypresenter.PeltedorDialogFragment
import com.sendbird.android.exception.SendbirdException
import app.broadcast.BaseChannelDaoImpl
import database.BaseDao
import kotlin.jvm.internal.Lambda
import app.log.LogCategory
import app.log.Logger2
import member.MemberState
import app.channel.ops.ChannelOrderUtils
import app.peltedor.ui.DelayedSelect
import app.peltedor.ui.PresenterState
import query.ChannelListQuery
import query.ChannelSortOrder
import query.MemberStateFilter
import query.PublicChannelFilter
import query.SuperChannelFilter
import app.calendar2.AuthCredentials
import app.calendar2.Failure
import app.calendar2.NumberBase
import schema.ChannelColumns

/**
 * Kind 0 shows the selected story group; kind 1 loads group channels from the local database.
 */
class ChannelTask : Lambda<Any>, () -> Any {
    /**
     * PeltedorDialogFragment for kind 0, BaseChannelDaoImpl for kind 1; invoke casts it back
     * accordingly.
     */
    val holder: Any
    /**
     * Kind 0: the groups to show, copied into a new ArrayList before use. Kind 1: the output list
     * that rows are appended to and that is returned.
     */
    val items: MutableList<Any?>
    /**
     * Set only by the constructors to 0 or 1; invoke sends every value other than 0 down the
     * database branch.
     */
    val kind: Int
    /**
     * PlayMode for kind 0; for kind 1 the pagination base, a NumberBase or Failure wrapper, or
     * null for no pagination condition.
     */
    val value: Any?
    val limit: Int
    /**
     * BatchMessageTask for kind 0, ChannelListQuery for kind 1.
     */
    val target: Any

    /**
     * Story display variant: limit here is the group index to select, not a row count.
     */
    constructor(
        target: BatchMessageTask,
        items: MutableList<Any?>,
        value: PlayMode,
        limit: Int,
        holder: PeltedorDialogFragment,
    ) : super(0) {
        kind = 0
        this.target = target
        this.items = items
        this.value = value
        this.limit = limit
        this.holder = holder
    }

    /**
     * Database variant: limit becomes the LIMIT text of the query, and value decides the
     * pagination condition.
     */
    constructor(
        target: ChannelListQuery,
        value: AuthCredentials<*, *>?,
        holder: BaseChannelDaoImpl,
        limit: Int,
        items: ArrayList<Any?>,
    ) : super(0) {
        kind = 1
        this.target = target
        this.value = value
        this.holder = holder
        this.limit = limit
        this.items = items
    }

    /**
     * Returns Unit for kind 0; for kind 1 returns the filled items list, or a fresh empty list
     * when the base does not fit the sort order.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val view = target as BatchMessageTask

                // The listener is told the story is shown before any state changes, and even when
                // there is no presenter state.
                view.peltedorListener?.peltedorStoryShown(view)
                val presenterState = view.presenterState
                if (presenterState != null) {
                    // A copy of items is stored, so later changes to the constructor's list do not
                    // reach the presenter.
                    presenterState.groups.setValue(PresenterState.PROPERTIES[0], ArrayList(items))
                    presenterState.playMode = value as PlayMode
                    val groupPresenter = presenterState.groupPresenter()
                    // The index is stored at once, while DelayedSelect runs on the main looper 150
                    // ms later, after the groups, play mode and index above are already in place.
                    groupPresenter.setSelectedPeltedorGroupIndex(limit)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedSelect(groupPresenter, 0), 150)
                }
                (holder as PeltedorDialogFragment).onFragmentStart = null
                Unit
            }
            else -> {
                // Conditions are appended as raw text, and every later filter adds its own " AND "
                // prefix; this works because the channel_type condition always comes first.
                val sb = SQLiteQueryBuilder()

                sb.setTables("sendbird_channel_table")
                sb.appendWhere("channel_type = ")
                // Escaped and quoted as a string literal, unlike the numeric conditions appended
                // directly below.
                sb.appendWhereEscapeString(ChannelType.GROUP.value)
                val listQuery = target as ChannelListQuery
                val order = listQuery.order
                // The same key and the order's channelSortOrder text form the ORDER BY clause of
                // the final query.
                val key = ChannelOrderUtils.orderKey(order)
                val operator = order.channelSortOrder.paginationOperator
                // The base must match the order: chronological and latest-last-message take a
                // NumberBase, alphabetical takes a Failure holding a String. A mismatch logs and
                // returns without querying. Example: CHRONOLOGICAL with NumberBase(500) appends "
                // AND <key> <operator> 500". A null base, or any other order, adds no pagination
                // condition.
                when (order) {
                    ChannelSortOrder.CHRONOLOGICAL -> {
                        when (value) {
                            is NumberBase<*> -> {
                                sb.appendWhere(" AND ")
                                sb.appendWhere("$key $operator ${(value.value as Number).toLong()}")
                            }
                            is Failure<*> -> {
                                Logger2.devWithTag(
                                    LogCategory.DB,
                                    ">> BaseChannelDaoImpl::wrong base value for $order = $value",
                                )
                                // Returns a new empty list; items stays as it was and no query
                                // runs.
                                return emptyList<Any?>()
                            }
                        }
                    }
                    ChannelSortOrder.ALPHABETICAL -> {
                        when (value) {
                            is Failure<*> -> {
                                sb.appendWhere(" AND ")
                                sb.appendWhere("$key $operator ")
                                sb.appendWhereEscapeString(value.value as String)
                            }
                            is NumberBase<*> -> {
                                Logger2.devWithTag(
                                    LogCategory.DB,
                                    ">> BaseChannelDaoImpl::wrong base value for $order = $value",
                                )
                                return emptyList<Any?>()
                            }
                        }
                    }
                    ChannelSortOrder.LATEST_LAST_MESSAGE -> {
                        when (value) {
                            is NumberBase<*> -> {
                                sb.appendWhere(" AND ")
                                sb.appendWhere("$key $operator ${(value.value as Number).toLong()}")
                            }

                            is Failure<*> -> {
                                Logger2.devWithTag(
                                    LogCategory.DB,
                                    ">> BaseChannelDaoImpl::wrong base value for $order = $value",
                                )
                                return emptyList<Any?>()
                            }
                        }
                    }
                    else -> {
                    }
                }
                // When empty channels are excluded, only rows flagged as having a last message
                // remain.
                if (!listQuery.includeEmpty) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("has_last_message = 1")
                }
                if (!listQuery.includeFrozen) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("is_frozen = 0")
                }
                // Adds at most one flag condition; filter values not listed add none.
                when (listQuery.superFilter) {
                    SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_super = 1")
                    }
                    SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_broadcast = 1")
                    }
                    SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_exclusive = 1")
                    }
                    SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_super = 0")
                    }
                    else -> {
                    }
                }
                // Only PUBLIC or PRIVATE narrows the result; any other value leaves visibility
                // unfiltered.
                when (listQuery.publicFilter) {
                    PublicChannelFilter.PUBLIC -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_public = 1")
                    }
                    PublicChannelFilter.PRIVATE -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("is_public = 0")
                    }
                    else -> {
                    }
                }

                val urls = listQuery.channelUrls()
                // A null or empty URL list means no restriction, not an empty result.
                if (urls != null && urls.isNotEmpty()) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("channel_url IN " + BaseDao.helper.toSqlList(urls))
                }

                val customType = listQuery.customType
                // GLOB with a trailing * is a case-sensitive prefix match, e.g. "sale" matches
                // "sale" and "sales" but not "Sale".
                if (customType != null && customType.isNotEmpty()) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("custom_type GLOB ")
                    sb.appendWhereEscapeString("$customType*")
                }

                val createdAfter = listQuery.createdAfter
                val createdBefore = listQuery.createdBefore
                // Checked only when both bounds are set, and before any created_at condition is
                // added. Equal values are rejected too: before = 100 and after = 100 throws with
                // code 400111.
                if (createdBefore != null && createdAfter != null && createdBefore <= createdAfter) {
                    throw SendbirdException("Invalid value: created_before is less than or equal to created_after.", 400111)
                }

                if (createdBefore != null) {
                    val before: Long = createdBefore
                    sb.appendWhere(" AND ")
                    // Both created_at bounds are inclusive.
                    sb.appendWhere("created_at <= $before")
                }

                if (createdAfter != null) {
                    val after: Long = createdAfter
                    sb.appendWhere(" AND ")
                    sb.appendWhere("created_at >= $after")
                }

                val customTypes = listQuery.customTypes()
                // ANDed with the customType prefix match above, so when both are set a row must
                // satisfy both.
                if (customTypes != null && customTypes.isNotEmpty()) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("custom_type IS NOT NULL" + " AND " + "custom_type IN " + BaseDao.helper.toSqlList(customTypes))
                }

                val nameFilter = listQuery.nameFilter
                if (nameFilter != null) {
                    sb.appendWhere(" AND ")
                    sb.appendWhere("channel_name LIKE ")
                    // Wrapped in % on both sides for a substring match; SQLite's LIKE ignores
                    // ASCII case by default.
                    sb.appendWhereEscapeString("%$nameFilter%")
                }

                // All three invited filters map to the same INVITED member state, so friend and
                // non-friend invitations are not told apart here; other filters add no condition.
                when (listQuery.memberStateFilter) {
                    MemberStateFilter.JOINED -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("member_state = ")
                        sb.appendWhereEscapeString(MemberState.JOINED.value)
                    }

                    MemberStateFilter.INVITED,
                    MemberStateFilter.INVITED_BY_NON_FRIEND,
                    MemberStateFilter.INVITED_BY_FRIEND,
                    -> {
                        sb.appendWhere(" AND ")
                        sb.appendWhere("member_state = ")
                        sb.appendWhereEscapeString(MemberState.INVITED.value)
                    }

                    else -> {
                    }
                }

                (holder as BaseChannelDaoImpl).database.let { db ->
                    sb.query(
                        db,
                        ChannelColumns.columns,
                        null,
                        null,
                        null,
                        null,
                        "${ChannelOrderUtils.orderKey(listQuery.order)} ${listQuery.order.channelSortOrder}",
                        limit.toString(),
                    )?.use {
                        Logger2.devWithTag(
                            LogCategory.DB,
                            ">> BaseChannelDaoImpl::cursor count: ${it.count}",
                        )
                        // An empty cursor reports isAfterLast before any move, so both the move
                        // and the loop are skipped.
                        if (!it.isAfterLast) {
                            it.moveToFirst()
                        }
                        while (!it.isAfterLast) {
                            // Rows that parseChannel returns null for, or that are not group
                            // channels, are skipped without stopping the loop.
                            holder.parseChannel(it)?.let { baseChannel ->
                                if (baseChannel is GroupChannel) {
                                    items.add(baseChannel)
                                }
                            }
                            // The move is unconditional, so a skipped row still advances the
                            // cursor.
                            it.moveToNext()
                        }
                    }
                }
                // Counts everything in items, including entries the caller placed there before
                // this call.
                Logger2.devWithTag(
                    LogCategory.DB,
                    ">> BaseChannelDaoImpl::loadChannels. list count: ${items.size}",
                )
                // The constructor's own list is returned, so the caller also sees the rows
                // appended in place.
                items
            }
        }
    }
}
