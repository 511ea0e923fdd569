/*
 * Stores and queries chat messages in the sendbird_message_table SQLite table, reading through
 * readDb and writing through writeDb. Each message is saved as a serialized blob plus separate
 * columns for channel, timestamps, status, type, sender, custom type and reply links, so SQL can
 * filter rows without deserializing them. toContentValues fills those columns and toMessage
 * rebuilds a message from the blob. Paged loads start from buildMessageQuery, which limits rows to
 * succeeded messages of one channel and adds the list params' filters; queryMessages then runs the
 * builder and turns each row into a message. Bulk writes are run by task objects against writeDb.
 */
package app.cache.message

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import androidx.compose.foundation.lazy.b_2
import app.actions.PendingMessageTask
import app.batch.DeleteAllMessagesTask
import app.cache.dao.BaseDao
import app.cache.dao.MessageDao
import app.cache.query.MessageListParams
import app.cache.schema.MessageColumns
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.MessageTypeFilter
import app.channel.ops.ChannelValuesUpdater
import app.channel.ops.SyncRangeLambda
import app.context.runOnContextModel
import app.log.LogCategory
import app.log.Logger2
import app.message.AdminMessage
import app.message.BaseFileMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.FileMessage2
import app.message.MessageStatus
import app.message.ReadStatus
import app.message.ReplyType
import app.message.UserMessage
import app.notify.NotificationStatusTask
import app.serialization.MessageSerializerHelper
import app.session.ChannelDeserializer
import app.tasks.DbTask
import com.bumptech.glide.d_2
import kotlin.jvm.internal.y_2
import kotlin.jvm.internal.z_2
import kotlin.reflect.KClass
import poll.LoadAllMessagesHandler
import poll.LoadMessageHandler

class MessageDaoImpl(writableDb: SQLiteDatabase, readableDb: SQLiteDatabase) : BaseDao(writableDb, readableDb), MessageDao {

