/*
 * Reports the outcome of a channel action only when it failed, picking the report by the kind code
 * fixed at construction; a successful result is ignored for every kind.
 */
package app.chat2;

import com.sendbird.android.exception.SendbirdException;

import com.sendbird.android.handler.CompletionHandler;
import timber.log.Timber;

public final class ChannelActionCallback implements CompletionHandler {
    public final int kind;

    public ChannelActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(SendbirdException sendbirdException) {
        // Kinds 0, 1 and 2 log an error naming unmute, mute or leave, kind 3 prints the stack
        // trace, and any other kind ignores the result.
        switch (this.kind) {
            case 0:
                if (sendbirdException != null) {
                    Timber.e("Unmute channel: " + sendbirdException);
                    return;
                }
                return;
            case 1:
                if (sendbirdException != null) {
                    Timber.e("Mute channel: " + sendbirdException);
                    return;
                }
                return;
            case 2:
                if (sendbirdException != null) {
                    Timber.e("Leave channel: " + sendbirdException);
                    return;
                }
                return;
            case 3:
                if (sendbirdException != null) {
                    sendbirdException.printStackTrace();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
