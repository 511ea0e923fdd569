package app.session.ui;

import com.galnotro.forumevents.R;

/**
 * Instances are equal by type alone, so a fixed hash stays consistent with equals.
 */
public final class AcceptAction extends Action {
    public static final AcceptAction INSTANCE = new AcceptAction("accept", R.string.accept);

    public AcceptAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AcceptAction;
    }

    @Override
    public int hashCode() {
        return -1322429735;
    }

    @Override
    public String toString() {
        return "Accept";
    }
}
