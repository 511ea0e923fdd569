/*
 * Immutable value describing one calendar request: event id, user id, a date and a time zone name.
 * Equality, hashing and toString all use the four fields, with the same pairing of equality and
 * hash.
 */
package app.calendar.ui;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarRequestData {
    public final LocalDate date;
    public final String eventId;
    public final String timezone;
    public final String userId;

    public CalendarRequestData(String eventId, String userId, LocalDate date, String timezone) {
        // All four are required; a null throws here, which lets equals and hashCode use the fields
        // without null checks.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.eventId = eventId;
        this.userId = userId;
        this.date = date;
        this.timezone = timezone;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarRequestData)) {
            return false;
        }
        CalendarRequestData calendarRequestData = (CalendarRequestData) other;
        return Intrinsics.areEqual(this.eventId, calendarRequestData.eventId) && Intrinsics.areEqual(this.userId, calendarRequestData.userId) && Intrinsics.areEqual(this.date, calendarRequestData.date) && Intrinsics.areEqual(this.timezone, calendarRequestData.timezone);
    }

    public final int hashCode() {
        // Combines the four field hashes with multiplier 31 in int arithmetic, which wraps on
        // overflow. If every field hash were 1, it gives ((1*31+1)*31+1)*31+1 = 30784.
        return this.timezone.hashCode() + ((this.date.hashCode() + (this.eventId.hashCode() * 31 + this.userId.hashCode()) * 31) * 31);
    }

    public final String toString() {
        StringBuilder sb5 = new StringBuilder("MyCalendarRequestData(eventId=");
        sb5.append(this.eventId);
        sb5.append(", userId=");
        sb5.append(this.userId);
        sb5.append(", date=");
        sb5.append(this.date);
        sb5.append(", timezone=");
        return sb5.append(this.timezone).append(")").toString();
    }
}
