/*
 * Single action whose label is the app name resource; equality is by type alone, and the hash code
 * is a fixed constant to match.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class UnknownAction extends Action {
    public static final UnknownAction INSTANCE;

    static {
        // Unlike the other actions, this initializer does not touch ActionType before creating the
        // instance.
        UnknownAction missingAction = new UnknownAction("", R.string.forum_live_app_name);
        INSTANCE = missingAction;
    }

    public UnknownAction(String name, int nameResId) {
        super(name, nameResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, consistent with the constant hashCode.
        return obj instanceof UnknownAction;
    }

    @Override
    public final int hashCode() {
        return 1206623279;
    }

    @Override
    public final String toString() {
        return "UnknownAction";
    }
}
