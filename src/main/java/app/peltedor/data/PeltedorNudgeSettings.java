/*
 * Holds three optional integer settings, frequency, max and start, taken from a presence mask in
 * which bits 1, 2 and 4 of seen0 keep the matching argument and a clear bit stores null. Equality
 * compares all three, and hashCode chains them with a factor of 31, counting null as 0.
 */
package app.peltedor.data;

import lang.Checks;

public final class PeltedorNudgeSettings {
    public final java.lang.Integer frequency;
    public final java.lang.Integer max;
    public final java.lang.Integer start;

    /**
     * The int mask is widened to long for each test, which gives the same result as an int test.
     * Example: seen0 = 6 keeps max and start and leaves frequency null.
     */
    public PeltedorNudgeSettings(int seen0, java.lang.Integer frequency, java.lang.Integer max, java.lang.Integer start) {
        if ((seen0 & 0x0000000000000001L) == 0) {
            this.frequency = null;
        } else {
            this.frequency = frequency;
        }
        if ((seen0 & 0x0000000000000002L) == 0) {
            this.max = null;
        } else {
            this.max = max;
        }
        if ((seen0 & 0x0000000000000004L) == 0) {
            this.start = null;
        } else {
            this.start = start;
        }
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeltedorNudgeSettings)) {
            return false;
        }
        PeltedorNudgeSettings that = (PeltedorNudgeSettings) other;
        if (!Checks.areEqual(this.frequency, that.frequency)) {
            return false;
        }
        if (!Checks.areEqual(this.max, that.max)) {
            return false;
        }
        if (!Checks.areEqual(this.start, that.start)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public final int hashCode() {
        // Example: frequency 3, max null and start 5 give (3 * 31 + 0) * 31 + 5 = 2888.
        int result = (this.frequency == null ? 0 : this.frequency.hashCode()) * 31;
        result = (result + (this.max == null ? 0 : this.max.hashCode())) * 31;
        return result + (this.start != null ? this.start.hashCode() : 0);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "PeltedorNudgeSettings(frequency=" + frequency + ", max=" + max + ", start=" + start + ")";
    }
}
