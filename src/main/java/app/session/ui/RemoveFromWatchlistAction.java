/*
 * Defines the single remove-from-watchlist action: an Action with the key "remove_from_watchlist",
 * exposed as REMOVE_FROM_WATCHLIST.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class RemoveFromWatchlistAction extends Action {
    public static final RemoveFromWatchlistAction REMOVE_FROM_WATCHLIST;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        // The title resource is remove_bookmark, shared with the agenda removal, so the two
        // actions differ only by key and class.
        REMOVE_FROM_WATCHLIST = new RemoveFromWatchlistAction("remove_from_watchlist", R.string.remove_bookmark);
    }

    public RemoveFromWatchlistAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two RemoveFromWatchlistAction objects are equal; hashCode
     * returns one fixed constant to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RemoveFromWatchlistAction);
    }

    public final int hashCode() {
        return -2070427378;
    }

    public final String toString() {
        return "RemoveFromWatchlist";
    }
}
