/*
 * Receives feed and message-cache callbacks for a BaseCollection, registered by
 * BaseCollection.register under feedChannelHandlerId and removed by unregister. Each of its four
 * callbacks only rejects a null argument, and none of them calls into the collection.
 */
package app.channel.sync;

import app.broadcast.ChannelBuilder;
import app.channel.BaseChannel;
import app.channel.GroupChannel;
import app.channel.ops.MessageUpsertResult;
import app.kotlin.util.Intrinsics;
import app.message.BaseMessage2;
import feed.FeedEventSink;

public final class CollectionEventAdapter extends FeedEventSink implements ChannelBuilder {
    public final BaseCollection collection;

    public CollectionEventAdapter(BaseCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onMessageCanceled(BaseMessage2 canceledMessage) {
        Intrinsics.checkNotNullParameter(canceledMessage, "canceledMessage");
    }

    @Override
    public final void onUpsertResult(MessageUpsertResult upsertResult) {
        Intrinsics.checkNotNullParameter(upsertResult, "upsertResult");
    }

    @Override
    public final void onChannelUpdated(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    @Override
    public final void onMessageReceived(BaseChannel channel, BaseMessage2 message) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
