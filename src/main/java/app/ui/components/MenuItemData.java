/*
 * An immutable menu entry holding text, a colour packed in a long and a click callback. Equality
 * covers these three fields, while hashing and the text form also include a fixed icon value that
 * no field stores.
 */
package app.ui.components;

import com.galnotro.forumevents.R;

import app.compose3.HashUtils;

public final class MenuItemData {
    public final String text;
    public final long backgroundColor;
    public final gp.a_2 onClick;

    public MenuItemData(String text, long backgroundColor, gp.a_2 onClick) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuItemData)) return false;
        MenuItemData o = (MenuItemData) other;
        if (!fp.a_2.k(this.text, o.text)) return false;
        if (!f1.s_2.c(this.backgroundColor, o.backgroundColor)) return false;
        if (!fp.a_2.k(this.onClick, o.onClick)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the hash of R.drawable.icon_24_create, so every instance mixes in
        // the same constant; a null text or a null onClick adds 0.
        int r = Integer.hashCode(R.drawable.icon_24_create) * 31;
        r = (r + (this.text == null ? 0 : this.text.hashCode())) * 31;
        int colorField = f1.s_2.k;
        r = HashUtils.e(this.backgroundColor, r, 31);
        return r + (this.onClick != null ? this.onClick.hashCode() : 0);
    }

    @Override
    public String toString() {
        long r = this.backgroundColor;
        String color = f1.s_2.i(r);
        // The iconRes number is written as a fixed literal rather than read from a field, and the
        // colour passes through f1.s_2.i before it is appended.
        StringBuilder sb = new StringBuilder("MenuItemData(iconRes=2131231242, text=");
        HashUtils.w(sb, this.text, ", backgroundColor=", color, ", onClick=");
        return sb.append(this.onClick).append(")").toString();
    }
}
