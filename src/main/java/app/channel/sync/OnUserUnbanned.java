/*
 * Value object for an unban event; equality, the hash and toString all come from the unbanned
 * user.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.a_2;
import vm.Sender;

public final class OnUserUnbanned extends AppUtilsKt {
    public final Sender user;

    public OnUserUnbanned(Sender user) {
        a_2.u(user, "user");
        this.user = user;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnUserUnbanned)) {
            return false;
        }
        OnUserUnbanned that = (OnUserUnbanned) other;
        if (!a_2.k(this.user, that.user)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.user.hashCode();
    }

    @Override
    public final String toString() {
        return "OnUserUnbanned(user=" + this.user + ")";
    }
}
