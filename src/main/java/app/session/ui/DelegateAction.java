/*
 * Defines the single delegate action: an Action built with the key "delegate" and the delegate
 * string resource, exposed as DELEGATE once ActionType is initialized.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class DelegateAction extends Action {
    public static final DelegateAction DELEGATE;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        DELEGATE = new DelegateAction("delegate", R.string.delegate);
    }

    public DelegateAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only, so any two DelegateAction objects are equal; hashCode returns one
     * fixed constant to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DelegateAction);
    }

    public final int hashCode() {
        return -873772266;
    }

    public final String toString() {
        return "Delegate";
    }
}
