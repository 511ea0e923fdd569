/*
 * Abstract message DAO base that leaves querying, loading and upserting to subclasses. It supplies
 * one static helper that builds a SQLiteQueryBuilder over sendbird_message_table, filtered by
 * sending status and optionally by channel URL.
 */
package app.cache.message;

import app.db.BaseDao;
import app.db.MessageDao;
import app.message.MessageStatus;
import app.message.ReadStatus;
import app.message.BaseMessage2;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

public abstract class PendingMessageDao extends BaseDao implements MessageDao {

    public PendingMessageDao() {
    }

    public abstract ArrayList queryWithLimit(SQLiteQueryBuilder queryBuilder, String orderBy, int limit);

    public abstract ArrayList loadMessagesBefore(String channelUrl, long timestamp, ReadStatus status);

    public abstract uo.h_2 loadByStatus(String channelUrl, MessageStatus status);

    public abstract long upsertMessage(BaseMessage2 message, String channelUrl);

    public static SQLiteQueryBuilder buildPendingMessagesQuery(String channelUrl, MessageStatus status) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("sendbird_message_table");
        // Values go through appendWhereEscapeString, so the status and URL are added as quoted SQL
        // string literals rather than raw text.
        builder.appendWhere("sending_status = ");
        builder.appendWhereEscapeString(status.getValue());
        // A null channelUrl leaves only the status filter, so every channel matches.
        if (channelUrl != null) {
            builder.appendWhere(" AND ");
            builder.appendWhere("channel_url = ");
            builder.appendWhereEscapeString(channelUrl);
        }

        return builder;
    }

    public static final int defaultValue = 0;
}
