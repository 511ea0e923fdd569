/*
 * Persists channels as rows of sendbird_channel_table, each holding the channel's serialized bytes
 * beside columns such as channel_url that queries filter on. upsert writes through the writer
 * database, while fetchAll, getChannel and hasChannel query the reader database. Reads turn rows
 * into channels only through parseChannel, which deserializes the stored blob and then reapplies
 * any saved synced range. deleteAll removes rows by URL, and loadChannels hands a list query,
 * limit, credentials and this DAO to a ChannelLoader.
 */
package app.broadcast

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.calendar2.AuthCredentials
import com.bumptech.glide.d_2
import db.BaseChannelDao
import db.BaseDao
import kotlin.reflect.KClass
import loader.ChannelLoader
import app.log.LogCategory
import log.Logger
import app.message.AdminMessage
import message.BaseFileMessage
import app.message.BaseMessage
import message.ExtendedMessage
import app.message.FileMessage
import app.message.UserMessage
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.MessageTypeFilter
import app.channel.OpenChannel
import app.channel.ops.ChannelValuesUpdater
import ops.SyncRangeUpdater
import params.ChannelListQuery
import request.MultiHandler
import schema.ChannelColumns
import app.session.ChannelDeserializer
import util.ChannelHelper

internal class BaseChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : BaseDao(writer, reader), BaseChannelDao {

