/*
 * Defines the single join action: an Action built with the key "join" and the join string
 * resource, exposed as JOIN.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class JoinAction extends Action {
    public static final JoinAction JOIN;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        JOIN = new JoinAction("join", R.string.join);
    }

    public JoinAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two JoinAction objects are equal; hashCode returns one
     * fixed constant to match.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof JoinAction);
    }

    public final int hashCode() {
        return -470369477;
    }

    public final String toString() {
        return "Join";
    }
}
