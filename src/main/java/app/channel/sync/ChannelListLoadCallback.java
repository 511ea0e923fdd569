/*
 * Handles the result of a channel-list load started from onStart. When the list is non-null it is
 * passed to the owner's handler2 through TaskRunner. When the list is null nothing is delivered,
 * and the exception is never examined.
 */
package app.channel.sync;

import app.calendar2.TaskRunner;
import app.callback.ChannelCallbackHolder;
import app.chat3.ChannelListUpdater;
import app.compose3.ListContentLambda;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public final class ChannelListLoadCallback implements ChannelCallbackHolder {
  public final GroupChannelCollection owner;

  public ChannelListLoadCallback(GroupChannelCollection owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(List channels, SendbirdException exception) {
    GroupChannelCollection collection = this.owner;
    fp.a_2.u(collection, "this$0");
    if (channels != null) {
      ChannelListUpdater handler = collection.handler2;
      TaskRunner.runWith(new ListContentLambda(channels, 10), handler);
    }

  }
}
