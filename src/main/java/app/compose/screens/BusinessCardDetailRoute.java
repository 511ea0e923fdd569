/*
 * Navigation route to one business card's detail screen. The base class gets the pattern with a
 * detail placeholder, and getPath fills it with the stored value. Equality, hashing and toString
 * use only detail.
 */
package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.RouteBuilder;

public final class BusinessCardDetailRoute extends Route {
    
    @Override
    public String getPath() {
        // detail is the single positional argument and no query map is given. For example, "abc"
        // yields the business_card_detail path with "abc" in its slot.
        return RouteBuilder.buildRoute("business_card_detail", new String[] {detail}, null);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BusinessCardDetailRoute)) {
            return false;
        } else {
            BusinessCardDetailRoute that = (BusinessCardDetailRoute) other;
            // Equal detail strings make equal routes, consistent with hashCode.
            return Intrinsics.areEqual(detail, that.detail);
        }
    }
    
    @Override
    public int hashCode() {
        return detail.hashCode();
    }
    
    @Override
    public String toString() {
        return "BusinessCardDetail(detail=" + detail + ")";
    }
    
    public BusinessCardDetailRoute(String detail) {
        super("business_card_detail/{detail}");
        this.detail = detail;
    }
    
    public final String detail;
}
