/*
 * A singleton Result variant for the loading state: every LoadingState compares equal, shares one
 * fixed hash code and prints as Loading.
 */
package app.events.screens;

public final class LoadingState extends Result {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -438741179;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
