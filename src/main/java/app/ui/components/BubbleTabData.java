package app.ui.components;

import com.google.android.gms.internal.measurement.g6_2;

/**
 * hashCode dereferences text, tag and action directly, so all three must be non-null.
 */
public final class BubbleTabData {
    public final String text;
    public final String tag;
    public final gp.a_2 action;

    public BubbleTabData(String text, String tag, gp.a_2 action) {
        fp.a_2.u(text, "text");
        fp.a_2.u(tag, "tag");
        fp.a_2.u(action, "action");
        this.text = text;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BubbleTabData)) return false;
        BubbleTabData o = (BubbleTabData) other;
        if (!fp.a_2.k(this.text, o.text)) return false;
        if (!fp.a_2.k(this.tag, o.tag)) return false;
        if (!fp.a_2.k(this.action, o.action)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // text is folded first, then tag, then action, matching the order used by equals.
        return this.action.hashCode() + g6_2.g(this.tag, this.text.hashCode() * 31, 31);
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
