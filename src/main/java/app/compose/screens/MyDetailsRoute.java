/*
 * Navigation route to the user's details screen, carrying one boolean flag. The flag goes into the
 * path as a needs_refresh query parameter rather than a path segment, and equality, hashing and
 * toString depend only on it.
 */
package app.compose.screens;

import kotlin.collections.MapsKt;

import app.navigation.RouteBuilder;
import kotlin.Pair;

public final class MyDetailsRoute extends Route {
    
    public final boolean needsRefresh;
    
    @Override
    public String getPath() {
        // No positional arguments. For example, MyDetailsRoute(true) passes "my_details" with an
        // empty array and the map needs_refresh to true.
        return RouteBuilder.buildRoute("my_details", new String[0], MapsKt
                                                                                  .mapOf(new Pair("needs_refresh",
                                                                                           Boolean.valueOf(needsRefresh))));
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MyDetailsRoute)) {
            return false;
        } else {
            MyDetailsRoute that = (MyDetailsRoute) other;
            return (needsRefresh == that.needsRefresh);
        }
    }
    
    @Override
    public int hashCode() {
        // A hash of 1 for true and 0 for false keeps the two equal values of each flag on one
        // hash.
        int result = needsRefresh ? 1 : 0;
        return result;
    }
    
    @Override
    public String toString() {
        return "MyDetails(needsRefresh=" + needsRefresh + ")";
    }
    
    public MyDetailsRoute(boolean needsRefresh) {
        // The registered pattern has no placeholder, so the flag only reaches the destination
        // through getPath's query map.
        super("my_details");
        this.needsRefresh = needsRefresh;
    }
}
