/*
 * Stateless singleton for the loading UI state; every LoadingState equals every other, and the
 * hash is a fixed constant so equal instances hash alike.
 */
package app.api;

public final class LoadingState extends UiState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingState)) return false;
        LoadingState other = (LoadingState) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return -708592279;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
