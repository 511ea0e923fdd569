package app.meetingrequest;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlot {
    public final String endTime;
    public final String startTime;

    /**
     * startTime must be non-null; endTime may be null.
     */
    public TimeSlot(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "startTime");
        this.startTime = str;
        this.endTime = str2;
    }
}
