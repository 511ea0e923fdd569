package app.chat2;

import android.widget.Toast;

import com.google.android.gms.internal.measurement.ResultChecks;
import com.sendbird.android.exception.SendbirdException;

import app.handlers.MessageHandler;
import app.kotlin.util.Intrinsics;
import app.logging.Logger2;
import app.users.Sender;

/**
 * Kind 0 forwards the result to the MessageHandler held in payload. Any other kind treats payload
 * as the user id and records the session.
 */
public final class LoginCallback implements MessageHandler {
    public final int kind;
    public final Object payload;

    public LoginCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onResult(Sender sender, SendbirdException sendbirdException) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                MessageHandler messageHandler = (MessageHandler) obj;
                // A null handler in payload means the result is dropped.
                if (messageHandler != null) {
                    messageHandler.onResult(sender, sendbirdException);
                    return;
                }
                return;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "$userId");
                // Failure shows a long toast. The preference writes below run whether or not the
                // login failed.
                if (sendbirdException != null) {
                    Logger2.logger.exception(sendbirdException, "Login to SendBird failed");
                    Toast.makeText(ChatProvider.getAppChat().context, "Login to SendBird failed. Please verify your internet connection and try again", 1).show();
                }
                // The user id comes from payload, which must be a non-null String for non-zero
                // kinds.
                ResultChecks.getPreferences().edit().putBoolean("connected", true).apply();
                ResultChecks.getPreferences().edit().putString("userId", str).apply();
                ResultChecks.getPreferences().edit().putBoolean("notificationsShowPreviews", true).apply();
                return;
        }
    }
}
