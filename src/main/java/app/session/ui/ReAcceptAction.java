/*
 * Defines the single re-accept action: an Action built with the key "reaccept" and the reaccept
 * string resource, exposed as REACCEPT.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class ReAcceptAction extends Action {
    public static final ReAcceptAction REACCEPT;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        REACCEPT = new ReAcceptAction("reaccept", R.string.reaccept);
    }

    public ReAcceptAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two ReAcceptAction objects are equal; hashCode returns one
     * fixed constant to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ReAcceptAction);
    }

    public final int hashCode() {
        return 817719980;
    }

    public final String toString() {
        return "ReAccept";
    }
}
