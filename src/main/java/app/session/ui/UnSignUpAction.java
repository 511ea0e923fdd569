/*
 * Single unsignup action whose label is the cancel-sign-up string; any two instances compare equal
 * by type and share one fixed hash code.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class UnSignUpAction extends Action {
    public static final UnSignUpAction INSTANCE;

    static {
        // Makes sure the action type enum is initialised first.
        ActionType[] actionTypes = ActionType.values();
        // The name is "unsignup" and the label resource is cancel_sign_up.
        INSTANCE = new UnSignUpAction("unsignup", R.string.cancel_sign_up);
    }

    public UnSignUpAction(String name, int nameResId) {
        super(name, nameResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UnSignUpAction equals any other, which keeps equality consistent with the constant
        // hashCode.
        return obj instanceof UnSignUpAction;
    }

    @Override
    public final int hashCode() {
        return 1669775042;
    }

    @Override
    public final String toString() {
        return "UnSignUp";
    }
}
