/*
 * Send request for a single file message that also carries its uploadable file info; the channel
 * handler is wrapped in a NumberBase before being passed to the shared MultiFileSendData
 * constructor.
 */
package app.cache.message;

import app.channel.BaseChannel;
import app.calendar2.NumberBase;
import app.channel.handler.ChannelHandler;
import app.message.FileMessage;
import com.sendbird.android.message.UploadableFileInfo;

public final class FileUploadRequest extends MultiFileSendData {
    public final UploadableFileInfo fileInfo;

    public FileUploadRequest(BaseChannel channel, FileMessage message, UploadableFileInfo fileInfo, ChannelHandler channelHandler, CommandResult onSucceeded, CommandResult onFailed) {
        super(channel, message, new NumberBase(channelHandler), onSucceeded, onFailed);
        this.fileInfo = fileInfo;
    }
}
