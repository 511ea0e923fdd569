/*
 * Pairs a chosen date with a TimeSlot; onDateAndTimeChosen copies both into the view model and
 * recomputes its start time.
 */
package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;

public final class DateAndTimeChosen {
    public final String date;
    public final TimeSlot slot;

    /**
     * Takes the slot first and the date second, the reverse of the field order.
     */
    public DateAndTimeChosen(TimeSlot timeSlot, String date) {
        this.slot = timeSlot;
        this.date = date;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateAndTimeChosen)) {
            return false;
        }
        DateAndTimeChosen dateAndTimeChosen = (DateAndTimeChosen) obj;
        return Intrinsics.areEqual(this.slot, dateAndTimeChosen.slot) && Intrinsics.areEqual(this.date, dateAndTimeChosen.date);
    }

    @Override
    public final int hashCode() {
        // Throws if either field is null, although equals compares nulls.
        return this.date.hashCode() + (this.slot.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DateAndTimeChosen(slot=" + this.slot + ", date=" + this.date + ")";
    }
}
