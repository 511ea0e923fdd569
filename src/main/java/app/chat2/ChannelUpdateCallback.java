/*
 * Logs a failed group channel update at debug level; the returned channel is never used, so
 * success has no effect.
 */
package app.chat2;

import com.sendbird.android.exception.SendbirdException;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.GroupChannelCallbackHandler;
import timber.log.Timber;

public final class ChannelUpdateCallback implements GroupChannelCallbackHandler {
    @Override
    public final void onResult(GroupChannel groupChannel, SendbirdException sendbirdException) {
        if (sendbirdException != null) {
            Timber.d("Channel Update: " + sendbirdException);
        }
    }
}
