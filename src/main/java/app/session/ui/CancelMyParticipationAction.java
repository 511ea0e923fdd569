package app.session.ui;

import com.galnotro.forumevents.R;

/**
 * Equal by type alone, with a constant hash to match. It has no analytics mapping, so completing
 * it sends no tracking event.
 */
public final class CancelMyParticipationAction extends Action {
    public static final CancelMyParticipationAction INSTANCE = new CancelMyParticipationAction("cancel_my_participation", R.string.cancel_my_participation);

    public CancelMyParticipationAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CancelMyParticipationAction;
    }

    @Override
    public int hashCode() {
        return -560024790;
    }

    @Override
    public String toString() {
        return "CancelMyParticipation";
    }
}
