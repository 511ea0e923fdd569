/*
 * Groups the style values of a story group: unseen border colors, unseen text color, badge style
 * and focal data. The mask-based constructor keeps only the arguments whose bit in seen0 is set,
 * while the four-argument one stores every argument as given. equals and hashCode cover all four
 * fields in the same order.
 */
package app.peltedor.data;

import java.util.List;

import lang.Checks;

public final class PeltedorGroupStyle {
    public final List borderUnseenColors;
    public final ColorWrapper textUnseenColor;
    public final PeltedorGroupBadgeStyle badge;
    public final FocalData focal;

    /**
     * Clear bits 1, 2 and 4 fall back to null, but a clear bit 8 creates a fresh FocalData, so a
     * missing focal never ends up null on this path. Example: seen0 = 7 keeps the colors and badge
     * and yields a default FocalData.
     */
    public PeltedorGroupStyle(int seen0, List borderUnseenColors, ColorWrapper textUnseenColor, PeltedorGroupBadgeStyle badge, FocalData focal) {
        if ((seen0 & 1) == 0) {
            this.borderUnseenColors = null;
        } else {
            this.borderUnseenColors = borderUnseenColors;
        }
        if ((seen0 & 2) == 0) {
            this.textUnseenColor = null;
        } else {
            this.textUnseenColor = textUnseenColor;
        }
        if ((seen0 & 4) == 0) {
            this.badge = null;
        } else {
            this.badge = badge;
        }
        if ((seen0 & 8) == 0) {
            this.focal = new FocalData();
        } else {
            this.focal = focal;
        }
    }

    /**
     * No mask is checked here, so a null focal argument stays null.
     */
    public PeltedorGroupStyle(List borderUnseenColors, ColorWrapper textUnseenColor, PeltedorGroupBadgeStyle badge, FocalData focal) {
        this.borderUnseenColors = borderUnseenColors;
        this.textUnseenColor = textUnseenColor;
        this.badge = badge;
        this.focal = focal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeltedorGroupStyle)) {
            return false;
        }
        PeltedorGroupStyle that = (PeltedorGroupStyle) other;
        if (!Checks.areEqual(this.borderUnseenColors, that.borderUnseenColors)) {
            return false;
        }
        if (!Checks.areEqual(this.textUnseenColor, that.textUnseenColor)) {
            return false;
        }
        if (!Checks.areEqual(this.badge, that.badge)) {
            return false;
        }
        if (!Checks.areEqual(this.focal, that.focal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List colors = this.borderUnseenColors;
        int result = (colors == null ? 0 : colors.hashCode()) * 31;
        ColorWrapper textColor = this.textUnseenColor;
        // Integer.hashCode of the color int is the same value ColorWrapper.hashCode returns, so
        // this folds in the wrapper's own hash.
        result = (result + (textColor == null ? 0 : Integer.hashCode(textColor.color))) * 31;
        PeltedorGroupBadgeStyle badgeStyle = this.badge;
        result = (result + (badgeStyle == null ? 0 : badgeStyle.hashCode())) * 31;
        FocalData focalData = this.focal;
        return result + (focalData != null ? focalData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PeltedorGroupStyle(borderUnseenColors=" + borderUnseenColors + ", textUnseenColor=" + textUnseenColor
                + ", badge=" + badge + ", focal=" + focal + ")";
    }
}
