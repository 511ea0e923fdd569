/*
 * Immutable value holding a GPS priority code and the normal and fastest location update intervals
 * in seconds, compared and hashed on all three fields.
 */
package com.brabevel;



public final class LocationRequestParams {
    private final float fastestUpdateIntervalInSeconds;
    /**
     * Stored and compared as a plain int; no range is checked here.
     */
    private final int gpsPriority;
    private final float updateIntervalInSeconds;

    public LocationRequestParams(int gpsPriority, float updateIntervalInSeconds, float fastestUpdateIntervalInSeconds) {
        this.gpsPriority = gpsPriority;
        this.updateIntervalInSeconds = updateIntervalInSeconds;
        this.fastestUpdateIntervalInSeconds = fastestUpdateIntervalInSeconds;
    }

    public final int getGpsPriority() {
        return this.gpsPriority;
    }

    public final float getUpdateIntervalInSeconds() {
        return this.updateIntervalInSeconds;
    }

    @Override
    public final String toString() {
        return "LocationRequestParams(gpsPriority=" + this.gpsPriority + ", updateIntervalInSeconds=" + this.updateIntervalInSeconds + ", fastestUpdateIntervalInSeconds=" + this.fastestUpdateIntervalInSeconds + ')';
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier 31. Equal instances always hash alike
        // because equals checks the same three fields.
        int result = Integer.hashCode(this.gpsPriority) * 31;
        int combined = (result + Float.hashCode(this.updateIntervalInSeconds)) * 31;
        return Float.hashCode(this.fastestUpdateIntervalInSeconds) + combined;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationRequestParams)) {
            return false;
        }
        LocationRequestParams locationRequestParams = (LocationRequestParams) obj;
        if (this.gpsPriority != locationRequestParams.gpsPriority) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the Float.hashCode values used in hashCode().
        if (Float.compare(this.updateIntervalInSeconds, locationRequestParams.updateIntervalInSeconds) != 0) {
            return false;
        }
        if (Float.compare(this.fastestUpdateIntervalInSeconds, locationRequestParams.fastestUpdateIntervalInSeconds) != 0) {
            return false;
        }
        return true;
    }
}
