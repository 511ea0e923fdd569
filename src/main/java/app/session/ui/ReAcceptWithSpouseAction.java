/*
 * Defines the single re-accept-with-spouse action: an Action built with the key
 * "reaccept_with_spouse" and its matching string resource, exposed as REACCEPT_WITH_SPOUSE after
 * ActionType is initialized.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class ReAcceptWithSpouseAction extends Action {
    public static final ReAcceptWithSpouseAction REACCEPT_WITH_SPOUSE;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        REACCEPT_WITH_SPOUSE = new ReAcceptWithSpouseAction("reaccept_with_spouse", R.string.reaccept_with_spouse);
    }

    public ReAcceptWithSpouseAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two ReAcceptWithSpouseAction objects are equal; hashCode
     * returns one fixed constant to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ReAcceptWithSpouseAction);
    }

    public final int hashCode() {
        return -591322425;
    }

    public final String toString() {
        return "ReAcceptWithSpouse";
    }
}
