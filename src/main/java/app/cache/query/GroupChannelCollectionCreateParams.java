/*
 * Bundles a channel list query with an optional event handler for building a group channel
 * collection; equals, hashCode and toString cover only these two values.
 */
package app.cache.query;

import app.chat3.ChannelListUpdater;
import tj.ChannelListQuery;

/**
 * Params for creating the {@link GroupChannelCollection}.
 *
 * @property query The {@link ChannelListQuery} for the collection.
 * @property groupChannelCollectionHandler The collection event handler for this {@link GroupChannelCollection}.
 */
public final class GroupChannelCollectionCreateParams {
    public final ChannelListQuery query;
    public final ChannelListUpdater groupChannelCollectionHandler;
    /**
     * Not set by the constructor, so it starts false; it is left out of equals, hashCode and
     * toString, so flipping it never changes equality or hash.
     */
    public boolean changed;

    public GroupChannelCollectionCreateParams(ChannelListQuery query, ChannelListUpdater groupChannelCollectionHandler) {
        fp.a_2.u(query, "query");
        this.query = query;
        // The handler may be null; equals and hashCode both accept a null handler.
        this.groupChannelCollectionHandler = groupChannelCollectionHandler;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GroupChannelCollectionCreateParams)) return false;
        GroupChannelCollectionCreateParams params = (GroupChannelCollectionCreateParams) obj;
        if (!fp.a_2.k(query, params.query)) return false;
        return fp.a_2.k(groupChannelCollectionHandler, params.groupChannelCollectionHandler);
    }

    public final int hashCode() {
        // query is hashed without a null guard, while a null handler adds 0; for example, with no
        // handler the result is query.hashCode() * 31.
        int result = query.hashCode() * 31;
        ChannelListUpdater handler = groupChannelCollectionHandler;
        return result + (handler == null ? 0 : handler.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupChannelCollectionCreateParams(query=");
        builder.append(query);
        builder.append(", groupChannelCollectionHandler=");
        builder.append(groupChannelCollectionHandler);
        builder.append(')');
        return builder.toString();
    }
}
