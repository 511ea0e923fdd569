/*
 * Value object for a mute event wrapping a RestrictedUser. Two events are equal, and hash the
 * same, exactly when their restricted users match.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.a_2;
import vm.RestrictedUser;

public final class OnUserMuted extends AppUtilsKt {
    public final RestrictedUser restrictedUser;

    public OnUserMuted(RestrictedUser restrictedUser) {
        // The argument is checked at construction, before hashCode or toString use it.
        a_2.u(restrictedUser, "restrictedUser");
        this.restrictedUser = restrictedUser;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnUserMuted)) {
            return false;
        }
        OnUserMuted that = (OnUserMuted) other;
        if (!a_2.k(this.restrictedUser, that.restrictedUser)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.restrictedUser.hashCode();
    }

    @Override
    public final String toString() {
        return "OnUserMuted(restrictedUser=" + this.restrictedUser + ")";
    }
}
