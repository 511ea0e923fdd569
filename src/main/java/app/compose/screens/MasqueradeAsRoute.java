package app.compose.screens;

/**
 * @noinspection ALL
 */
public final class MasqueradeAsRoute extends NavRoute {

    /**
     * Single shared instance; equality ignores the path, so any instance matches it.
     */
    public static final MasqueradeAsRoute MASQUERADE_AS = new MasqueradeAsRoute("masquerade_as");

    public MasqueradeAsRoute(String path) {
        super(path);

    }

    public final boolean equals(Object obj) {
        // Equality depends on type only.
        if (this == obj) return true;
        if (!(obj instanceof MasqueradeAsRoute)) return false;
        MasqueradeAsRoute masqueradeAsRoute = (MasqueradeAsRoute) obj;
        return true;
    }

    public final int hashCode() {
        // Constant hash matching the type-only equals.
        return -355528872;
    }

    public final String toString() {
        return "MasqueradeAs";
    }
}
