/*
 * The immutable integer position and size of one placed event, with a masked copy helper and with
 * equality, hashing and the text form over all four fields.
 */
package app.ui.components;

import com.google.android.gms.internal.measurement.g6_2;

import app.codec.SessionFormatter;

public final class UIEventPlacementData {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public UIEventPlacementData(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // each bit set in mask takes that value from data instead of the argument
    public static UIEventPlacementData copy(UIEventPlacementData data, int x, int y, int width, int height, int mask) {
        // Example: copy(data, 5, 6, 7, 8, 5) keeps data.x and data.width because mask 5 sets bits
        // 1 and 4, and it takes y 6 and height 8 from the arguments. Mask 0 uses only the
        // arguments, and mask 15 reproduces data.
        if ((mask & 1) != 0) {
            x = data.x;
        }
        if ((mask & 2) != 0) {
            y = data.y;
        }
        if ((mask & 4) != 0) {
            width = data.width;
        }
        if ((mask & 8) != 0) {
            height = data.height;
        }
        return new UIEventPlacementData(x, y, width, height);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UIEventPlacementData)) return false;
        UIEventPlacementData o = (UIEventPlacementData) other;
        // Fields are compared in x, y, width, height order, and the method returns at the first
        // difference.
        if (this.x != o.x) return false;
        if (this.y != o.y) return false;
        if (this.width != o.width) return false;
        if (this.height != o.height) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from x times 31; y and then width pass through g6_2.u with 31, and
        // height's hash is added last.
        int r = Integer.hashCode(this.x) * 31;
        r = g6_2.u(this.y, r, 31);
        r = g6_2.u(this.width, r, 31);
        return Integer.hashCode(this.height) + r;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UIEventPlacementData(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return SessionFormatter.m(sb, this.height, ")");
    }
}
