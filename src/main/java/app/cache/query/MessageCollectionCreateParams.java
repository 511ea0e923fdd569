/*
 * Bundles the group channel, message list params, starting timestamp and optional handler used to
 * build a message collection. Equality and hash cover those four values; the active flag is left
 * out of equals, hashCode and toString. startingPoint and the handler are mutable, so changing
 * them after the object is stored in a hash-based collection changes its hash.
 */
package app.cache.query;

import app.channel.GroupChannel;
import app.chat3.ChatViewModelHolder;
import app.compose3.HashUtils;

/**
 * Params for creating a {@link MessageCollection}.
 *
 * @property channel The {@link GroupChannel} for message collection.
 * @property messageListParams The {@link MessageListParams} for message collection.
 * @property startingPoint The starting timestamp for the {@link MessageCollection}.
 * @property messageCollectionHandler The delegate that receives messages from an instance of {@link MessageCollection}.
 */
public final class MessageCollectionCreateParams {
    public final MessageListParams messageListParams;
    /**
     * Mutable and part of equals and hashCode.
     */
    public long startingPoint;

    /**
     * Set to true by the constructor and never compared, so toggling it does not affect equality.
     */
    public boolean active;
    public final GroupChannel channel;
    public ChatViewModelHolder messageCollectionHandler;

    public MessageCollectionCreateParams(GroupChannel channel, MessageListParams messageListParams, long startingPoint, ChatViewModelHolder messageCollectionHandler) {
        fp.a_2.u(channel, "channel");
        this.channel = channel;
        // Not checked here, but hashCode calls messageListParams.hashCode() directly, so hashing
        // needs it non-null.
        this.messageListParams = messageListParams;
        this.startingPoint = startingPoint;
        this.messageCollectionHandler = messageCollectionHandler;
        active = true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessageCollectionCreateParams)) return false;
        MessageCollectionCreateParams params = (MessageCollectionCreateParams) obj;
        if (!fp.a_2.k(channel, params.channel)) return false;
        if (!fp.a_2.k(messageListParams, params.messageListParams)) return false;
        if (startingPoint != params.startingPoint) return false;
        return fp.a_2.k(messageCollectionHandler, params.messageCollectionHandler);
    }

    public final int hashCode() {
        int result = channel.hashCode() * 31;
        result =
                (messageListParams.hashCode() + result) * 31;
        // startingPoint is combined with the running result through HashUtils.hashLong before the
        // handler's hash is added.
        result = HashUtils.hashLong(startingPoint, result, 31);
        ChatViewModelHolder handler = messageCollectionHandler;
        // A null handler adds 0, which matches equals treating two null handlers as equal.
        return result + (handler == null ? 0 : handler.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MessageCollectionCreateParams(channel=");
        builder.append(channel);
        builder.append(", messageListParams=");
        builder.append(messageListParams);
        builder.append(", startingPoint=");
        builder.append(startingPoint);
        builder.append(", messageCollectionHandler=");
        builder.append(messageCollectionHandler);
        builder.append(')');
        return builder.toString();
    }
}
