package app.meetingrequest;

import app.codec.SessionFormatter;

import com.google.android.gms.internal.measurement.g6_2;

/**
 * Key for a bilateral-info request. requestBilateralInfo builds it only when all four values are
 * non-null.
 */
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
        return fp.a_2.k(this.eventId, bilateralInfoRequestData.eventId) && fp.a_2.k(this.hostId, bilateralInfoRequestData.hostId) && fp.a_2.k(this.guestId, bilateralInfoRequestData.guestId) && fp.a_2.k(this.duration, bilateralInfoRequestData.duration);
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on eventId and duration, so neither may be null.
        return this.duration.hashCode() + g6_2.g(this.guestId, g6_2.g(this.hostId, this.eventId.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The label differs from the class name, and logs show this label.
        StringBuilder sb = new StringBuilder("GetBilateralInfoRequestData(eventId=");
        sb.append(this.eventId);
        sb.append(", hostId=");
        sb.append(this.hostId);
        sb.append(", guestId=");
        sb.append(this.guestId);
        sb.append(", duration=");
        return SessionFormatter.format(sb, this.duration, ")");
    }
}
