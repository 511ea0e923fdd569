package app.compose.screens;

import com.galnotro.forumevents.R;

import kotlin.jvm.functions.Function0;

/**
 * @noinspection ALL
 */
public final class HomeBottomNavItem extends BottomNavItem {
    /**
     * Single shared Home tab, created in the static block below.
     */
    public static final HomeBottomNavItem HOME_TAB;

    public HomeBottomNavItem(int title,
                      int selectedIcon,
                      int unselectedIcon,
                      NavRoute navRoute,
                      Function0 action) {
        super(title, selectedIcon, unselectedIcon, navRoute, action);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HomeBottomNavItem)) return false;
        // Any two instances are equal, regardless of their constructor arguments.
        return true;
    }

    public final int hashCode() {
        // Constant hash, consistent with type-only equality.
        return -1689447979;
    }

    public final String toString() {
        return "HomeBottomNavItem";
    }

    static {
        // The Home tab targets HomeRoute.HOME and passes a null action, unlike the Connect tab.
        HomeBottomNavItem homeBottomNavItem = new HomeBottomNavItem(
                R.string.home,
                R.raw.tab_select_home,
                R.raw.tab_unselect_home,
                HomeRoute.HOME,
                null);
        HOME_TAB = homeBottomNavItem;
    }
}
