package app.session.ui;

import com.galnotro.forumevents.R;

public final class AddMySpouseAction extends Action {
    public static final AddMySpouseAction INSTANCE = new AddMySpouseAction("add_my_spouse", R.string.add_my_spouse);

    public AddMySpouseAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AddMySpouseAction;
    }

    @Override
    public int hashCode() {
        // Equal by type alone, so the hash is constant. Tracking has no mapping for this action,
        // so completing it sends no analytics event.
        return -667294735;
    }

    @Override
    public String toString() {
        return "AddMySpouse";
    }
}
