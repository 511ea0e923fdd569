/*
 * Pairs a failed message, which may be null, with its exception and renders both for logging. The
 * output adds whether the exception's a value is in ErrorCodes.CHANNEL_DELETED_CODES.
 */
package app.cache.message;

import app.error.ErrorCodes;
import app.message.BaseMessage2;
import com.google.android.gms.internal.measurement.f3_2;
import com.sendbird.android.exception.SendbirdException;

import java.util.Set;

public final class NonAutoResendableFailed extends f3_2 {
    public final BaseMessage2 message;
    public final SendbirdException exception;

    public NonAutoResendableFailed(BaseMessage2 message, SendbirdException exception) {
        this.message = message;
        this.exception = exception;
    }


    @Override
    public String toString() {
        BaseMessage2 message = this.message;
        String logString;
        // A null message is accepted here and prints as message=null.
        if (message != null) {
            logString = message.toLogString();
        } else {
            logString = null;
        }

        StringBuilder builder = new StringBuilder("NonAutoResendableFailed(message=").append(logString).append(", channelDeleted=");
        Set channelDeletedCodes = ErrorCodes.CHANNEL_DELETED_CODES;
        // The exception's a value is boxed and looked up in the set, printing channelDeleted=true
        // or false. The exception itself must be non-null.
        return builder.append(channelDeletedCodes.contains(Integer.valueOf(this.exception.a))).append(", e=").append(this.exception).append(')').toString();
    }
}
