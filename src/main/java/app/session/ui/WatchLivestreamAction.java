/*
 * Single watch-livestream action named "watch_livestream", with the watch_livestream string as its
 * label; any two instances are equal by type and share a fixed hash code.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class WatchLivestreamAction extends Action {
    public static final WatchLivestreamAction INSTANCE;

    static {
        // Makes sure the action type enum is initialised first.
        ActionType[] actionTypes = ActionType.values();
        INSTANCE = new WatchLivestreamAction("watch_livestream", R.string.watch_livestream);
    }

    public WatchLivestreamAction(String name, int nameResId) {
        super(name, nameResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any WatchLivestreamAction equals any other, consistent with the constant hashCode.
        return obj instanceof WatchLivestreamAction;
    }

    @Override
    public final int hashCode() {
        return 793192170;
    }

    @Override
    public final String toString() {
        return "WatchLivestream";
    }
}
