/*
 * Single watch-replay action named "watch_replay", with the watch_replay string as its label; any
 * two instances are equal by type and share a fixed hash code.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class WatchReplayAction extends Action {
    public static final WatchReplayAction INSTANCE;

    static {
        // Makes sure the action type enum is initialised first.
        ActionType[] actionTypes = ActionType.values();
        INSTANCE = new WatchReplayAction("watch_replay", R.string.watch_replay);
    }

    public WatchReplayAction(String name, int nameResId) {
        super(name, nameResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any WatchReplayAction equals any other, consistent with the constant hashCode.
        return obj instanceof WatchReplayAction;
    }

    @Override
    public final int hashCode() {
        return 1930182245;
    }

    @Override
    public final String toString() {
        return "WatchReplay";
    }
}
