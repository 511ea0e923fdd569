/*
 * Wraps a successfully sent message and renders it for logging as Succeeded(...) using the
 * message's log string; toString requires the message to be non-null.
 */
package app.cache.message;

import app.message.BaseMessage2;
import com.google.android.gms.internal.measurement.f3_2;

public final class SucceededResult extends f3_2 {
    public final BaseMessage2 message;

    public SucceededResult(BaseMessage2 message) {
        this.message = message;
    }


    @Override
    public String toString() {
        String logString = this.message.toLogString();
        return "Succeeded(message=" + logString + ")";
    }
}
