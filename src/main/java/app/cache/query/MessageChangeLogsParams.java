package app.cache.query;

import app.message.ReplyType;
import sl.QueryOptions;

/**
 * Params for requesting the messages changelogs.
 *
 * @property messagePayloadFilter The payload filter for the messages.
 * @property replyType The type of replies for the query.
 */
public final class MessageChangeLogsParams {
    /**
     * With no constructor, both fields start null. hashCode calls hashCode on each, so both must
     * be set before the instance is hashed.
     */
    public QueryOptions messagePayloadFilter;
    public ReplyType replyType;

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessageChangeLogsParams)) return false;
        MessageChangeLogsParams params = (MessageChangeLogsParams) obj;
        if (!fp.a_2.k(messagePayloadFilter, params.messagePayloadFilter)) return false;
        return replyType == params.replyType;
    }

    public final int hashCode() {
        int result = messagePayloadFilter.hashCode() * 31;
        return result + replyType.hashCode();
    }

    public final String toString() {
        return "MessageChangeLogsParams(messagePayloadFilter=" + messagePayloadFilter + ", replyType=" + replyType + ')';
    }
}
