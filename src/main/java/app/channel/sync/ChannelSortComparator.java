/*
 * Orders GroupChannel values by the query's sort order through ChannelOrdering.compare, passing
 * both the order object and its getChannelSortOrder() value. Both kind branches make the same
 * call; only the label handed to the argument check differs.
 */
package app.channel.sync;

import app.channel.GroupChannel;
import app.channel.query.ChannelSortOrder;
import app.session.ChannelOrdering;

import java.util.Comparator;

public final class ChannelSortComparator implements Comparator {
  public final int kind;
  public final ChannelSortOrder order;

  public ChannelSortComparator(ChannelSortOrder order, int kind) {
    this.kind = kind;
    this.order = order;
  }

  public final int compareByQueryOrder(GroupChannel first, GroupChannel second) {
    ChannelSortOrder order = this.order;
    fp.a_2.u(order, "$groupChannelListQueryOrder");
    return ChannelOrdering.compare(first, second, order, order.getChannelSortOrder());
  }

  public final int compareByOrder(GroupChannel first, GroupChannel second) {
    ChannelSortOrder order = this.order;
    fp.a_2.u(order, "$order");
    return ChannelOrdering.compare(first, second, order, order.getChannelSortOrder());
  }

  @Override
  public int compare(Object first, Object second) {
    // Both arguments are cast, so sorting a list that holds anything other than GroupChannel
    // throws ClassCastException.
    return this.kind != 0 ? this.compareByOrder((GroupChannel)first, (GroupChannel)second) : this.compareByQueryOrder((GroupChannel)first, (GroupChannel)second);
  }
}
