/*
 * Singleton bottom-navigation tab for maps. Its static initializer builds a BraviVanRoute with
 * building id "4" and an empty second argument, and installs HasProfileInfo as the click callback.
 * All instances compare equal and share one fixed hash.
 */
package app.compose.screens;

import com.galnotro.forumevents.R;

import kotlin.jvm.functions.Function0;

public final class MapsBottomNavItem extends BottomNavItem {
    
    public static final MapsBottomNavItem INSTANCE;
    
    static {
        int defaultState = 0; // BraviVanFragment.DEFAULT_STATE (const 0), until the maps part builds that fragment
        // The route takes the building id as text, so the number 4 is passed as "4".
        String buildingId = String.valueOf(4);
        BraviVanRoute route = new BraviVanRoute(buildingId, "");
        // The shared HasProfileInfo instance serves as the tab's Function0 click callback.
        HasProfileInfo onClick = HasProfileInfo.INSTANCE;
        INSTANCE = new MapsBottomNavItem(R.string.maps, R.raw.tab_select_map, R.raw.tab_unselect_map, route, onClick);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MapsBottomNavItem)) {
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        return 1079479069;
    }
    
    @Override
    public String toString() {
        return "MapsBottomNavItem";
    }
    
    /**
     * The only caller shown is the static initializer, which builds the one instance.
     */
    public MapsBottomNavItem(int titleRes, int selectedIconRes, int unselectedIconRes, Route route, Function0 onClick) {
        super(titleRes, selectedIconRes, unselectedIconRes, route, onClick);
    }
}
