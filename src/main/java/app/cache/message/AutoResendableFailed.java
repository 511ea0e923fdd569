/*
 * Pairs a failed message with the exception that ended its send and renders both for logging,
 * using the message's log string rather than its full toString.
 */
package app.cache.message;

import app.message.BaseMessage2;
import com.google.android.gms.internal.measurement.f3_2;
import com.sendbird.android.exception.SendbirdException;

public final class AutoResendableFailed extends f3_2 {
    public final BaseMessage2 message;
    public final SendbirdException exception;

    public AutoResendableFailed(BaseMessage2 message, SendbirdException exception) {
        this.message = message;
        this.exception = exception;
    }


    @Override
    public String toString() {
        // The message must be non-null here, since toLogString is called on it directly and the
        // constructor does not check it.
        String logString = this.message.toLogString();
        return "AutoResendableFailed(message=" + logString + ", e=" + this.exception + ")";
    }
}