    /**
     * Builds one page around createdAt from up to three queries that share buildMessageQuery's
     * filters. Example: createdAt 1000, previousResultSize 2, nextResultSize 2, inclusive false.
     * The newer query gives [1100, 1200]. The equal query runs because both sizes are positive,
     * and prepends the rows at 1000. The older query's DESC result [900, 800] is reversed and
     * prepended, giving [800, 900, 1000, 1100, 1200]. Setting reverse then flips this list so the
     * newest comes first.
     */
    override fun loadMessages(
        createdAt: Long,
        channel: BaseChannel,
        params: MessageListParams
    ): List<BaseMessage> {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::loadMessages(), ts=$createdAt, channel: ${channel.url}, params: $params")
        val loadedMessages = mutableListOf<BaseMessage>()

        // Query for a list of nextResultSize messages newer than the timestamp (ASC order).
        val nextResultSize = params.nextResultSize
        if (nextResultSize > 0) {
            val nextQueryBuilder = buildMessageQuery(channel, params).apply {
                appendWhere(" AND ")
                // createdAt is a Long, so it is appended as a number with no escaping.
                appendWhere("created_at > $createdAt")
            }
            val nextMessages = queryMessages(nextQueryBuilder, "created_at ASC", nextResultSize)
            Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: $nextResultSize, listSize: ${nextMessages.size}")
            loadedMessages.addAll(nextMessages)
        }

        // Query for messages that have the same timestamp as the pivot parameter.
        // Runs only when both previous and next parameters are non-zero or inclusive is true.
        if ((params.previousResultSize > 0 && params.nextResultSize > 0) || params.inclusive) {
            val equalTsQueryBuilder = buildMessageQuery(channel, params).apply {
                appendWhere(" AND ")
                appendWhere("created_at = $createdAt")
            }
            val equalTsMessages = queryMessages(equalTsQueryBuilder, "created_at ASC", -1)
            Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: ${equalTsMessages.size}")
            // These rows are prepended so they sit before the newer rows. No limit is applied
            // (-1), so every message that shares the pivot timestamp is kept.
            loadedMessages.addAll(0, equalTsMessages)
        }

        // Query for a list of prevResultSize messages older than the timestamp (DESC order).
        val prevResultSize = params.previousResultSize
        if (prevResultSize > 0) {
            val prevQueryBuilder = buildMessageQuery(channel, params).apply {
                appendWhere(" AND ")
                appendWhere("created_at < $createdAt")
                // If the channel yields null, this becomes 0, and 0 adds no lower bound below.
                val oldestTimestamp = channel.runOnContextModel(MessageDaoLambdas.OLDEST_TIMESTAMP) as Long? ?: 0L

                // Only rows strictly newer than this bound are loaded, so a row created exactly at
                // the bound is left out.
                if (oldestTimestamp > 0) {
                    appendWhere(" AND ")
                    appendWhere("created_at > $oldestTimestamp")
                }
            }
            // Items should be retrieved in DESC order and then reversed.
            val prevMessages = queryMessages(prevQueryBuilder, "created_at DESC", prevResultSize).reversed()
            Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: $prevResultSize, listSize: ${prevMessages.size}")
            // These rows are prepended last, so the older rows end up ahead of the equal and newer
            // ones and the list stays ascending.
            loadedMessages.addAll(0, prevMessages)
        }

        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). total size: ${loadedMessages.size}")
        // reversed() returns a new list, ordered newest first.
        return if (params.reverse) loadedMessages.reversed() else loadedMessages
    }

    override fun loadMessageAsync(channelUrl: String, handler: LoadMessageHandler) {
        d_2.b0(writeDb, b_2(this, channelUrl, handler, 11))
    }

    override fun clear() {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::clear()")
        // A null where clause deletes every row of the table, across all channels.
        writeDb.delete("sendbird_message_table", null, null)
    }

    override fun loadAllAsync(channelUrl: String, handler: LoadAllMessagesHandler) {
        d_2.b0(writeDb, b_2(this, channelUrl, handler, 12))
    }

    override fun deleteAll(channelUrls: List<String>, sendingStatus: MessageStatus?): Pair<Long, Long>? {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        val firstRef = y_2()
        val secondRef = z_2()
        // The task receives this DAO, the channel list and the optional status. Its result is cast
        // to a nullable pair of Longs.
        return d_2.b0(writeDb, DeleteAllMessagesTask(channelUrls, firstRef, secondRef, this, sendingStatus, 1)) as Pair<Long, Long>?
    }

    override fun deleteAllBefore(createdAt: Long, channelUrl: String): Int {
        Logger2.dev(LogCategory.DB, "deleteAllBefore in channel: $channelUrl, ts: $createdAt")
        // The bound is inclusive, so a message created exactly at createdAt is deleted too. Both
        // arguments are bound as strings.
        val whereClause = "channel_url = ? AND created_at <= ?"
        val affectedRows = writeDb.delete("sendbird_message_table", whereClause, arrayOf(channelUrl, createdAt.toString()))
        Logger2.dev(LogCategory.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    override fun replaceAll(channelUrl: String, messages: List<BaseMessage>) {
        // BatchMessageTask also backs deleteLocalMessages and upsertAll, which pass 0 and 2 as the
        // last argument instead of 1.
        d_2.b0(writeDb, BatchMessageTask(messages, this, channelUrl, 1))
    }

    override fun getMessage(messageId: Long, channelUrl: String): BaseMessage? {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::getMessage()")
        // A cursor with no rows reports isAfterLast, so an absent message yields null. use closes
        // the cursor on every path, including the return from inside the block.
        readDb.query("sendbird_message_table", MessageColumns.MESSAGE_COLUMNS, "channel_url = ? AND message_id = ?", arrayOf(channelUrl, messageId.toString()), null, null, null).use { cursor ->
            return if (cursor == null || cursor.isAfterLast) null else {
                cursor.moveToFirst()
                toMessage(cursor)
            }
        }
    }

    override fun loadAllFailedMessages(): ArrayList<BaseMessage> {
        Logger2.dev(LogCategory.DB, "loadAllFailedMessages")
        // Passing null as the channel leaves out the channel filter, so failed messages from every
        // channel come back oldest first, with no limit.
        val query = buildSendingStatusQuery(null, MessageStatus.FAILED)
        return queryMessages(query, "created_at ASC", -1)
    }

    override fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<BaseMessage>? {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return d_2.b0(writeDb, BatchMessageTask(messages, this, channelUrl, 0)) as List<BaseMessage>?
    }

    override fun updateNotificationStatusBefore(channelUrl: String, ts: Long, readStatus: ReadStatus?): Boolean {
        Logger2.dev(LogCategory.DB, "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $readStatus")
        return d_2.b0(writeDb, NotificationStatusTask(this, channelUrl, ts, readStatus, 1)) as Boolean
    }

    /**
     * The count comes from the cursor's row count, not from a COUNT query. A null status counts
     * every stored message of the channel, and a null cursor gives 0.
     */
    override fun count(channelUrl: String, sendingStatus: MessageStatus?): Int {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus")
        val selection: String
        val selectionArgs: Array<String>
        if (sendingStatus == null) {
            selection = "channel_url = ?"
            selectionArgs = arrayOf(channelUrl)
        } else {
            selection = "channel_url = ? AND sending_status = ?"
            selectionArgs = arrayOf(channelUrl, sendingStatus.value)
        }
        readDb.query("sendbird_message_table", null, selection, selectionArgs, null, null, null, null)?.use { cursor ->
            val count = cursor.count
            Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::count(). count: $count")
            return count
        }
        return 0
    }

    override fun upsert(message: BaseMessage, channelUrl: String): Long {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::upsert() messageId:[" + message.messageId + "], requestId: [" + message.requestId + "]")
        // The content values are built here, before the task runs. The task's result is read as a
        // Number and widened to Long.
        val values = toContentValues(message)
        return (d_2.b0(writeDb, DbTask(this, channelUrl, message, values, 5)) as Number).toLong()
    }

    override fun vacuum() {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::vacuum()")
        // VACUUM rebuilds the SQLite database file to reclaim the space left by deletes such as
        // clear. SQLite does not allow it inside an open transaction.
        writeDb.execSQL("VACUUM")
    }

    override fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage>? {
        Logger2.dev(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled")
        return d_2.b0(writeDb, PendingMessageTask(2, this, autoResendEnabled)) as List<BaseMessage>?
    }

    override fun deleteAllByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}")
        // An empty id list returns 0 without touching the database.
        if (messageIds.isEmpty()) return 0
        val deletedRef = y_2()
        return (d_2.b0(writeDb, DbTask(messageIds, deletedRef, channelUrl, this, 4)) as Number).toInt()
    }

    override fun upsertAll(channelUrl: String, messages: MutableList<BaseMessage>): Boolean {
        // An empty list returns false before any logging or database work.
        if (messages.isEmpty()) return false
        Logger2.dev(LogCategory.DB, ">> MessageDaoImpl::upsertAll() count: ${messages.size}")
        return d_2.b0(writeDb, BatchMessageTask(messages, this, channelUrl, 2)) as Boolean
    }

    /**
     * Rebuilds a message from its serialized_data blob. Other columns are read only to restore a
     * channel's synced range.
     */
    fun toMessage(cursor: Cursor): BaseMessage? {
        val serialized = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val messageClass: KClass<*> = BaseMessage::class

        return when {
            messageClass == GroupChannel::class ||
                    messageClass == FeedChannel::class ||
                    messageClass == BaseChannel::class -> {

                val channel = ChannelDeserializer.restoreChannel(serialized)
                if (channel != null) {
                    // Restore the synced range stored with the channel.
                    val start = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    // A stored oldest value of 0 or less means no range is applied to the channel.
                    if (start > 0) {
                        val end = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                        // The flag column holds 1 for true; any other value reads as false.
                        val includePreviousItems = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        channel.runOnContextModel(SyncRangeLambda(start, end, includePreviousItems))
                    }
                }
                channel as? BaseMessage
            }

            messageClass == UserMessage::class ||
                    messageClass == FileMessage::class ||
                    messageClass == AdminMessage::class ||
                    messageClass == BaseMessage::class -> {
                // as? turns a result of any other type into null, and queryMessages then skips it.
                MessageSerializerHelper.deserializeMessage(serialized) as? BaseMessage
            }

            else -> null
        }
    }

    /**
     * A negative resultSize passes a null limit, so every matching row is returned. A resultSize
     * of 0 would pass the limit "0" and return nothing, which loadMessages avoids by checking that
     * sizes are positive first.
     */
    fun queryMessages(queryBuilder: SQLiteQueryBuilder, order: String, resultSize: Int): ArrayList<BaseMessage> {
        Logger2.dev(LogCategory.DB, "loadMessage(), query builder: $queryBuilder, order: $order, limit: $resultSize")
        val messages = ArrayList<BaseMessage>()
        queryBuilder.query(this.readDb, MessageColumns.MESSAGE_COLUMNS, null, null, null, null, order, if (resultSize >= 0) resultSize.toString() else null)?.use { cursor ->
            if (!cursor.isAfterLast) cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val message = toMessage(cursor)
                // Rows that fail to deserialize are dropped, so the list can be shorter than the
                // limit.
                if (message != null) messages.add(message)
                cursor.moveToNext()
            }
        }
        Logger2.dev(LogCategory.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    /**
     * Fills the columns that buildMessageQuery, count and the delete methods filter on, next to
     * the serialized blob that toMessage reads back.
     */
    fun toContentValues(message: BaseMessage): ContentValues {
        val values = ContentValues()
        val messageClass: KClass<*> = BaseMessage::class
        when {
            messageClass == GroupChannel::class ||
                    messageClass == FeedChannel::class ||
                    messageClass == BaseChannel::class -> {
                val channel = message as BaseChannel

                channel.runOnContextModel(ChannelValuesUpdater(1, values))

                values.put("serialized_data", BaseChannel.serializer.serialize(channel))
                values.put("channel_type", channel.type.value)
            }

            messageClass == UserMessage::class ||
                    messageClass == FileMessage::class ||
                    messageClass == FileMessage2::class ||
                    messageClass == AdminMessage::class ||
                    messageClass == BaseMessage::class -> {
                values.put("channel_url", message.channelUrl)
                values.put("channel_type", message.channelType.value)
                values.put("message_id", message.messageId)
                values.put("request_id", message.requestId)
                values.put("created_at", message.createdAt)
                values.put("updated_at", message.updatedAt)
                values.put("sending_status", message.sendingStatus.value)
                values.put("notification_message_status", message.notificationStatus.value)
                values.put("custom_type", message.customType)
                // A null sender is stored as an empty string rather than NULL, so sender filters
                // see it as the empty id.
                values.put("sender_user_id", message.sender?.userId ?: "")
                // The checks run in this order, and a message of any other class gets an empty
                // string as its type.
                val messageType = when {
                    message is UserMessage -> MessageTypeFilter.USER.value
                    message is BaseFileMessage -> MessageTypeFilter.FILE.value
                    message is AdminMessage -> MessageTypeFilter.ADMIN.value
                    else -> ""
                }
                values.put("message_type", messageType)
                values.put("parent_message_id", message.parentMessageId)
                values.put("is_reply_to_channel", message.replyToChannel)
                // Non-user messages and user messages without a poll both store 0 as poll_id.
                if (message is UserMessage) {
                    val pollId = (message as UserMessage).poll?.pollId ?: 0L
                    values.put("poll_id", pollId)
                } else {
                    values.put("poll_id", 0)
                }

                values.put("serialized_data", BaseMessage.serializer.serialize(message))
                values.put("auto_resend_registered", message.autoResendRegistered)
            }
        }

        return values
    }

    /**
     * Returns the number of rows changed. Example: if the stored updated_at is 500 and the
     * message's is 400, the where clause fails and 0 is returned; with 600 the row is overwritten.
     * CONFLICT_IGNORE makes a constraint clash skip the row instead of throwing.
     */
    fun updateMessage(message: BaseMessage, channelUrl: String): Long {
        val values = toContentValues(message)

        // Only overwrites a stored row that is not newer than the given message.
        val additionalWhere = "channel_url = ? AND updated_at <= ? AND message_id = ?"
        val args = arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
        val rows = writeDb.updateWithOnConflict("sendbird_message_table", values, additionalWhere, args, SQLiteDatabase.CONFLICT_IGNORE)
        return rows.toLong()
    }

    companion object {
        @JvmStatic
        fun buildSendingStatusQuery(channelUrl: String?, sendingStatus: MessageStatus): SQLiteQueryBuilder {
            val builder = SQLiteQueryBuilder()
            builder.setTables("sendbird_message_table")
            builder.appendWhere("sending_status = ")
            builder.appendWhereEscapeString(sendingStatus.value)
            if (channelUrl != null) {
                builder.appendWhere(" AND ")
                builder.appendWhere("channel_url = ")
                builder.appendWhereEscapeString(channelUrl)
            }
            return builder
        }

        @JvmStatic
        fun buildMessageQuery(channel: BaseChannel, params: MessageListParams): SQLiteQueryBuilder {
            // Every list query starts from succeeded messages of this channel, so pending and
            // failed messages never appear in loadMessages.
            val builder = buildSendingStatusQuery(channel.url, MessageStatus.SUCCEEDED)

            // message type
            if (params.messageType != MessageTypeFilter.ALL) {
                builder.appendWhere(" AND ")
                builder.appendWhere("message_type = ")
                builder.appendWhereEscapeString(params.messageType.value)
            }

            // sendersUserIds
            params.senderUserIds?.let {
                builder.appendWhere(" AND ")
                // A null list adds no sender filter. The IN list text comes from
                // BaseDao.sqlHelper.toInClause.
                builder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN ${BaseDao.sqlHelper.toInClause(it)}")
            }

            // custom types
            val customTypes = params.refinedCustomTypes
            // No filter is added when the refined set is empty or holds the wildcard "*". For
            // example, {"a", "*"} returns every custom type, including rows whose custom_type is
            // null.
            if (customTypes.isNotEmpty() && !customTypes.contains("*")) {
                builder.appendWhere(" AND ")
                builder.appendWhere("custom_type IS NOT NULL AND custom_type IN ${BaseDao.sqlHelper.toInClause(customTypes.toList())}")
            }
            when (params.replyType) {
                // Only top-level messages are kept, meaning those with a parent_message_id of 0 or
                // less.
                ReplyType.NONE -> {
                    builder.appendWhere(" AND ")
                    builder.appendWhere("parent_message_id <= 0")
                }
                ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                    // The parentheses keep the OR inside this condition. Without them the clause
                    // would read as (everything before AND parent_message_id <= 0) OR
                    // is_reply_to_channel = 1, letting flagged rows from any channel or status
                    // through.
                    builder.appendWhere(" AND (")
                    builder.appendWhere("parent_message_id <= 0")
                    builder.appendWhere(" OR ")
                    builder.appendWhere("is_reply_to_channel = 1)")
                }
                else -> {}
            }
            return builder
        }

        @JvmField
        val INITIAL_VALUE: Int = 0
    }
}
