/*
 * Records one cache upsert: the entry it replaced, the message stored and the kind of status
 * change. Equality and hashing use all three fields. toString renders the change as "[TYPE]
 * oldId[oldStatus] -> newId[newStatus]".
 */
package app.channel.ops;

import app.message.BaseMessage2;
import app.message.MessageStatus;

public final class MessageUpsertResult {
    /**
     * Null when no cached entry with the same request id existed.
     */
    public final BaseMessage2 previousMessage;
    public final BaseMessage2 upsertedMessage;
    public final MessageChangeType type;

    public MessageUpsertResult(BaseMessage2 baseMessage2, BaseMessage2 baseMessage22, MessageChangeType messageChangeType) {
        fp.a_2.u(baseMessage22, "upsertedMessage");
        fp.a_2.u(messageChangeType, "type");
        this.previousMessage = baseMessage2;
        this.upsertedMessage = baseMessage22;
        this.type = messageChangeType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageUpsertResult)) {
            return false;
        }
        MessageUpsertResult messageUpsertResult = (MessageUpsertResult) obj;
        return fp.a_2.k(this.previousMessage, messageUpsertResult.previousMessage) && fp.a_2.k(this.upsertedMessage, messageUpsertResult.upsertedMessage) && this.type == messageUpsertResult.type;
    }

    @Override
    public final int hashCode() {
        BaseMessage2 baseMessage2 = this.previousMessage;
        // Combines the fields as (previous × 31 + upserted) × 31 + type, treating a null previous
        // message as 0.
        return this.type.hashCode() + ((this.upsertedMessage.hashCode() + ((baseMessage2 == null ? 0 : baseMessage2.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        MessageChangeType messageChangeType = this.type;
        BaseMessage2 baseMessage2 = this.previousMessage;
        // With no previous message, both old parts print as null, for example "[PENDING_CREATED]
        // null[null] -> r1[PENDING]".
        String requestId = baseMessage2 == null ? null : baseMessage2.getRequestId();
        MessageStatus sendingStatus = baseMessage2 == null ? null : baseMessage2.getSendingStatus();
        BaseMessage2 baseMessage22 = this.upsertedMessage;
        return "[" + messageChangeType + "] " + requestId + "[" + sendingStatus + "] -> " + baseMessage22.getRequestId() + '[' + baseMessage22.getSendingStatus() + ']';
    }
}
