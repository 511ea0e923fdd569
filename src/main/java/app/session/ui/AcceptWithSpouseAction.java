package app.session.ui;

import com.galnotro.forumevents.R;

public final class AcceptWithSpouseAction extends Action {
    public static final AcceptWithSpouseAction INSTANCE = new AcceptWithSpouseAction("accept_with_spouse", R.string.accept_with_spouse);

    public AcceptWithSpouseAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * All instances are equal by type, so a constant hash matches equals. Tracking reports this
     * action as an accepted invitation.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AcceptWithSpouseAction;
    }

    @Override
    public int hashCode() {
        return 1285715636;
    }

    @Override
    public String toString() {
        return "AcceptWithSpouse";
    }
}
