/*
 * Wraps one received message as a mention notice, with equality, hashing and text output built
 * from that message alone.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.message.BaseMessage2;

public final class MentionReceived extends AppUtilsKt {
    public final BaseMessage2 message;

    public MentionReceived(BaseMessage2 message) {
        super();
        fp.a_2.u(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MentionReceived)) {
            return false;
        }
        MentionReceived other2 = (MentionReceived) other;
        // Two notices are equal when their messages compare equal; hashCode uses the same message,
        // so equal notices hash alike.
        return fp.a_2.k(this.message, other2.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "OnMentionReceived(message=" + this.message + ')';
    }
}
