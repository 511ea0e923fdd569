/*
 * Route with the fixed path help_center, offered as HELP_CENTER. Without arguments, all instances
 * compare equal and share one constant hash.
 */
package app.compose.screens;

public final class HelpCenterRoute extends NavRoute {
    public static final HelpCenterRoute HELP_CENTER = new HelpCenterRoute("help_center");

    public HelpCenterRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HelpCenterRoute)) return false;
        // Any instance of this class is equal to any other.
        return true;
    }

    @Override
    public final int hashCode() {
        return 670858102;
    }

    @Override
    public final String toString() {
        return "HelpCenterWebScreen";
    }
}
