/*
 * A singleton Result variant for the idle state: every IdleState compares equal, shares one fixed
 * hash code and prints as Idle.
 */
package app.events.screens;

public final class IdleState extends Result {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdleState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1200533099;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
