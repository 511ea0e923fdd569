/*
 * A Result variant that holds an error message together with the Throwable behind it, and compares
 * by value over both fields.
 */
package app.events.screens;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends Result {
    public final Throwable exception;
    public final String message;

    public ErrorState(String message, Throwable exception) {
        this.exception = exception;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        if (!Intrinsics.areEqual(this.exception, errorState.exception) || !Intrinsics.areEqual(this.message, errorState.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // exception.hashCode() is called directly, so hashing needs a non-null exception, while
        // equals accepts nulls; a null message adds 0.
        int hashCode = this.exception.hashCode() * 31;
        String str = this.message;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The printed name is Error, not the class name.
        return "Error(exception=" + this.exception + ", message=" + this.message + ")";
    }
}
