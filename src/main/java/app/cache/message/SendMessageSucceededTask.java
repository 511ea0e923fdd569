/*
 * Runs the follow-up for a successfully sent message. If the send went through the fallback API,
 * it first marks the message as sent in the channel database. It then passes the message to the
 * handler only when the handler's type matches the message kind. The shared unit value is returned
 * when a handler was called or the message kind is unrecognized; null is returned when the
 * handler's type does not fit.
 */
package app.cache.message;

import app.calendar2.AppUtilsKt;
import app.channel.BaseChannel;
import app.channel.ChannelResultLatch;
import app.channel.handler.ChannelHandler;
import app.channel.handler.GroupChannelHandler;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.message.FileMessage;
import app.message.FileMessage2;
import app.message.UserMessage;

import java.util.concurrent.Callable;

public final class SendMessageSucceededTask implements Callable {
    public final BaseMessage2 message;
    public final boolean fromFallbackApi;
    public final FileMessageSender owner;
    public final BaseChannel channel;
    public final Object handler;

    public SendMessageSucceededTask(
            BaseChannel channel,
            FileMessageSender owner,
            BaseMessage2 message,
            Object handler,
            boolean fromFallbackApi) {
        this.message = message;
        this.fromFallbackApi = fromFallbackApi;
        this.owner = owner;
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public final Object call() {
        BaseMessage2 message = this.message;
        FileMessageSender owner = this.owner;
        BaseChannel channel = this.channel;
        Logger2.dev("onSendMessageSucceeded message: " +
                message.getRequestId() +
                ", status: " +
                message.getStatus() +
                ", fromFallbackApi: " +
                this.fromFallbackApi);
        // Only fallback-API sends update the database here; with fromFallbackApi false, the call
        // goes straight to handler dispatch.
        if (this.fromFallbackApi) {
            owner.channelManager.getChannelDb().markMessagesSent(channel, AppUtilsKt.singletonListOf(message));
        }

        boolean isUserMessage = message instanceof UserMessage;
        uo.p_2 unit = uo.p_2.a;
        Object handler = this.handler;
        if (isUserMessage) {
            // A UserMessage needs a GroupChannelHandler; a null handler or one of any other type
            // means no callback and a null result.
            GroupChannelHandler groupChannelHandler = (GroupChannelHandler) (!(handler instanceof GroupChannelHandler) ? null : handler);
            if (groupChannelHandler != null) {
                groupChannelHandler.onSent((UserMessage) message, null);
                return unit;
            }
        } else if (message instanceof FileMessage) {
            // A FileMessage accepts any ChannelHandler and is reported with a null second
            // argument.
            ChannelHandler channelHandler = (ChannelHandler) (!(handler instanceof ChannelHandler) ? null : handler);
            if (channelHandler != null) {
                channelHandler.onSent((FileMessage) message, null);
                return unit;
            }
        } else if (message instanceof FileMessage2) {
            // A FileMessage2 is reported through ChannelResultLatch.onComplete, also with a null
            // second argument.
            ChannelResultLatch channelResultLatch = (ChannelResultLatch) (!(handler instanceof ChannelResultLatch) ? null : handler);
            if (channelResultLatch != null) {
                channelResultLatch.onComplete((FileMessage2) message, null);
                return unit;
            }
        } else {
            // Any other message kind is only logged as a warning, yet it still returns unit, the
            // same value as a delivered callback.
            String className = message.getClass().getSimpleName();
            Logger2.warn("Sending unsendable message from SDK: " + className);
            return unit;
        }

        // Reached only when the handler's type does not match the message kind.
        return null;
    }
}
