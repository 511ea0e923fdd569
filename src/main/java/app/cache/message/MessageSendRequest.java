/*
 * Send request for a message whose AuthCredentials go straight to MultiFileSendData, unlike
 * FileUploadRequest, which builds that argument from a channel handler.
 */
package app.cache.message;

import app.calendar2.AuthCredentials;
import app.channel.BaseChannel;
import app.message.BaseMessage;

public final class MessageSendRequest extends MultiFileSendData {
    public MessageSendRequest(BaseChannel channel, BaseMessage message, AuthCredentials authCredentials, CommandResult onSucceeded, CommandResult onFailed) {
        super(channel, message, authCredentials, onSucceeded, onFailed);
    }
}
