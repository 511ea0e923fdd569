/*
 * Navigation route to the business-card selection picker, carrying one detail string. getPath
 * fills the single placeholder of the registered pattern with it, and equality and hashing use
 * only that string.
 */
package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.RouteBuilder;

public final class BusinessCardSelectionPickerRoute extends Route {
    
    @Override
    public String getPath() {
        // The same detail value fills the one positional slot. No query parameters are added.
        return RouteBuilder
                       .buildRoute("my_business_card_selection_picker", new String[] {detail}, null);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BusinessCardSelectionPickerRoute)) {
            return false;
        } else {
            BusinessCardSelectionPickerRoute that = (BusinessCardSelectionPickerRoute) other;
            return Intrinsics.areEqual(detail, that.detail);
        }
    }
    
    @Override
    public int hashCode() {
        return detail.hashCode();
    }
    
    @Override
    public String toString() {
        // The printed name is MyBusinessCardSelectionPicker, not the class name, so logs show that
        // label for this route.
        return "MyBusinessCardSelectionPicker(detail=" + detail + ")";
    }
    
    public BusinessCardSelectionPickerRoute(String detail) {
        super("my_business_card_selection_picker/{detail}");
        this.detail = detail;
    }
    
    public final String detail;
}
