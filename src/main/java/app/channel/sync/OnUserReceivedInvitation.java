/*
 * Value object for an invitation event holding the inviter and the list of invitees. Equality
 * compares both fields, and the hash combines both.
 */
package app.channel.sync;

import com.google.android.gms.internal.measurement.g6_2;

import java.util.List;

import app.calendar2.AppUtilsKt;
import app.kotlin.util.a_2;
import vm.Sender;

public final class OnUserReceivedInvitation extends AppUtilsKt {
    public final Sender inviter;
    public final List invitees;

    public OnUserReceivedInvitation(Sender sender, List list) {
        this.inviter = sender;
        this.invitees = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnUserReceivedInvitation)) {
            return false;
        }
        OnUserReceivedInvitation onUserReceivedInvitation = (OnUserReceivedInvitation) obj;
        if (!a_2.k(this.inviter, onUserReceivedInvitation.inviter) || !a_2.k(this.invitees, onUserReceivedInvitation.invitees)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Sender sender = this.inviter;
        // A null inviter contributes 0, while invitees must be non-null. Example: inviter hash 2
        // and invitees hash 5 give 5 + 2 * 31 = 67.
        return this.invitees.hashCode() + ((sender == null ? 0 : sender.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnUserReceivedInvitation(inviter=");
        sb.append(this.inviter);
        sb.append(", invitees=");
        return g6_2.m(sb, this.invitees, ')');
    }
}
