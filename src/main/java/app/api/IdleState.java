/*
 * Stateless singleton for the idle UI state; every IdleState equals every other and all return one
 * fixed hash, keeping equals and hashCode consistent.
 */
package app.api;

public final class IdleState extends UiState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdleState)) return false;
        IdleState other = (IdleState) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1112106297;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
