/*
 * An immutable triple of text, tag and action, with equality, hashing and the text form over all
 * three fields.
 */
package app.ui.components;


public final class BubbleTabData {
    public final String text;
    public final String tag;
    public final kotlin.jvm.functions.Function0 action;

    public BubbleTabData(String text, String tag, kotlin.jvm.functions.Function0 action) {
        // Each argument goes through Kotlin's checkNotNullParameter, which throws on null, so the
        // fields are never null afterwards and hashCode can call them directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        this.text = text;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BubbleTabData)) return false;
        BubbleTabData o = (BubbleTabData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, o.text)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tag, o.tag)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.action, o.action)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: text "a" (hash 97) and tag "b" (hash 98) give (97*31+98)*31 = 3105*31 = 96255,
        // to which the action's hash is then added.
        return this.action.hashCode() + (this.text.hashCode() * 31 + this.tag.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BubbleTabData(text=");
        sb.append(this.text);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');
        return sb.toString();
    }
}
