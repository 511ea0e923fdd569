/*
 * Immutable UI state carrying a failure: the constructor requires a throwable and always leaves
 * the message null, and equality, hashing and the text form are all built from those two fields.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends UiState {
    public final Throwable exception;
    public final String message;

    public ErrorState(Throwable exception) {
        super();
        // A null exception is rejected here with a NullPointerException, which keeps the unguarded
        // exception.hashCode() call below from ever seeing null.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
        this.message = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorState)) return false;
        ErrorState other = (ErrorState) o;

        if (!Intrinsics.areEqual(exception, other.exception)) return false;
        return Intrinsics.areEqual(message, other.message);
    }

    @Override
    public final int hashCode() {
        // The result is exception hash times 31 plus message hash; with the message null, 0 is
        // added, so the result is just exception.hashCode() * 31.
        int result = exception.hashCode() * 31;
        result += message == null ? 0 : message.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Error(exception=" + exception + ", message=" + message + ")";
    }
}
