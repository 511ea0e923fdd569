/*
 * Defines the single register action: an Action built with the key "register" and the register
 * string resource, exposed as REGISTER.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class RegisterAction extends Action {
    public static final RegisterAction REGISTER;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        REGISTER = new RegisterAction("register", R.string.register);
    }

    public RegisterAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two RegisterAction objects are equal; hashCode returns one
     * fixed constant to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RegisterAction);
    }

    public final int hashCode() {
        return 1911659572;
    }

    public final String toString() {
        return "Register";
    }
}
