/*
 * UI state wrapping an arbitrary result payload that may be null; equality and hashing depend only
 * on that payload, compared null-safely.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends UiState {
    public final Object data;

    public SuccessState(Object data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuccessState)) return false;
        SuccessState other = (SuccessState) o;

        // Null-safe comparison of the payloads
        if (!Intrinsics.areEqual(data, other.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // XOR with the starting 0 leaves the payload hash unchanged, so the hash equals
        // data.hashCode(), or 0 when data is null.
        result ^= data == null ? 0 : data.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Success(data=" + data + ")";
    }
}
