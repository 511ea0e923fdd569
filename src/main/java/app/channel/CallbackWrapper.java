/*
 * Wraps a GroupChannelHandler and chooses how each completion reaches it by kind: kind 0 passes
 * the message and exception, bundled in a w_2, to TaskRunner.execute along with the callback, and
 * any other kind calls the callback directly when it is non-null.
 */
package app.channel;

import androidx.navigation.compose.w_2;
import app.calendar2.TaskRunner;
import app.message.UserMessage;
import com.sendbird.android.exception.SendbirdException;

import handler.GroupChannelHandler;

public final class CallbackWrapper implements GroupChannelHandler {
    public final int kind;
    public final GroupChannelHandler callback;

    public CallbackWrapper(ResultLatchCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onComplete(UserMessage message, SendbirdException exception) {
        int kind = this.kind;
        GroupChannelHandler callback = this.callback;
        switch (kind) {
            case 0:
                // This path has no null check on the callback; it is handed to TaskRunner as it
                // stands.
                TaskRunner.execute(new w_2(12, message, exception), callback);
                return;
            default:
                if (callback != null) {
                    callback.onComplete(message, exception);
                }
                return;
        }
    }
}
