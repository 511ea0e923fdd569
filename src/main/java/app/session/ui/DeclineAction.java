package app.session.ui;

import com.galnotro.forumevents.R;

public final class DeclineAction extends Action {
    /**
     * Equal by type alone, with a constant hash. Like CancelAction, it is tracked as
     * AcceptInvitation with Created false.
     */
    public static final DeclineAction INSTANCE = new DeclineAction("decline", R.string.decline);

    public DeclineAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DeclineAction;
    }

    @Override
    public int hashCode() {
        return 379354949;
    }

    @Override
    public String toString() {
        return "Decline";
    }
}
