/*
 * Immutable value holding a BLE scan duration, a silence duration and an optional list of scan
 * filters, with value-based equality so two configs with the same durations and equal filter lists
 * compare and hash alike.
 */
package com.brabevel;

import android.bluetooth.le.ScanFilter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BleScanConfig {
    private final long scanDurationInMillis;
    /**
     * May be null; both hashCode and equals accept that.
     */
    private final List<ScanFilter> scanFilters;
    private final long silenceDurationInMillis;

    public BleScanConfig(long scanDurationInMillis, long silenceDurationInMillis, List<ScanFilter> scanFilters) {
        this.scanDurationInMillis = scanDurationInMillis;
        this.silenceDurationInMillis = silenceDurationInMillis;
        this.scanFilters = scanFilters;
    }

    public final long getScanDurationInMillis() {
        return this.scanDurationInMillis;
    }

    public final long getSilenceDurationInMillis() {
        return this.silenceDurationInMillis;
    }

    public final List<ScanFilter> getScanFilters() {
        return this.scanFilters;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BleScanConfig(scanDurationInMillis=").append(this.scanDurationInMillis).append(", silenceDurationInMillis=").append(this.silenceDurationInMillis).append(", scanFilters=").append(this.scanFilters).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with the usual multiplier 31, and a null filter list
        // contributes 0.
        int result = Long.hashCode(this.scanDurationInMillis) * 31;
        int combined = (result + Long.hashCode(this.silenceDurationInMillis)) * 31;
        List list = this.scanFilters;
        return combined + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleScanConfig)) {
            return false;
        }
        BleScanConfig bleScanConfig = (BleScanConfig) obj;
        if (this.scanDurationInMillis != bleScanConfig.scanDurationInMillis) {
            return false;
        }
        if (this.silenceDurationInMillis != bleScanConfig.silenceDurationInMillis) {
            return false;
        }
        // areEqual is null-safe, so two configs with null filters are equal, while non-null lists
        // are compared with List.equals, element by element.
        if (!Intrinsics.areEqual(this.scanFilters, bleScanConfig.scanFilters)) {
            return false;
        }
        return true;
    }
}
