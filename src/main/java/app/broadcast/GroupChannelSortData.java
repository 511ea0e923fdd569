/*
 * Holds the inputs for placing one cache channel against a sort position: the sort order, the
 * channel, the reference sort key, two flags and two c_2 values. ChannelRepository builds one for
 * each cache candidate, passing ChannelMatcher instances as the c_2 values, and hands it to the
 * change classifier. It is an immutable value with field-by-field equality, hashing and a string
 * form for logs.
 */
package app.broadcast;

import app.channel.GroupChannel;
import app.query.ChannelSortOrder;
import gp.c_2;

public final class GroupChannelSortData {
    public final ChannelSortOrder order;
    public final GroupChannel channel;
    /**
     * baseValue may be null; equals and hashCode both allow for that.
     */
    public final ChannelKey baseValue;
    public final boolean hasMore;
    public final boolean listEmpty;
    public final c_2 channelBelongsTo;
    public final c_2 containsChannel;

    public GroupChannelSortData(ChannelSortOrder order, GroupChannel channel, ChannelKey baseValue, boolean hasMore, boolean listEmpty,
        c_2 channelBelongsTo, c_2 containsChannel) {
        fp.a_2.u(order, "order");
        fp.a_2.u(channel, "channel");

        this.order = order;
        this.channel = channel;
        this.baseValue = baseValue;
        this.hasMore = hasMore;
        this.listEmpty = listEmpty;
        this.channelBelongsTo = channelBelongsTo;
        this.containsChannel = containsChannel;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GroupChannelSortData)) {
            return false;
        }
        GroupChannelSortData other = (GroupChannelSortData) object;
        ChannelSortOrder otherOrder = other.order;
        // order is compared by identity, which is enough for enum constants; the reference fields
        // go through fp.a_2.k.
        if (this.order != otherOrder) {
            return false;
        }
        if (!fp.a_2.k(this.channel, other.channel)) {
            return false;
        }
        if (!fp.a_2.k(this.baseValue, other.baseValue)) {
            return false;
        }
        if (this.hasMore != other.hasMore) {
            return false;
        }
        if (this.listEmpty != other.listEmpty) {
            return false;
        }
        if (!fp.a_2.k(this.channelBelongsTo, other.channelBelongsTo)) {
            return false;
        }
        if (!fp.a_2.k(this.containsChannel, other.containsChannel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step. A null baseValue
        // adds 0. Each boolean adds 1 when true and 0 when false; for example, hasMore true adds 1
        // and listEmpty false adds 0 at their steps. channelBelongsTo and containsChannel are
        // dereferenced directly, so hashCode needs them non-null.
        int hash = this.order.hashCode() * 31;
        int hash1 = (this.channel.hashCode() + hash) * 31;
        ChannelKey comp = this.baseValue;
        int hash2 = (hash1 + (comp == null ? 0 : comp.hashCode())) * 31;
        int hasMoreHash = this.hasMore ? 1 : 0;
        int hash3 = (hash2 + (hasMoreHash != 0 ? 1 : hasMoreHash)) * 31;
        int listEmptyHash = this.listEmpty ? 1 : 0;
        int hash4 = (hash3 + (listEmptyHash == 0 ? listEmptyHash : 1)) * 31;
        int hash5 = (this.channelBelongsTo.hashCode() + hash4) * 31;
        return this.containsChannel.hashCode() + hash5;
    }

    @Override
    public final String toString() {
        // The channel is shown as its url and name joined by " / ", not as the whole object.
        String orderStr = String.valueOf(this.order);
        return "GroupChannelSortData(order=" + orderStr
                + ", channel=" + this.channel.url
                + " / " + this.channel.name
                + ", baseValue=" + this.baseValue
                + ", hasMore=" + this.hasMore
                + ", listEmpty=" + this.listEmpty
                + ", channelBelongsTo=" + this.channelBelongsTo
                + ", containsChannel=" + this.containsChannel
                + ")";
    }
}
