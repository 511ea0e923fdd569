/*
 * Value object for a user-joined event that holds the joined member as a Sender; equality and the
 * hash come from that user alone.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.a_2;
import vm.Member2;
import vm.Sender;

public final class OnUserJoined extends AppUtilsKt {
    public final Sender user;

    public OnUserJoined(Member2 user) {
        this.user = user;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnUserJoined)) {
            return false;
        }
        OnUserJoined that = (OnUserJoined) other;
        if (!a_2.k(this.user, that.user)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode needs a non-null user, and the constructor does not check for one.
        return this.user.hashCode();
    }

    @Override
    public final String toString() {
        return "OnUserJoined(user=" + this.user + ")";
    }
}
