/*
 * Holds a form tied to a message by id, with a key, its list of fields and whether it was
 * submitted, and compares as a value over those four members.
 */
package app.message;

import app.compose3.HashUtils;
import app.kotlin.util.Checks;
import com.google.android.gms.internal.measurement.g6_2;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class Form {
    public final long messageId;
    public final String formKey;
    public final List formFields;
    public final boolean isSubmitted;

    public Form(long messageId, String formKey, ArrayList formFields, boolean isSubmitted) {
        this.messageId = messageId;
        this.formKey = formKey;
        // The list is stored as given, so later changes to the caller's list show through this
        // form.
        this.formFields = formFields;
        this.isSubmitted = isSubmitted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Form)) {
            return false;
        }
        Form form = (Form) obj;
        return this.messageId == form.messageId && Checks.areEqual(this.formKey, form.formKey) && Checks.areEqual(this.formFields, form.formFields) && this.isSubmitted == form.isSubmitted;
    }

    public final int hashCode() {
        int hashCodeHashCode = Long.hashCode(this.messageId);
        // Folds in the same four members that equals compares, so equal forms get equal hashes;
        // the submitted flag adds 1 when true and 0 when false.
        return StringUtils.combineHash(this.formFields, g6_2.g(this.formKey, hashCodeHashCode * 31, 31), 31) + (this.isSubmitted ? 1 : this.isSubmitted ? 1 : 0);
    }

    public final String toString() {
        return HashUtils.appendClosing(new StringBuilder("Form(messageId=").append(this.messageId).append(", formKey=").append(this.formKey).append(", formFields=").append(this.formFields).append(", isSubmitted="), this.isSubmitted, ')');
    }
}
