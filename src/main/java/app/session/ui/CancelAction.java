package app.session.ui;

import com.galnotro.forumevents.R;

public final class CancelAction extends Action {
    /**
     * Uses the decline title and, like DeclineAction, is tracked as AcceptInvitation with Created
     * false.
     */
    public static final CancelAction INSTANCE = new CancelAction("cancel", R.string.decline);

    public CancelAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CancelAction;
    }

    @Override
    public int hashCode() {
        return -1266693045;
    }

    @Override
    public String toString() {
        return "Cancel";
    }
}
