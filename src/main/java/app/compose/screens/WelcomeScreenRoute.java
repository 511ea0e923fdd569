package app.compose.screens;

/**
 * @noinspection ALL
 */
public final class WelcomeScreenRoute extends NavRoute {
    public static final WelcomeScreenRoute WELCOME_SCREEN = new WelcomeScreenRoute("welcome_screen");

    public WelcomeScreenRoute(String path) {
        super(path);
    }


    /**
     * All WelcomeScreenRoute instances compare equal, regardless of the path passed in.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WelcomeScreenRoute)) return false;
        WelcomeScreenRoute welcomeScreenRoute = (WelcomeScreenRoute) obj;
        return true;
    }

    public final int hashCode() {
        // Fixed value, so equal instances always hash alike.
        return 1854203994;
    }

    public final String toString() {
        return "WelcomeScreen";
    }
}
