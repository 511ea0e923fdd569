/*
 * Fixed data for one bottom-navigation tab: a title resource, an icon for each selection state,
 * the Route it opens, and a click callback that subclasses supply as singletons.
 */
package app.compose.screens;

import kotlin.jvm.functions.Function0;

public abstract class BottomNavItem {
    
    public final int titleRes;
    
    public final int selectedIconRes;
    
    public final int unselectedIconRes;
    
    public final Route route;
    
    /**
     * May be null, as ProgrammeBottomNavItem passes null here.
     */
    public final Function0 onClick;
    
    public BottomNavItem(int titleRes, int selectedIconRes, int unselectedIconRes, Route route, Function0 onClick) {
        this.titleRes = titleRes;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
        this.route = route;
        this.onClick = onClick;
    }
}
