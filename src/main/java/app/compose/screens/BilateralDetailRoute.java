/*
 * Navigation route to one bilateral item. The base class gets the pattern with a bilateral_id
 * placeholder, and getPath fills that slot with the concrete id. Equality, hashing and toString
 * depend only on bilateralId.
 */
package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.RouteBuilder;

public final class BilateralDetailRoute extends Route {
    
    @Override
    public String getPath() {
        // The id is the only positional argument, and no query map is passed. For example, id "42"
        // fills the single placeholder of "bilateral".
        return RouteBuilder.buildRoute("bilateral", new String[] {bilateralId}, null);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BilateralDetailRoute)) {
            return false;
        } else {
            // Two routes with equal ids compare equal whatever instance they are, which matches
            // hashCode below.
            BilateralDetailRoute that = (BilateralDetailRoute) other;
            return Intrinsics.areEqual(bilateralId, that.bilateralId);
        }
    }
    
    @Override
    public int hashCode() {
        return bilateralId.hashCode();
    }
    
    @Override
    public String toString() {
        return "BilateralDetail(bilateralId=" + bilateralId + ")";
    }
    
    public BilateralDetailRoute(String bilateralId) {
        super("bilateral/{bilateral_id}");
        this.bilateralId = bilateralId;
    }
    
    public final String bilateralId;
}
