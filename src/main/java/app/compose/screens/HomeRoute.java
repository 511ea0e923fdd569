package app.compose.screens;

/**
 * @noinspection ALL
 */
public final class HomeRoute extends NavRoute {
    public static final HomeRoute HOME = new HomeRoute("home");

    public HomeRoute(String path) {
        super(path);
    }


    /**
     * Any two HomeRoute instances are equal whatever path they were built with.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HomeRoute)) return false;
        HomeRoute homeRoute = (HomeRoute) obj;
        return true;
    }

    public final int hashCode() {
        // Constant hash, consistent with the type-only equality.
        return -350705293;
    }

    public final String toString() {
        return "Home";
    }
}
