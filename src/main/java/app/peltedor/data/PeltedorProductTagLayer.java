/*
 * Describes a product tag layer in final fields: title, theme, price strings, style flags and
 * optional colors. It is built from a bit mask that records which fields the input supplied.
 * ProductTagLayerSerializer.deserialize collects the values and the mask, then calls the
 * constructor, which replaces every absent optional field with its default. serialize writes a
 * field only when it differs from that same default, so the two sides must agree. createComponent
 * turns the layer into a StoryComponent of type ProductTag, and the two resolve methods supply
 * theme-dependent colors when none were given.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import com.google.android.gms.internal.measurement.g6_2;
import peltedor.serializers.ColorPreset;

public final class PeltedorProductTagLayer extends PriceFormatter {
    public final String title;
    public final String theme;
    /**
     * Filled from the wire element named "outlink"; null when that element was absent.
     */
    public final String actionUrl;
    /**
     * Never left null by a missing element: bit 8 clear gives UpMiddle.
     */
    public final TooltipPlacement tooltipPlacement;
    public final ColorWrapper primaryColor;
    public final ColorWrapper secondaryColor;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper borderColor;
    public final ColorWrapper titleColor;
    public final ColorWrapper priceColor;
    /**
     * An absent price becomes the empty string, not null, and serialize treats "" as the default
     * to omit.
     */
    public final String price;
    /**
     * isBold is the only style flag whose default is true; the other five flags default to false.
     */
    public final boolean isBold;
    public final boolean isItalic;
    public final boolean priceIsBold;
    public final boolean priceIsItalic;
    public final boolean oldPriceIsBold;
    public final boolean oldPriceIsItalic;
    public final ColorWrapper priceBackgroundColor;
    public final String oldPrice;
    public final ColorWrapper oldPriceColor;
    public final ColorWrapper chevronColor;
    public final String iconType;
    public final ColorWrapper iconColor;
    public final ColorWrapper iconBackgroundColor;
    public final ColorWrapper iconBorderColor;

    /**
     * Bit 1 << i of seenMask says that descriptor element i was read. Any argument whose bit is
     * clear is ignored and replaced by its default: null, false, "", UpMiddle, or true for isBold.
     * Example: seenMask 2051 = 1 + 2 + 2048 keeps title, theme and isBold as passed, so isBold may
     * be false, while price becomes "" and every color becomes null.
     */
    public PeltedorProductTagLayer(int seenMask, String title, String theme, String actionUrl, TooltipPlacement tooltipPlacement, ColorWrapper primaryColor, ColorWrapper secondaryColor, ColorWrapper backgroundColor, ColorWrapper borderColor, ColorWrapper titleColor, ColorWrapper priceColor, String price, boolean isBold, boolean isItalic, boolean priceIsBold, boolean priceIsItalic, boolean oldPriceIsBold, boolean oldPriceIsItalic, ColorWrapper priceBackgroundColor, String oldPrice, ColorWrapper oldPriceColor, ColorWrapper chevronColor, String iconType, ColorWrapper iconColor, ColorWrapper iconBackgroundColor, ColorWrapper iconBorderColor) {
        // title and theme are required
        if (3 != (seenMask & 3)) {
            // If bit 1 or bit 2 is clear, nh.c1_2.W receives the mask, the required bits 3 and the
            // descriptor, and the constructor then throws instead of finishing. For example,
            // seenMask 1 means theme is missing.
            nh.c1_2.W(seenMask, 3, ProductTagLayerSerializer.descriptor);
            throw null;
        }
        this.title = title;
        this.theme = theme;
        if ((seenMask & 4) == 0) {
            this.actionUrl = null;
        } else {
            this.actionUrl = actionUrl;
        }
        // This default must equal the value that serialize skips for element 3; changing only one
        // of them makes an omitted placement read back differently.
        this.tooltipPlacement = ((seenMask & 8) == 0) ? TooltipPlacement.UpMiddle : tooltipPlacement;
        if ((seenMask & 16) == 0) {
            this.primaryColor = null;
        } else {
            this.primaryColor = primaryColor;
        }
        if ((seenMask & 32) == 0) {
            this.secondaryColor = null;
        } else {
            this.secondaryColor = secondaryColor;
        }
        if ((seenMask & 64) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seenMask & 128) == 0) {
            this.borderColor = null;
        } else {
            this.borderColor = borderColor;
        }
        if ((seenMask & 256) == 0) {
            this.titleColor = null;
        } else {
            this.titleColor = titleColor;
        }
        if ((seenMask & 512) == 0) {
            this.priceColor = null;
        } else {
            this.priceColor = priceColor;
        }
        // Paired with serialize's comparison of element 10 against "".
        this.price = ((seenMask & 1024) == 0) ? "" : price;
        // isBold defaults to true here, which matches serialize writing element 11 only when it is
        // false.
        this.isBold = ((seenMask & 2048) == 0) ? true : isBold;
        if ((seenMask & 4096) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
        // Bits 8192 through 65536 are 1 << 13 through 1 << 16, one for each of the remaining four
        // style flags.
        if ((seenMask & 8192) == 0) {
            this.priceIsBold = false;
        } else {
            this.priceIsBold = priceIsBold;
        }
        if ((seenMask & 16384) == 0) {
            this.priceIsItalic = false;
        } else {
            this.priceIsItalic = priceIsItalic;
        }
        if ((32768 & seenMask) == 0) {
            this.oldPriceIsBold = false;
        } else {
            this.oldPriceIsBold = oldPriceIsBold;
        }
        if ((seenMask & 65536) == 0) {
            this.oldPriceIsItalic = false;
        } else {
            this.oldPriceIsItalic = oldPriceIsItalic;
        }
        if ((131072 & seenMask) == 0) {
            this.priceBackgroundColor = null;
        } else {
            this.priceBackgroundColor = priceBackgroundColor;
        }
        // oldPrice defaults to null, unlike price, so callers must handle a missing old price as
        // null rather than "".
        if ((262144 & seenMask) == 0) {
            this.oldPrice = null;
        } else {
            this.oldPrice = oldPrice;
        }
        if ((524288 & seenMask) == 0) {
            this.oldPriceColor = null;
        } else {
            this.oldPriceColor = oldPriceColor;
        }
        if ((1048576 & seenMask) == 0) {
            this.chevronColor = null;
        } else {
            this.chevronColor = chevronColor;
        }
        if ((2097152 & seenMask) == 0) {
            this.iconType = null;
        } else {
            this.iconType = iconType;
        }
        if ((seenMask & 4194304) == 0) {
            this.iconColor = null;
        } else {
            this.iconColor = iconColor;
        }
        if ((seenMask & 8388608) == 0) {
            this.iconBackgroundColor = null;
        } else {
            this.iconBackgroundColor = iconBackgroundColor;
        }
        // 16777216 is 1 << 24, the bit of the last of the 25 elements.
        if ((seenMask & 16777216) == 0) {
            this.iconBorderColor = null;
        } else {
            this.iconBorderColor = iconBorderColor;
        }
    }

    @Override
    public final StoryComponent createComponent(LayerItem layerItem) {
        // Only layerItem.layerId is used; none of this layer's own fields go into the component,
        // and a null layerItem throws NullPointerException.
        return new StoryComponent(layerItem.layerId, StoryComponentType.ProductTag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeltedorProductTagLayer)) {
            return false;
        }
        PeltedorProductTagLayer peltedorProductTagLayer = (PeltedorProductTagLayer) other;
        String otherTitle = peltedorProductTagLayer.title;
        if (!fp.a_2.k(this.title, otherTitle)) {
            return false;
        }
        if (!fp.a_2.k(this.theme, peltedorProductTagLayer.theme)) {
            return false;
        }
        if (!fp.a_2.k(this.actionUrl, peltedorProductTagLayer.actionUrl)) {
            return false;
        }
        if (this.tooltipPlacement != peltedorProductTagLayer.tooltipPlacement) {
            return false;
        }
        if (!fp.a_2.k(this.primaryColor, peltedorProductTagLayer.primaryColor)) {
            return false;
        }
        if (!fp.a_2.k(this.secondaryColor, peltedorProductTagLayer.secondaryColor)) {
            return false;
        }
        if (!fp.a_2.k(this.backgroundColor, peltedorProductTagLayer.backgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.borderColor, peltedorProductTagLayer.borderColor)) {
            return false;
        }
        if (!fp.a_2.k(this.titleColor, peltedorProductTagLayer.titleColor)) {
            return false;
        }
        if (!fp.a_2.k(this.priceColor, peltedorProductTagLayer.priceColor)) {
            return false;
        }
        if (!fp.a_2.k(this.price, peltedorProductTagLayer.price)) {
            return false;
        }
        if (this.isBold != peltedorProductTagLayer.isBold) {
            return false;
        }
        if (this.isItalic != peltedorProductTagLayer.isItalic) {
            return false;
        }
        if (this.priceIsBold != peltedorProductTagLayer.priceIsBold) {
            return false;
        }
        if (this.priceIsItalic != peltedorProductTagLayer.priceIsItalic) {
            return false;
        }
        if (this.oldPriceIsBold != peltedorProductTagLayer.oldPriceIsBold) {
            return false;
        }
        if (this.oldPriceIsItalic != peltedorProductTagLayer.oldPriceIsItalic) {
            return false;
        }
        if (!fp.a_2.k(this.priceBackgroundColor, peltedorProductTagLayer.priceBackgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.oldPrice, peltedorProductTagLayer.oldPrice)) {
            return false;
        }
        if (!fp.a_2.k(this.oldPriceColor, peltedorProductTagLayer.oldPriceColor)) {
            return false;
        }
        if (!fp.a_2.k(this.chevronColor, peltedorProductTagLayer.chevronColor)) {
            return false;
        }
        if (!fp.a_2.k(this.iconType, peltedorProductTagLayer.iconType)) {
            return false;
        }
        if (!fp.a_2.k(this.iconColor, peltedorProductTagLayer.iconColor)) {
            return false;
        }
        if (!fp.a_2.k(this.iconBackgroundColor, peltedorProductTagLayer.iconBackgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.iconBorderColor, peltedorProductTagLayer.iconBorderColor)) {
            return false;
        }
        return true;
    }

    /**
     * Returns primaryColor when it was set. Otherwise the theme picks the fallback: a theme
     * matching "Dark" gives a new ColorWrapper(-1) on each call, and any other theme, including
     * null, gives ColorPreset.COLOR_212121.a().
     */
    public final ColorWrapper resolvePrimaryColor() {
        ColorWrapper colorWrapper = this.primaryColor;
        if (colorWrapper == null) {
            if (fp.a_2.k(this.theme, "Dark")) {
                return new ColorWrapper(-1);
            }
            return ColorPreset.COLOR_212121.a();
        }
        return colorWrapper;
    }

    /**
     * Mirrors resolvePrimaryColor with the two fallbacks swapped. "Dark" yields COLOR_212121 here
     * and ColorWrapper(-1) there, and other themes yield the reverse.
     */
    public final ColorWrapper resolveSecondaryColor() {
        ColorWrapper colorWrapper = this.secondaryColor;
        if (colorWrapper == null) {
            if (fp.a_2.k(this.theme, "Dark")) {
                return ColorPreset.COLOR_212121.a();
            }
            return new ColorWrapper(-1);
        }
        return colorWrapper;
    }

    /**
     * Folds each field in declaration order into a running total that is multiplied by 31 after
     * every field, with int overflow wrapping. Null fields add 0 and booleans add 1 or 0.
     * ColorWrapper fields add Integer.hashCode of their color int rather than the wrapper's own
     * hash. title is dereferenced directly, so a layer holding a null title would throw
     * NullPointerException here.
     */
    public final int hashCode() {
        // theme and price go through g6_2.g with the running value and 31, instead of the inline
        // pattern used for the other fields.
        int themeHash = g6_2.g(this.theme, this.title.hashCode() * 31, 31);
        String actionUrl = this.actionUrl;
        int placementHash = (this.tooltipPlacement.hashCode() + ((themeHash + (actionUrl == null ? 0 : actionUrl.hashCode())) * 31)) * 31;
        ColorWrapper primaryColor = this.primaryColor;
        int primaryColorHash = (placementHash + (primaryColor == null ? 0 : Integer.hashCode(primaryColor.color))) * 31;
        ColorWrapper secondaryColor = this.secondaryColor;
        int secondaryColorHash = (primaryColorHash + (secondaryColor == null ? 0 : Integer.hashCode(secondaryColor.color))) * 31;
        ColorWrapper backgroundColor = this.backgroundColor;
        int backgroundColorHash = (secondaryColorHash + (backgroundColor == null ? 0 : Integer.hashCode(backgroundColor.color))) * 31;
        ColorWrapper borderColor = this.borderColor;
        int borderColorHash = (backgroundColorHash + (borderColor == null ? 0 : Integer.hashCode(borderColor.color))) * 31;
        ColorWrapper titleColor = this.titleColor;
        int titleColorHash = (borderColorHash + (titleColor == null ? 0 : Integer.hashCode(titleColor.color))) * 31;
        ColorWrapper priceColor = this.priceColor;
        int priceHash = g6_2.g(this.price, (titleColorHash + (priceColor == null ? 0 : Integer.hashCode(priceColor.color))) * 31, 31);
        // Booleans contribute 1 for true and 0 for false before the next multiplication by 31.
        int isBold = this.isBold ? 1 : 0;
        int isBoldHash = (priceHash + isBold) * 31;
        int isItalic = this.isItalic ? 1 : 0;
        int isItalicHash = (isBoldHash + isItalic) * 31;
        int priceIsBold = this.priceIsBold ? 1 : 0;
        int priceIsBoldHash = (isItalicHash + priceIsBold) * 31;
        int priceIsItalic = this.priceIsItalic ? 1 : 0;
        int priceIsItalicHash = (priceIsBoldHash + priceIsItalic) * 31;
        int oldPriceIsBold = this.oldPriceIsBold ? 1 : 0;
        int oldPriceIsBoldHash = (priceIsItalicHash + oldPriceIsBold) * 31;
        int oldPriceIsItalicHash = (oldPriceIsBoldHash + (this.oldPriceIsItalic ? 1 : 0)) * 31;
        ColorWrapper priceBackgroundColor = this.priceBackgroundColor;
        int priceBackgroundColorHash = (oldPriceIsItalicHash + (priceBackgroundColor == null ? 0 : Integer.hashCode(priceBackgroundColor.color))) * 31;
        String oldPrice = this.oldPrice;
        int oldPriceHash = (priceBackgroundColorHash + (oldPrice == null ? 0 : oldPrice.hashCode())) * 31;
        ColorWrapper oldPriceColor = this.oldPriceColor;
        int oldPriceColorHash = (oldPriceHash + (oldPriceColor == null ? 0 : Integer.hashCode(oldPriceColor.color))) * 31;
        ColorWrapper chevronColor = this.chevronColor;
        int chevronColorHash = (oldPriceColorHash + (chevronColor == null ? 0 : Integer.hashCode(chevronColor.color))) * 31;
        String iconType = this.iconType;
        int iconTypeHash = (chevronColorHash + (iconType == null ? 0 : iconType.hashCode())) * 31;
        ColorWrapper iconColor = this.iconColor;
        int iconColorHash = (iconTypeHash + (iconColor == null ? 0 : Integer.hashCode(iconColor.color))) * 31;
        ColorWrapper iconBackgroundColor = this.iconBackgroundColor;
        int iconBackgroundColorHash = (iconColorHash + (iconBackgroundColor == null ? 0 : Integer.hashCode(iconBackgroundColor.color))) * 31;
        ColorWrapper iconBorderColor = this.iconBorderColor;
        return iconBackgroundColorHash + (iconBorderColor != null ? Integer.hashCode(iconBorderColor.color) : 0);
    }

    /**
     * Lists every field under its Java name, not its wire name such as outlink or t_color, and
     * prints null fields as "null".
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("PeltedorProductTagLayer(title=");
        builder.append(this.title);
        builder.append(", theme=");
        builder.append(this.theme);
        builder.append(", actionUrl=");
        builder.append(this.actionUrl);
        builder.append(", tooltipPlacement=");
        builder.append(this.tooltipPlacement);
        builder.append(", primaryColor=");
        builder.append(this.primaryColor);
        builder.append(", secondaryColor=");
        builder.append(this.secondaryColor);
        builder.append(", backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", borderColor=");
        builder.append(this.borderColor);
        builder.append(", titleColor=");
        builder.append(this.titleColor);
        builder.append(", priceColor=");
        builder.append(this.priceColor);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", isBold=");
        builder.append(this.isBold);
        builder.append(", isItalic=");
        builder.append(this.isItalic);
        builder.append(", priceIsBold=");
        builder.append(this.priceIsBold);
        builder.append(", priceIsItalic=");
        builder.append(this.priceIsItalic);
        builder.append(", oldPriceIsBold=");
        builder.append(this.oldPriceIsBold);
        builder.append(", oldPriceIsItalic=");
        builder.append(this.oldPriceIsItalic);
        builder.append(", priceBackgroundColor=");
        builder.append(this.priceBackgroundColor);
        builder.append(", oldPrice=");
        builder.append(this.oldPrice);
        builder.append(", oldPriceColor=");
        builder.append(this.oldPriceColor);
        builder.append(", chevronColor=");
        builder.append(this.chevronColor);
        builder.append(", iconType=");
        builder.append(this.iconType);
        builder.append(", iconColor=");
        builder.append(this.iconColor);
        builder.append(", iconBackgroundColor=");
        builder.append(this.iconBackgroundColor);
        builder.append(", iconBorderColor=");
        builder.append(this.iconBorderColor);
        builder.append(')');
        return builder.toString();
    }
}
