package app.session.ui;

import com.galnotro.forumevents.R;

/**
 * Signs the user up to a session that requires it (written from its callers, like the other
 * session actions).
 */
public final class SignupAction extends Action {
    public static final SignupAction INSTANCE = new SignupAction("signup", R.string.sign_up);

    public SignupAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SignupAction;
    }

    @Override
    public int hashCode() {
        return "signup".hashCode();
    }

    @Override
    public String toString() {
        return "Signup";
    }
}
