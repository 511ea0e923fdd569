/*
 * Navigation route to the edit screen for one section of the user's details. getPath fills the
 * single placeholder of the registered pattern with selectionName, and equality and hashing depend
 * only on that name.
 */
package app.compose.screens;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.RouteBuilder;

public final class MyDetailsEditRoute extends Route {
    
    @Override
    public String getPath() {
        // selectionName is the one positional argument and no query map is added. For example,
        // "contact" fills the slot after my_details_edit.
        return RouteBuilder.buildRoute("my_details_edit", new String[] {selectionName}, null);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MyDetailsEditRoute)) {
            return false;
        } else {
            MyDetailsEditRoute that = (MyDetailsEditRoute) other;
            return Intrinsics.areEqual(selectionName, that.selectionName);
        }
    }
    
    @Override
    public int hashCode() {
        return selectionName.hashCode();
    }
    
    @Override
    public String toString() {
        return "MyDetailsEdit(selectionName=" + selectionName + ")";
    }
    
    public MyDetailsEditRoute(String selectionName) {
        // The placeholder is named section_name, while the value placed in it comes from
        // selectionName.
        super("my_details_edit/{section_name}");
        this.selectionName = selectionName;
    }
    
    public final String selectionName;
}
