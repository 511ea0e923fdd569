/*
 * Turns the reply to a sent message command into a success or failure passed to callback. A
 * successful reply must be a ReceivedStateCommand. It is deserialized into a message, followed by
 * mention sending and, for group or feed channels, a cache update, and the message is then marked
 * SUCCEEDED. Any parse or build error becomes an ApiError, and the fromFallbackApi flag read from
 * the reply or error travels with the outcome.
 */
package app.cache.message;

import app.broadcast.ChannelManager;
import app.broadcast.GroupChannelBroadcast;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.channel.BaseChannel;
import app.channel.FeedChannel;
import app.channel.GroupChannel;
import app.command.FileMessageCommand;
import app.command.MessageCommand;
import app.command.ReceiveSBCommand;
import app.command.ReceivedStateCommand;
import app.extension.ChannelExtensions;
import app.lambdas.SwitchLambda;
import app.log.Logger2;
import app.mention.Mention;
import app.mention.Sender;
import app.message.BaseMessage;
import app.message.BaseMessage2;
import app.message.MessageStatus;
import app.chat.MessageListener;
import app.session.ChannelDeserializer;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdMalformedDataException;
import request.MultiHandler;

public final class SendCommandResultHandler implements MessageListener {
    public final MessageCommand command;
    public final ChannelManager channelManager;
    public final BaseChannel channel;
    /**
     * Called once per onEvent that carries a success or an error. It receives a NumberBase around
     * the message or a Failure around the exception, plus fromFallbackApi.
     */
    public final gp.e_2 callback;

    public SendCommandResultHandler(
            FileMessageCommand command,
            ChannelManager channelManager,
            BaseChannel channel,
            SwitchLambda callback
    ) {
        this.command = command;
        this.channelManager = channelManager;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onEvent(ApiResult result) {
        boolean fromFallbackApi;
        if (result instanceof ApiSuccess) {
            Object value = ((ApiSuccess) result).value;
            // Any other reply type is treated as malformed. fromFallbackApi is false here because
            // there is no received command to read it from.
            if (!(value instanceof ReceivedStateCommand)) {
                SendbirdException exception = new SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=" + command.commandName() + ", received=" + value);
                Logger2.warn(exception.getMessage());
                result = new ApiError(exception, false);
                fromFallbackApi = false;
            } else {
                try {
                    ReceiveSBCommand receivedCommand = (ReceivedStateCommand) value;
                    BaseChannel channel = this.channel;
                    Logger2.dev("handleNewMessageSent(command: " + receivedCommand + ", channel: " + channel.toLogString() + ")");
                    BaseMessage2 message = ChannelDeserializer.deserializeMessage(
                            channelManager.context,
                            channelManager,
                            receivedCommand);
                    // Throwing here lets the catch below turn the problem into an ApiError. The
                    // later cast to BaseMessage on success depends on this check.
                    if (!(message instanceof BaseMessage)) {
                        SendbirdException exception = new SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command ["
                                + receivedCommand.body + "]");
                        Logger2.warn(exception.getMessage());
                        throw exception;
                    }

                    // This is for sending Mention
                    Sender sender = channelManager.context.sender;
                    // Mentions are sent only when MultiHandler.matchesChannel accepts the message
                    // for the current sender, and only if both the mention and the sender are
                    // non-null.
                    if (MultiHandler.matchesChannel(message, sender)) {
                        Mention mention = message.mention;
                        if (mention != null && sender != null) {
                            sender.sendMention(mention);
                        }
                    }

                    // Only group and feed channels update the message cache. A
                    // GroupChannelBroadcast is enqueued only when the MessageCacheUpdate lookup
                    // returns true.
                    if ((channel instanceof GroupChannel) || (channel instanceof FeedChannel)) {
                        Boolean update = (Boolean) ChannelExtensions.withChannel(channel, new MessageCacheUpdate(message, channelManager, channel, 0));
                        if (update != null && update) {
                            channelManager.enqueueTask(
                                    new GroupChannelBroadcast(channel, 19),
                                    true);
                        }
                    }

                    result = new ApiSuccess(message);
                    fromFallbackApi = ((ReceiveSBCommand) value).fromFallbackApi;
                } catch (SendbirdException e) {
                    // A SendbirdException thrown anywhere in the block becomes an ApiError, but
                    // the reply's fromFallbackApi flag is still kept.
                    result = new ApiError(e, false);
                    fromFallbackApi = ((ReceiveSBCommand) value).fromFallbackApi;
                }
            }
        } else if (result instanceof ApiError) {
            fromFallbackApi = ((ApiError) result).fromFallbackApi;
        } else {
            // Results that are neither a success nor an error are ignored, and callback is not
            // called.
            return;
        }
        Logger2.dev("send command result: " + result + ", fromFallbackApi: " + fromFallbackApi);
        if (result instanceof ApiSuccess) {
            BaseMessage message = (BaseMessage) ((ApiSuccess) result).value;
            // The status is set before the callback runs, so the receiver gets a message already
            // marked SUCCEEDED.
            message.setStatus(MessageStatus.SUCCEEDED);

            callback.invoke(new NumberBase(message), fromFallbackApi);
        } else if (result instanceof ApiError) {
            callback.invoke(new Failure(((ApiError) result).exception), fromFallbackApi);
        }
    }
}
