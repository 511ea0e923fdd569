/*
 * Singleton bottom-navigation tab for search. It opens SearchRoute.SEARCH and uses
 * SearchAccessCheck.ACCESS_CHECK as its click callback. All instances compare equal and share one
 * fixed hash.
 */
package app.compose.screens;

import com.galnotro.forumevents.R;

import kotlin.jvm.functions.Function0;

public final class SearchBottomNavItem extends BottomNavItem {
    
    /**
     * The callback is the shared SearchAccessCheck.ACCESS_CHECK object, not a new lambda.
     */
    public static final SearchBottomNavItem INSTANCE = new SearchBottomNavItem(R.string.search,
            R.raw.tab_select_search, R.raw.tab_unselect_search, SearchRoute.SEARCH, SearchAccessCheck.ACCESS_CHECK);
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchBottomNavItem)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * A constant hash is consistent with equals treating every instance alike.
     */
    @Override
    public int hashCode() {
        return -194084500;
    }
    
    @Override
    public String toString() {
        return "SearchBottomNavItem";
    }
    
    public SearchBottomNavItem(int titleRes, int selectedIconRes, int unselectedIconRes, Route route,
                               Function0 onClick) {
        super(titleRes, selectedIconRes, unselectedIconRes, route, onClick);
    }
}
