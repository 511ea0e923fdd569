/*
 * A single channel event wrapped as a task. Event callbacks in GroupChannelCollection build it
 * with taskQueue. The kind field picks the path: kind 0 handles a deletion and kind 1 handles an
 * update. The two constructors take the same values in a different order, and that order alone
 * sets the kind. The deletion path removes the channel from the owner's cache and tells handler2.
 * The update path sends the channel through the owner's upsertChannels and notifyResults.
 */
package app.channel.sync;

import app.broadcast.ChannelManager;
import app.calendar2.AppUtilsKt;
import app.calendar2.TaskRunner;
import app.channel.BaseChannel;
import app.channel.GroupChannel;
import app.chat3.ChannelListUpdater;
import app.log.Logger2;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelEventCallable implements Callable {
  public final int kind;
  public final BaseChannel channel;
  public final ChannelEventType collectionEventSource;
  public final AppUtilsKt eventDetail;
  public final GroupChannelCollection owner;

  /**
   * This argument order (eventDetail before owner) sets kind 0, so call() runs
   * handleChannelDeleted; onCurrentUserLeft uses it.
   */
  public ChannelEventCallable(BaseChannel channel, ChannelEventType collectionEventSource, AppUtilsKt eventDetail, GroupChannelCollection owner) {
    this.kind = 0;
    this.channel = channel;
    this.collectionEventSource = collectionEventSource;
    this.eventDetail = eventDetail;
    this.owner = owner;
  }

  /**
   * This argument order (owner before eventDetail) sets kind 1, so call() runs
   * handleChannelUpdated; onUserLeft uses it.
   */
  public ChannelEventCallable(BaseChannel channel, ChannelEventType collectionEventSource, GroupChannelCollection owner, AppUtilsKt eventDetail) {
    this.kind = 1;
    this.channel = channel;
    this.collectionEventSource = collectionEventSource;
    this.owner = owner;
    this.eventDetail = eventDetail;
  }

  public final Object handleChannelDeleted() {
    uo.p_2 unit = uo.p_2.a;
    ChannelEventType collectionEventSource = this.collectionEventSource;
    BaseChannel channel = this.channel;
    AppUtilsKt eventDetail = this.eventDetail;
    GroupChannelCollection owner = this.owner;
    fp.a_2.u(channel, "$channel");
    fp.a_2.u(collectionEventSource, "$collectionEventSource");
    fp.a_2.u(eventDetail, "$eventDetail");
    fp.a_2.u(owner, "this$0");
    // Throws ClassCastException for a channel that is not a GroupChannel; both callers check
    // instanceof before building the task.
    GroupChannel groupChannel = (GroupChannel)channel;
    Logger2.info(">> GroupChannelCollection::onChannelDeleted() source : " + collectionEventSource + ", detail: " + eventDetail);
    ChannelManager channelManager = owner.collectionManager;
    // While the channel DB's sync is incomplete, the URL is recorded there as deleted under the
    // query order, with no changed URLs.
    if (!channelManager.getChannelDb().dependencies.isSyncCompleted()) {
      channelManager.getChannelDb().upsertChanges(owner.query.order, null, AppUtilsKt.singletonListOf(channel.getUrl()));
    }

    // Listeners hear of the deletion only when the channel was actually in the cached set and the
    // collection is initialized; a channel absent from the cache produces no callback.
    if (owner.removeChannels(AppUtilsKt.singletonListOf(channel))) {
      GroupChannelContext context = new GroupChannelContext(collectionEventSource, eventDetail);
      List deletedUrls = AppUtilsKt.singletonListOf(channel.getUrl());
      if (owner.isInitialized()) {
        ChannelListUpdater handler = owner.handler2;
        TaskRunner.runWith(new androidx.navigation.compose.w_2(18, context, deletedUrls), handler);
      }
    }

    return unit;
  }

  public final Object handleChannelUpdated() {
    uo.p_2 unit = uo.p_2.a;
    BaseChannel channel = this.channel;
    ChannelEventType collectionEventSource = this.collectionEventSource;
    GroupChannelCollection owner = this.owner;
    AppUtilsKt eventDetail = this.eventDetail;
    fp.a_2.u(channel, "$channel");
    fp.a_2.u(collectionEventSource, "$collectionEventSource");
    fp.a_2.u(owner, "this$0");
    fp.a_2.u(eventDetail, "$eventDetail");
    GroupChannel groupChannel = (GroupChannel)channel;
    Logger2.info(">> GroupChannelCollection::onChannelUpdated() source : " + collectionEventSource + ", channel: " + channel.getUrl());
    // The single-element list is classified as added, updated or deleted against the current list,
    // and each non-empty group is then passed to handler2.
    GroupChannelCacheUpsertResults results = owner.upsertChannels(collectionEventSource, eventDetail, AppUtilsKt.singletonListOf(channel));
    owner.notifyResults(results);
    return unit;
  }

  @Override
  public final Object call() {
    return this.kind != 0 ? this.handleChannelUpdated() : this.handleChannelDeleted();
  }
}
