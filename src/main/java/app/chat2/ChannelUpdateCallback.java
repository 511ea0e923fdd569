package app.chat2;

import com.sendbird.android.exception.SendbirdException;

import app.channel.GroupChannel;
import app.handlers.ChannelUpdateHandler;
import app.logging.Logger2;

public final class ChannelUpdateCallback implements ChannelUpdateHandler {
    @Override // app.handlers.ChannelUpdateHandler
    public final void onChannelUpdated(GroupChannel groupChannel, SendbirdException sendbirdException) {
        // Failures are logged only at debug level. The returned channel is ignored in every case.
        if (sendbirdException != null) {
            Logger2.logger.debug("Channel Update: " + sendbirdException);
        }
    }
}
