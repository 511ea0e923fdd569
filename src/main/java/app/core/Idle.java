/*
 * Stateless singleton state; any two Idle objects compare equal.
 */
package app.core;

public final class Idle extends StoredEventState {
    public static final Idle INSTANCE = new Idle();

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Idle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Since every Idle equals every other, one fixed hash keeps hashCode consistent with
        // equals.
        return 564556431;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
