/*
 * Session event carrying the error from a failed session refresh, compared and hashed by that
 * error.
 */
package app.session2;

import app.kotlin.util.Intrinsics;
import com.sendbird.android.exception.SendbirdException;

public final class SessionRefreshError extends SessionEvent {
    public final SendbirdException error;

    public SessionRefreshError(SendbirdException error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return "SessionRefreshError(error=" + this.error + ')';
    }

    /**
     * Calls hashCode on the error directly, so it needs a non-null error, while equals accepts
     * null.
     */
    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SessionRefreshError)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.error, ((SessionRefreshError) other).error)) {
            return false;
        }

        return true;
    }
}
