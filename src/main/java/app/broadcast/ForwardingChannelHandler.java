/*
 * Passes the canceled-message, channel-upsert and channel-changed callbacks on to an optional
 * ChannelBuilder. The list-loaded and synced notifications are left abstract for subclasses.
 */
package app.broadcast;

import app.channel.GroupChannel;
import app.channel.ops.MessageUpsertResult;
import app.handler.BaseChannelHandler;
import app.message.BaseMessage2;
import java.util.List;

public abstract class ForwardingChannelHandler extends BaseChannelHandler implements ChannelBuilder {
    public final ChannelBuilder handler;

    /**
     * handler may be null. Each forwarding method then returns without doing anything, so a
     * subclass can be built without a downstream handler.
     */
    public ForwardingChannelHandler(ChannelBuilder handler) {
        this.handler = handler;
    }

    @Override
    public final void onMessageCanceled(BaseMessage2 canceledMessage) {
        fp.a_2.u(canceledMessage, "canceledMessage");
        ChannelBuilder handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.onMessageCanceled(canceledMessage);
    }

    @Override
    public final void onChannelUpserted(MessageUpsertResult upsertResult) {
        fp.a_2.u(upsertResult, "upsertResult");
        ChannelBuilder handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.onChannelUpserted(upsertResult);
    }

    @Override
    public final void onChannelChanged(GroupChannel channel) {
        fp.a_2.u(channel, "channel");
        ChannelBuilder handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.onChannelChanged(channel);
    }

    /**
     * Not forwarded to handler: each subclass must handle loaded lists and synced channels itself.
     */
    public abstract void onChannelListLoaded(List list);

    public abstract void onChannelSynced(GroupChannel channel);
}
