package app.meetingrequest;

import app.codec.SessionFormatter;

import com.google.android.gms.internal.measurement.g6_2;

/**
 * Request key for available rooms. equals covers all five fields, so two requests with the same
 * values compare equal.
 */
public final class AvailableRoomsRequestData {
    public final String duration;
    public final String eventId;
    public final String guestId;
    public final String hostId;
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
        return fp.a_2.k(this.eventId, availableRoomsRequestData.eventId) && fp.a_2.k(this.hostId, availableRoomsRequestData.hostId) && fp.a_2.k(this.guestId, availableRoomsRequestData.guestId) && fp.a_2.k(this.duration, availableRoomsRequestData.duration) && fp.a_2.k(this.sessionStart, availableRoomsRequestData.sessionStart);
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on eventId and sessionStart, so neither may be null.
        // requestAvailabilityCheck only builds this with non-null values.
        return this.sessionStart.hashCode() + g6_2.g(this.duration, g6_2.g(this.guestId, g6_2.g(this.hostId, this.eventId.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The label differs from the class name, and logs show this label.
        StringBuilder sb = new StringBuilder("GetBilateralAvailableRoomsRequestData(eventId=");
        sb.append(this.eventId);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", guestId=");
        sb.append(this.guestId);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", sessionStart=");
        return SessionFormatter.format(sb, this.sessionStart, ")");
    }
}