    /**
     * Keeps rows in cursor order and skips any whose blob deserializes to null, so one bad row
     * does not fail the read; a null cursor yields an empty list.
     */
    fun fetchAll(): List<BaseChannel> {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::fetchAll()")
        val result = mutableListOf<BaseChannel>()

        return d_2.b0(reader) {
            reader.query(
                "sendbird_channel_table",
                ChannelColumns.COLUMNS,
                null, null, null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    parseChannel(cursor)?.let {
                        result.add(it)
                    }
                }
            }
            result
        }
    }

    /**
     * The cursor must sit on a row whose projection includes serialized_data and
     * synced_range_oldest, plus the other two synced_range columns when oldest is positive;
     * getColumnIndexOrThrow throws otherwise.
     */
    fun parseChannel(cursor: Cursor): BaseChannel? {
        val channel: BaseChannel?
        val blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        // channelType is fixed at BaseChannel::class, so the when takes its first branch.
        val channelType: KClass<*> = BaseChannel::class
        when (channelType) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                channel = ChannelDeserializer.fromBytes(blob)
                channel?.let {
                    val oldestInSync = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))

                    // A non-positive oldest value leaves the channel as deserialized; e.g.
                    // oldest=1000, latest=5000, prev_done=1 applies SyncRangeUpdater(1000, 5000,
                    // true).
                    if (oldestInSync > 0L) {
                        val latestInSync = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                        // Only a stored 1 counts as done; any other value reads as false.
                        val prevSyncRangeDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1

                        ChannelHelper.runOnChannel(it, SyncRangeUpdater(oldestInSync, latestInSync, prevSyncRangeDone))
                    }
                }
            }
            UserMessage::class,
            FileMessage::class,
            AdminMessage::class,
            BaseMessage::class-> {
                channel = MultiHandler.deserializeMessage(blob) as? BaseChannel
            }
            else -> {
                channel = null
            }
        }

        return channel
    }

    /**
     * Parses only the first row matching the exact URL; null when nothing matches or the blob does
     * not deserialize.
     */
    fun getChannel(channelUrl: String): BaseChannel? {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::get(), channelUrl=$channelUrl")

        var result: BaseChannel? = null
        reader.query(
            "sendbird_channel_table",
            ChannelColumns.COLUMNS,
            "channel_url = ?",
            arrayOf(channelUrl),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                result = parseChannel(cursor)
            }
        }

        return result
    }

    /**
     * An OpenChannel is never stored and returns 0; otherwise the result is the row ID from
     * insertWithOnConflict, which is -1 when Android reports a failed insert.
     */
    fun upsert(channel: BaseChannel): Long {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::upsert() ${channel.url}")

        if (channel is OpenChannel) {
            return 0L
        }

        val values = ContentValues()
        val channelType: KClass<*> = BaseChannel::class

        when (channelType) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                // ContentValues.put replaces by key, so the two puts after ChannelValuesUpdater
                // decide serialized_data and channel_type even if it set them too.
                ChannelHelper.runOnChannel(channel, ChannelValuesUpdater(1, values))
                values.put("serialized_data", BaseChannel.serializer.toBytes(channel))
                values.put("channel_type", channel.type.value)
            }
            UserMessage::class,
            FileMessage::class,
            ExtendedMessage::class,
            AdminMessage::class,
            BaseMessage::class-> {
                (channel as BaseMessage).let {
                    values.put("channel_url", it.channelUrl)
                    values.put("channel_type", it.channelType.value)
                    values.put("message_id", it.messageId)
                    values.put("request_id", it.requestId)
                    values.put("created_at", it.createdAt)
                    values.put("updated_at", it.updatedAt)
                    values.put("sending_status", it.sendingStatus.value)
                    values.put("notification_message_status", it.notificationMessageStatus.value)
                    values.put("custom_type", it.customType)
                    values.put("sender_user_id", it.sender?.userId ?: "")
                    values.put("message_type",
                        when {
                            it is UserMessage -> MessageTypeFilter.USER.value
                            it is BaseFileMessage -> MessageTypeFilter.FILE.value
                            it is AdminMessage -> MessageTypeFilter.ADMIN.value
                            else -> ""
                        }
                    )
                    values.put("parent_message_id", it.parentMessageId)
                    values.put("is_reply_to_channel", it.isReplyToChannel)

                    if (it is UserMessage) {
                        values.put("poll_id", it.poll?.pollId ?: 0L)
                    } else {
                        values.put("poll_id", 0)
                    }

                    values.put("serialized_data", BaseMessage.serializer.toBytes(it))
                    values.put("auto_resend_registered", it.autoResendRegistered)
                }
            }
        }


        // CONFLICT_REPLACE removes any existing row that clashes on a unique column before
        // inserting, so a repeated upsert overwrites instead of failing.
        return writer.insertWithOnConflict(
            "sendbird_channel_table",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * A null cursor counts as no match.
     */
    fun hasChannel(channelUrl: String): Boolean {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::hasChannel(), channelUrl=$channelUrl")

        return reader.query(
            "sendbird_channel_table",
            null,
            "channel_url = ?",
            arrayOf(channelUrl),
            null, null, null
        )?.use { it.count > 0 } ?: false
    }

    /**
     * Totals rows removed per URL, so a channel listed twice adds 0 the second time because its
     * row is already gone.
     */
    fun deleteAll(channels: List<BaseChannel>): Int {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::deleteAll(), size=${channels.size}")
        // An empty list returns 0 without using the writer database.
        if (channels.isEmpty()) return 0

        var rowsDeleted = 0
        return d_2.b0(writer) {
            channels.forEach {
                rowsDeleted += delete(
                    "sendbird_channel_table",
                    "channel_url = ?",
                    arrayOf(it.url)
                )
            }
            rowsDeleted
        }
    }

    override fun clear() {
        delete("sendbird_channel_table", null, null)
    }

    /**
     * Builds a ChannelLoader from the query, credentials, this DAO, the limit and a fresh empty
     * list, and returns whatever d_2.b0 yields for the reader and that loader.
     */
    fun loadChannels(query: ChannelListQuery, limit: Int, state: AuthCredentials): List<BaseChannel> {
        Logger.dev(LogCategory.DB, ">> BaseChannelDaoImpl::loadChannels(${query.key}), count: $limit, base: $state")
        val result = mutableListOf<BaseChannel>()
        return d_2.b0(reader, ChannelLoader(query, state, this, limit, result))
    }
}
