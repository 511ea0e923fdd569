/*
 * Immutable value object with the event, host, guest and duration for a bilateral info query.
 * requestBilateralInfo builds it for bilateralInfoFlow, whose result later supplies the timeslots
 * that updateStartTime searches.
 */
package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;



public final class BilateralInfoRequestData {
    public final String duration;
    public final String eventId;
    public final String guestId;
    public final String hostId;

    public BilateralInfoRequestData(String eventId, String hostId, String guestId, String duration) {
        this.eventId = eventId;
        this.hostId = hostId;
        this.guestId = guestId;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BilateralInfoRequestData)) {
            return false;
        }
        BilateralInfoRequestData bilateralInfoRequestData = (BilateralInfoRequestData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a null field does not throw here.
        return Intrinsics.areEqual(this.eventId, bilateralInfoRequestData.eventId) && Intrinsics.areEqual(this.hostId, bilateralInfoRequestData.hostId) && Intrinsics.areEqual(this.guestId, bilateralInfoRequestData.guestId) && Intrinsics.areEqual(this.duration, bilateralInfoRequestData.duration);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier scheme over four fields, so with every field hashing to 1 it
        // gives 30784. Any null field throws here, although equals accepts nulls.
        return this.duration.hashCode() + ((((this.eventId.hashCode() * 31 + this.hostId.hashCode()) * 31) + this.guestId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetBilateralInfoRequestData(eventId=");
        sb.append(this.eventId);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", guestId=");
        sb.append(this.guestId);
        sb.append(", duration=");
        return sb.append(this.duration).append(")").toString();
    }
}
