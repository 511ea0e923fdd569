package app.session.ui;

import com.galnotro.forumevents.R;

public final class CancelMySpouseParticipationAction extends Action {
    /**
     * Equal by type alone, with a constant hash. No tracking mapping exists for it, so completing
     * it sends no analytics event.
     */
    public static final CancelMySpouseParticipationAction INSTANCE = new CancelMySpouseParticipationAction("cancel_my_spouse_participation", R.string.cancel_my_spouse_participation);

    public CancelMySpouseParticipationAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CancelMySpouseParticipationAction;
    }

    @Override
    public int hashCode() {
        return -1084631083;
    }

    @Override
    public String toString() {
        return "CancelMySpouseParticipation";
    }
}
