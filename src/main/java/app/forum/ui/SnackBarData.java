/*
 * An immutable value describing a snackbar: whether it shows, its message, an optional action
 * label and the callback for that action. Equality, hashing and the text form all cover these four
 * fields.
 */
package app.forum.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SnackBarData {
    public final boolean visible;

    public final String message;
    public final String actionLabel;
    public final Function0<Unit> action;

    public SnackBarData(boolean visible, String message, String actionLabel, Function0<Unit> action) {
        this.visible = visible;
        this.message = message;
        this.actionLabel = actionLabel;
        this.action = action;
    }

    /**
     * Fields are compared with Kotlin's null-safe Intrinsics.areEqual, so two null messages or two
     * null labels count as equal; the action is compared through its own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SnackBarData)) return false;
        SnackBarData o = (SnackBarData) other;
        if (this.visible != o.visible) return false;
        if (!Intrinsics.areEqual(this.message, o.message)) return false;
        if (!Intrinsics.areEqual(this.actionLabel, o.actionLabel)) return false;
        if (!Intrinsics.areEqual(this.action, o.action)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, and each null adds 0; for example, visible
        // true with all other fields null gives 1*31=31, then 31*31=961, then 961*31=29791, plus 0
        // for the action.
        int result = (this.visible ? 1 : 0) * 31;
        result = (result + (this.message == null ? 0 : this.message.hashCode())) * 31;
        result = (result + (this.actionLabel == null ? 0 : this.actionLabel.hashCode())) * 31;
        return result + (this.action == null ? 0 : this.action.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SnackBarData(visible=");
        sb.append(this.visible);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", actionLabel=");
        sb.append(this.actionLabel);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');
        return sb.toString();
    }
}
