package app.chat2;

import android.widget.Toast;

import com.sendbird.android.exception.SendbirdException;

import chat.ChatPreferences;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.user.User;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Kind 0 forwards the result to the MessageHandler held in payload. Any other kind treats payload
 * as the user id and records the session.
 */
public final class LoginCallback implements ConnectHandler {
    public final int kind;
    public final Object payload;

    public LoginCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onConnected(User sender, SendbirdException sendbirdException) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ConnectHandler messageHandler = (ConnectHandler) payload;
                // A null handler in payload means the result is dropped.
                if (messageHandler != null) {
                    messageHandler.onConnected(sender, sendbirdException);
                    return;
                }
                return;
            default:
                String userId = (String) payload;
                Intrinsics.checkNotNullParameter(userId, "$userId");
                // Failure shows a long toast. The preference writes below run only when the
                // login succeeded.
                if (sendbirdException != null) {
                    Timber.e(sendbirdException, "Login to SendBird failed");
                    Toast.makeText(ChatPreferences.context, "Login to SendBird failed. Please verify your internet connection and try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The user id comes from payload, which must be a non-null String for non-zero
                // kinds.
                ChatProvider.Companion.preferences().edit().putBoolean("connected", true).apply();
                ChatProvider.Companion.preferences().edit().putString("userId", userId).apply();
                ChatProvider.Companion.preferences().edit().putBoolean("notificationsShowPreviews", true).apply();
                return;
        }
    }
}
