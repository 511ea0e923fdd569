/*
 * Value object that pairs an event id with a guest id; two instances are equal when both fields
 * are equal.
 */
package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;

public final class GetUserProfileRequestData {
    public final String eventId;
    public final String guestId;

    public GetUserProfileRequestData(String eventId, String guestId) {
        this.eventId = eventId;
        this.guestId = guestId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetUserProfileRequestData)) {
            return false;
        }
        GetUserProfileRequestData getUserProfileRequestData = (GetUserProfileRequestData) obj;
        return Intrinsics.areEqual(this.eventId, getUserProfileRequestData.eventId) && Intrinsics.areEqual(this.guestId, getUserProfileRequestData.guestId);
    }

    /**
     * Requires both fields to be non-null. For example, eventId "a" (hash 97) and guestId "b"
     * (hash 98) give 97 * 31 + 98 = 3105.
     */
    public final int hashCode() {
        return this.guestId.hashCode() + (this.eventId.hashCode() * 31);
    }

    public final String toString() {
        return "GetUserProfileRequestData(eventId=" + this.eventId + ", guestId=" + this.guestId + ')';
    }
}
