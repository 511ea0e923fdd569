package app.compose.screens;

/**
 * The shortlist (written from its one call, the navigation actions' kind 26 that the Connect screen's
 * Shortlist entry runs): the people list whose participants tab shows the user's shortlist, the list
 * that entry counts.
 */
public final class DefaultRoute extends NavRoute {
    public static final DefaultRoute DEFAULT = new DefaultRoute("shortlist");

    public DefaultRoute(String s) {
        super(s);
    }
}
