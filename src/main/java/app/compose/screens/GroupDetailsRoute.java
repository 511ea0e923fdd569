/*
 * Route with the fixed path group_details, offered as GROUP_DETAILS. It has no arguments, so all
 * instances are equal and share one constant hash.
 */
package app.compose.screens;

public final class GroupDetailsRoute extends NavRoute {
    public static final GroupDetailsRoute GROUP_DETAILS = new GroupDetailsRoute("group_details");

    public GroupDetailsRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GroupDetailsRoute)) return false;
        // Only the class is compared; the route string is ignored.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1717122766;
    }

    @Override
    public final String toString() {
        return "GroupDetailsRoute";
    }
}
