/*
 * Immutable value object carrying the event, host, guest, duration and session start for one
 * available-rooms query. BilateralMeetingViewModel.requestAvailabilityCheck builds it and hands it
 * to availableRoomsFlow.
 */
package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;



public final class AvailableRoomsRequestData {
    public final String duration;
    public final String eventId;
    public final String guestId;
    public final String hostId;
    /**
     * Built from the view model's startTime with T replaced by a space and cut to 16 characters,
     * so it has the form yyyy-MM-dd HH:mm.
     */
    public final String sessionStart;

    public AvailableRoomsRequestData(String eventId, String hostId, String guestId, String duration, String sessionStart) {
        this.eventId = eventId;
        this.hostId = hostId;
        this.guestId = guestId;
        this.duration = duration;
        this.sessionStart = sessionStart;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableRoomsRequestData)) {
            return false;
        }
        AvailableRoomsRequestData availableRoomsRequestData = (AvailableRoomsRequestData) obj;
        // Compares field by field through Intrinsics.areEqual, which treats two nulls as equal
        // instead of throwing.
        return Intrinsics.areEqual(this.eventId, availableRoomsRequestData.eventId) && Intrinsics.areEqual(this.hostId, availableRoomsRequestData.hostId) && Intrinsics.areEqual(this.guestId, availableRoomsRequestData.guestId) && Intrinsics.areEqual(this.duration, availableRoomsRequestData.duration) && Intrinsics.areEqual(this.sessionStart, availableRoomsRequestData.sessionStart);
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with multiplier 31 and adds the last field unmultiplied; if
        // every field hashed to 1 the result would be 954305. Unlike equals, this throws on any
        // null field.
        return this.sessionStart.hashCode() + ((((((this.eventId.hashCode() * 31 + this.hostId.hashCode()) * 31) + this.guestId.hashCode()) * 31) + this.duration.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetBilateralAvailableRoomsRequestData(eventId=");
        sb.append(this.eventId);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", guestId=");
        sb.append(this.guestId);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", sessionStart=");
        return sb.append(this.sessionStart).append(")").toString();
    }
}
