/*
 * Route with the fixed path search, offered as SEARCH. It has no arguments, so every instance
 * equals every other and all share one constant hash.
 */
package app.compose.screens;

public final class SearchRoute extends NavRoute {
    public static final SearchRoute SEARCH = new SearchRoute("search");

    public SearchRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchRoute)) return false;
        // Equality rests on the class alone.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1714993860;
    }

    @Override
    public final String toString() {
        return "Search";
    }
}
