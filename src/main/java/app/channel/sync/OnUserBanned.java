/*
 * Detail object for EVENT_USER_BANNED, holding the banned user passed to leaveChannel. Equality
 * and hash code come only from restrictedUser. The constructor rejects a null user, so hashCode
 * never meets null.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.Intrinsics;
import user.RestrictedUser;

public final class OnUserBanned extends AppUtilsKt {
    public final RestrictedUser restrictedUser;

    public OnUserBanned(RestrictedUser restrictedUser) {
        super();
        Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
        this.restrictedUser = restrictedUser;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnUserBanned)) {
            return false;
        }
        OnUserBanned other = (OnUserBanned) o;
        if (!Intrinsics.areEqual(restrictedUser, other.restrictedUser)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return restrictedUser.hashCode();
    }

    @Override
    public final String toString() {
        return "OnUserBanned(restrictedUser=" + restrictedUser + ")";
    }
}
