/*
 * Value object pairing an inviter and an invitee, compared and hashed on both fields. The
 * constructor checks neither field. equals accepts nulls through areEqual. hashCode treats a null
 * inviter as 0, but it calls invitee.hashCode() directly, so a null invitee makes it throw.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.Intrinsics;
import user.Member2;
import user.Sender;

public final class OnUserDeclinedInvitation extends AppUtilsKt {
    public final Sender inviter;
    public final Sender invitee;

    public OnUserDeclinedInvitation(Sender inviter, Member2 invitee) {
        this.inviter = inviter;
        this.invitee = invitee;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnUserDeclinedInvitation)) {
            return false;
        }
        OnUserDeclinedInvitation other = (OnUserDeclinedInvitation) o;
        Sender otherInviter = other.inviter;
        if (!Intrinsics.areEqual(this.inviter, otherInviter)) {
            return false;
        }
        if (!Intrinsics.areEqual(invitee, other.invitee)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Sender inviter = this.inviter;
        // Computed as 31 * inviterHash + inviteeHash. For example, a null inviter and an invitee
        // hashing to 7 give 7, and an inviter hashing to 2 with the same invitee gives 69.
        int hash = (inviter == null ? 0 : inviter.hashCode()) * 31;
        return invitee.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "OnUserDeclinedInvitation(inviter=" + inviter + ", invitee=" + invitee + ")";
    }
}
