/*
 * Pair of start and end time strings. Only startTime is checked, so a null startTime throws
 * NullPointerException while endTime may be null.
 */
package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlot {
    public final String endTime;
    public final String startTime;

    public TimeSlot(String startTime, String endTime) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
