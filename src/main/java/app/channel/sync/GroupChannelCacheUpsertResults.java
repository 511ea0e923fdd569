/*
 * Groups the channels added, updated and deleted by one cache upsert with a GroupChannelContext
 * built from the event source and siteFeature. toString lists each channel as a pair of its url
 * and name instead of printing whole channel objects.
 */
package app.channel.sync;

import java.util.ArrayList;
import java.util.List;

import app.calendar2.AppUtilsKt;
import app.channel.GroupChannel;
import app.kotlin.util.a_2;
import app.kotlin.util.b_2;
import uo.h_2;

public final class GroupChannelCacheUpsertResults {
    public final List addedChannels;
    public final GroupChannelContext cacheUpdate;
    /**
     * Unlike the other two lists, this field is not final and can be replaced after construction.
     */
    public List deletedChannels;
    public final List updatedChannels;

    public GroupChannelCacheUpsertResults(ChannelEventType source, AppUtilsKt siteFeature, List addedChannels, List updatedChannels, List deletedChannels) {
        a_2.u(source, "source");
        a_2.u(addedChannels, "addedChannels");
        a_2.u(updatedChannels, "updatedChannels");
        a_2.u(deletedChannels, "deletedChannels");
        this.addedChannels = addedChannels;
        this.updatedChannels = updatedChannels;
        this.deletedChannels = deletedChannels;
        this.cacheUpdate = new GroupChannelContext(source, siteFeature);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupChannelCacheUpsertResults(addedChannels=");
        List<GroupChannel> added = this.addedChannels;
        ArrayList addedPairs = new ArrayList(b_2.i0(added, 10));
        // The raw lists are iterated as GroupChannel, so an element of any other type throws
        // ClassCastException when toString reaches it.
        for (GroupChannel channel : added) {
            String name = channel.name;
            addedPairs.add(new h_2(channel.url, name));
        }
        sb.append(addedPairs);
        sb.append(", updatedChannels=");
        List<GroupChannel> updated = this.updatedChannels;
        ArrayList updatedPairs = new ArrayList(b_2.i0(updated, 10));
        for (GroupChannel channel : updated) {
            String name = channel.name;
            updatedPairs.add(new h_2(channel.url, name));
        }
        sb.append(updatedPairs);
        sb.append(", deletedChannels=");
        List<GroupChannel> deleted = this.deletedChannels;
        ArrayList deletedPairs = new ArrayList(b_2.i0(deleted, 10));
        for (GroupChannel channel : deleted) {
            String name = channel.name;
            deletedPairs.add(new h_2(channel.url, name));
        }
        sb.append(deletedPairs);
        sb.append(')');
        return sb.toString();
    }
}
