/*
 * Holds an immutable pair of start time and duration, with value equality, hashing and a readable
 * string over both fields.
 */
package com.brabevel.core.performance;

public final class PerformanceMeasurementResult {

    private final long startTime;
    private final long duration;

    public PerformanceMeasurementResult(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, instanceof accepts only PerformanceMeasurementResult itself;
        // null fails here too.
        if (!(o instanceof PerformanceMeasurementResult)) {
            return false;
        }
        PerformanceMeasurementResult result = (PerformanceMeasurementResult) o;
        if (this.startTime != result.startTime) {
            return false;
        }
        return this.duration == result.duration;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with multiplier 31 so order matters: (1, 2) gives 31*1+2 = 33,
        // while (2, 1) gives 63.
        int result = Long.hashCode(this.startTime);
        return (result * 31) + Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        long startTime = this.startTime;
        long duration = this.duration;
        // For start time 5 and duration 10 this yields PerformanceMeasurementResult(startTime=5,
        // duration=10).
        StringBuilder sb = new StringBuilder();
        sb.append("PerformanceMeasurementResult(startTime=");
        sb.append(startTime);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(")");
        return sb.toString();
    }
}
