/*
 * Collection context for group channel events: only the event source is passed on and kept,
 * eventDetail is accepted but not stored, and toString adds a prefix to the parent's text.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;

public final class GroupChannelContext extends CollectionContext {
  public GroupChannelContext(ChannelEventType collectionEventSource, AppUtilsKt eventDetail) {
    super(collectionEventSource);
    fp.a_2.u(collectionEventSource, "collectionEventSource");
    fp.a_2.u(eventDetail, "eventDetail");
  }

  @Override
  public final String toString() {
    return "GroupChannelContext() " + super.toString();
  }
}
