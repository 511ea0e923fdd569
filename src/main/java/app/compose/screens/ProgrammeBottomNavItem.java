/*
 * Singleton bottom-navigation tab for the programme. It passes null as onClick, so this tab has no
 * click callback. It targets a ProgrammeRoute built with a null first argument and 3.
 */
package app.compose.screens;

import com.galnotro.forumevents.R;

import kotlin.jvm.functions.Function0;

public final class ProgrammeBottomNavItem extends BottomNavItem {
    
    /**
     * Uses the programme title and its pair of selected and unselected tab icons. The route
     * instance is created once, together with this singleton.
     */
    public static final ProgrammeBottomNavItem INSTANCE = new ProgrammeBottomNavItem(R.string.programme,
            R.raw.tab_select_programme, R.raw.tab_unselect_programme, new ProgrammeRoute(null, 3), null);
    
    /**
     * Any instance equals any other, since the item holds no per-instance state beyond the base
     * fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProgrammeBottomNavItem)) {
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        return 225148870;
    }
    
    @Override
    public String toString() {
        return "ProgrammeBottomNavItem";
    }
    
    public ProgrammeBottomNavItem(int titleRes, int selectedIconRes, int unselectedIconRes, Route route,
                                  Function0 onClick) {
        super(titleRes, selectedIconRes, unselectedIconRes, route, onClick);
    }
}
