package app.compose.screens;

import com.galnotro.forumevents.R;

import app.meetingrequest.MeetingRequestComponents;
import kotlin.jvm.functions.Function0;

/**
 * @noinspection ALL
 */
public final class ConnectBottomNavItem extends BottomNavItem {
    /**
     * Single shared tab instance, created in the static block below.
     */
    public static final ConnectBottomNavItem CONNECT;

    public ConnectBottomNavItem(int title,
                         int selectedIcon,
                         int unselectedIcon,
                         NavRoute navRoute,
                         Function0 action) {
        // Tab setup comes entirely from the constructor arguments.
        super(title, selectedIcon, unselectedIcon, navRoute, action);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConnectBottomNavItem)) return false;
        // Any two instances are equal, regardless of their constructor arguments.
        return true;
    }

    public final int hashCode() {
        return 1611655800;
    }

    public final String toString() {
        return "ConnectBottomNavItem";
    }

    static {
        // Unlike the Home tab, Connect passes HasEventParticipantsPermission.INSTANCE as its
        // action and targets MeetingRequestComponents.ROUTE.
        ConnectBottomNavItem connectBottomNavItem = new ConnectBottomNavItem(
                R.string.connect,
                R.raw.tab_select_connect,
                R.raw.tab_unselect_connect,
                MeetingRequestComponents.ROUTE,
                HasEventParticipantsPermission.INSTANCE);
        CONNECT = connectBottomNavItem;
    }
}
