/*
 * Holds one field of a form: the owning message id, key, title, input type, an optional regex and
 * placeholder, a required flag and an answer, with value equality and hashing over all eight
 * members.
 */
package app.message;

import app.kotlin.util.Checks;
import com.google.android.gms.internal.measurement.g6_2;

public final class FormField {
    public final long messageId;
    public final String key;
    public final String title;
    public final InputType inputType;
    public final String regex;
    public final String placeholder;
    public final boolean required;
    public final FormAnswer answer;


    public FormField(long messageId, String key, String title, InputType inputType, String regex, String placeholder, boolean required, FormAnswer answer) {
        // inputType is the only parameter checked for null, which lets hashCode call
        // inputType.hashCode() without a guard.
        Checks.checkNotNullParameter(inputType, "inputType");
        this.messageId = messageId;
        this.key = key;
        this.title = title;
        this.inputType = inputType;
        this.regex = regex;
        this.placeholder = placeholder;
        this.required = required;
        this.answer = answer;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormField)) {
            return false;
        }
        FormField formField = (FormField) obj;
        // inputType is compared by identity, which is enough for enum constants; the nullable
        // members go through Checks.areEqual.
        return this.messageId == formField.messageId && Checks.areEqual(this.key, formField.key) && Checks.areEqual(this.title, formField.title) && this.inputType == formField.inputType && Checks.areEqual(this.regex, formField.regex) && Checks.areEqual(this.placeholder, formField.placeholder) && this.required == formField.required && Checks.areEqual(this.answer, formField.answer);
    }

    public final int hashCode() {
        int hashCodeHashCode = Long.hashCode(this.messageId) * 31;
        String str = this.key;
        String str2 = this.title;
        int iHashCode = this.inputType.hashCode();
        String str3 = this.regex;
        // A null regex contributes 0 instead of throwing, and placeholder and answer below are
        // handled the same way.
        int iHashCode2 = ((iHashCode + g6_2.g(str2, g6_2.g(str, hashCodeHashCode, 31), 31)) * 31) + (str3 == null ? 0 : str3.hashCode());
        String str4 = this.placeholder;
        int iHashCode3 = (iHashCode2 * 31) + (str4 == null ? 0 : str4.hashCode());
        // The required flag adds 1 when true and 0 when false before the final multiply.
        int i = this.required ? 1 : 0;
        FormAnswer formAnswer = this.answer;
        return (((iHashCode3 * 31) + i) * 31) + (formAnswer != null ? formAnswer.hashCode() : 0);
    }

    public final String toString() {
        return "FormField(messageId=" + this.messageId + ", key=" + this.key + ", title=" + this.title + ", inputType=" + this.inputType + ", regex=" + this.regex + ", placeholder=" + this.placeholder + ", required=" + this.required + ", answer=" + this.answer + ")";
    }
}
