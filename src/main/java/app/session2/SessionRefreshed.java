/*
 * Session event marking a completed session refresh, with a flag for whether it was the first
 * refresh.
 */
package app.session2;

import app.compose3.HashUtils;

public final class SessionRefreshed extends SessionEvent {
    public final boolean firstRefresh;

    public SessionRefreshed(boolean firstRefresh) {
        this.firstRefresh = firstRefresh;
    }

    @Override
    public final String toString() {
        return HashUtils.append(new StringBuilder().append("SessionRefreshed(firstRefresh="),
                        this.firstRefresh, ')');
    }

    @Override
    public final int hashCode() {
        // Maps the flag to 1 or 0, so equal flags hash alike and the two values hash differently.
        return this.firstRefresh ? 1 : 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof SessionRefreshed) {
            return this.firstRefresh == ((SessionRefreshed) other).firstRefresh;
        }

        return false;
    }
}
