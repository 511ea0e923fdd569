/*
 * Final fields for a product card layer: an image, a title, a price, an old price, their bold,
 * italic and color settings, and an action link. The constructor takes a seen bitmask whose bit i
 * marks constructor parameter i as present, and it requires bits 0 and 20. Absent fields fall back
 * to null, 0.0f or false, except isBold and priceIsBold, which default to true. equals, hashCode
 * and toString all walk the fields in constructor order, and createComponent turns the layer into
 * a ProductCard story component.
 */
package app.peltedor.data;

import app.compose3.HashUtils;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import com.google.android.gms.internal.measurement.g6_2;
import kotlin.jvm.internal.Intrinsics;

public final class PeltedorProductCardLayer extends PriceFormatter {
    /**
     * Fields are declared in a different order from the constructor parameters. The constructor,
     * equals, hashCode and toString all use parameter order.
     */
    public final String imageUrl;
    public final float borderRadius;
    public final String title;
    public final ColorWrapper titleColor;
    public final String price;
    public final ColorWrapper priceColor;
    public final String oldPrice;
    public final boolean oldPriceIsBold;
    public final boolean oldPriceIsItalic;
    public final ColorWrapper oldPriceColor;
    public final ColorWrapper iconColor;
    public final ColorWrapper iconBackgroundColor;
    public final ColorWrapper primaryColor;
    public final ColorWrapper secondaryColor;
    public final ColorWrapper borderColor;
    public final String actionUrl;
    public final ColorWrapper backgroundColor;
    /**
     * isBold and priceIsBold are the only flags that default to true when absent; oldPriceIsBold
     * defaults to false.
     */
    public final boolean isBold;
    public final boolean isItalic;
    public final boolean priceIsBold;
    public final boolean priceIsItalic;

    /**
     * Counting imageUrl as parameter 0, parameter i pairs with bit 1 << i of seen, up to actionUrl
     * at bit 20. A value passed without its bit set is dropped in favor of the default.
     */
    public PeltedorProductCardLayer(int seen, String imageUrl, float borderRadius, String title, ColorWrapper titleColor, boolean isBold, boolean isItalic, String price, boolean priceIsBold, boolean priceIsItalic, ColorWrapper priceColor, String oldPrice, boolean oldPriceIsBold, boolean oldPriceIsItalic, ColorWrapper oldPriceColor, ColorWrapper iconColor, ColorWrapper iconBackgroundColor, ColorWrapper primaryColor, ColorWrapper secondaryColor, ColorWrapper backgroundColor, ColorWrapper borderColor, String actionUrl) {
        super();
        // bits 0 and 20 mark the required imageUrl and actionUrl
        if ((seen & 1048577) != 1048577) {
            // nh.c1_2.W receives the seen mask, the required mask and the serializer's descriptor.
            // If it returns, throw null raises a NullPointerException, so no object is built
            // without both required bits.
            nh.c1_2.W(seen, 1048577, ProductCardLayerSerializer.DESCRIPTOR);
            throw null;
        }
        // imageUrl and actionUrl are stored as passed, because the check above proves their bits
        // are set.
        this.imageUrl = imageUrl;
        // Example: seen = 1048577 alone gives borderRadius 0.0f, true for isBold and priceIsBold,
        // false for every other flag, and null for every other field.
        if ((seen & 2) == 0) {
            borderRadius = 0.0f;
        }
        this.borderRadius = borderRadius;
        if ((seen & 4) != 0) {
            this.title = title;
        } else {
            this.title = null;
        }
        if ((seen & 8) != 0) {
            this.titleColor = titleColor;
        } else {
            this.titleColor = null;
        }
        // Bit 16 belongs to isBold; when it is clear the result is true, whatever value was
        // passed.
        if ((seen & 16) != 0) {
            this.isBold = isBold;
        } else {
            this.isBold = true;
        }
        if ((seen & 32) != 0) {
            this.isItalic = isItalic;
        } else {
            this.isItalic = false;
        }
        if ((seen & 64) != 0) {
            this.price = price;
        } else {
            this.price = null;
        }
        if ((seen & 128) != 0) {
            this.priceIsBold = priceIsBold;
        } else {
            this.priceIsBold = true;
        }
        if ((seen & 256) != 0) {
            this.priceIsItalic = priceIsItalic;
        } else {
            this.priceIsItalic = false;
        }
        if ((seen & 512) != 0) {
            this.priceColor = priceColor;
        } else {
            this.priceColor = null;
        }
        if ((seen & 1024) != 0) {
            this.oldPrice = oldPrice;
        } else {
            this.oldPrice = null;
        }
        if ((seen & 2048) != 0) {
            this.oldPriceIsBold = oldPriceIsBold;
        } else {
            this.oldPriceIsBold = false;
        }
        if ((seen & 4096) != 0) {
            this.oldPriceIsItalic = oldPriceIsItalic;
        } else {
            this.oldPriceIsItalic = false;
        }
        if ((seen & 8192) != 0) {
            this.oldPriceColor = oldPriceColor;
        } else {
            this.oldPriceColor = null;
        }
        if ((seen & 16384) != 0) {
            this.iconColor = iconColor;
        } else {
            this.iconColor = null;
        }
        if ((seen & 32768) != 0) {
            this.iconBackgroundColor = iconBackgroundColor;
        } else {
            this.iconBackgroundColor = null;
        }
        if ((seen & 65536) != 0) {
            this.primaryColor = primaryColor;
        } else {
            this.primaryColor = null;
        }
        if ((seen & 131072) != 0) {
            this.secondaryColor = secondaryColor;
        } else {
            this.secondaryColor = null;
        }
        if ((seen & 262144) != 0) {
            this.backgroundColor = backgroundColor;
        } else {
            this.backgroundColor = null;
        }
        if ((seen & 524288) != 0) {
            this.borderColor = borderColor;
        } else {
            this.borderColor = null;
        }
        this.actionUrl = actionUrl;
    }

    /**
     * Uses only layerItem.layerId, so none of this layer's fields reach the component. A null
     * layerItem throws NullPointerException.
     */
    @Override
    public StoryComponent createComponent(LayerItem layerItem) {
        return new StoryComponent(layerItem.layerId, StoryComponentType.ProductCard);
    }

    /**
     * Compares all 21 fields in constructor order and stops at the first difference.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorProductCardLayer)) {
            return false;
        }
        PeltedorProductCardLayer other = (PeltedorProductCardLayer) obj;
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        // borderRadius is compared as a boxed Float. Unlike ==, Float.equals treats NaN as equal
        // to NaN and treats 0.0f as unequal to -0.0f.
        if (!Intrinsics.areEqual(Float.valueOf(this.borderRadius), Float.valueOf(other.borderRadius))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColor, other.titleColor)) {
            return false;
        }
        if (this.isBold != other.isBold) {
            return false;
        }
        if (this.isItalic != other.isItalic) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, other.price)) {
            return false;
        }
        if (this.priceIsBold != other.priceIsBold) {
            return false;
        }
        if (this.priceIsItalic != other.priceIsItalic) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceColor, other.priceColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldPrice, other.oldPrice)) {
            return false;
        }
        if (this.oldPriceIsBold != other.oldPriceIsBold) {
            return false;
        }
        if (this.oldPriceIsItalic != other.oldPriceIsItalic) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldPriceColor, other.oldPriceColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconColor, other.iconColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconBackgroundColor, other.iconBackgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryColor, other.primaryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryColor, other.secondaryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, other.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.borderColor, other.borderColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUrl, other.actionUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from imageUrl's hash times 31, combined with borderRadius by
     * HashUtils.combineFloatHash. Each later field's hash is then added and the total multiplied
     * by 31, in the same order equals checks, with int overflow wrapping silently.
     */
    public final int hashCode() {
        int hash = HashUtils.combineFloatHash(this.borderRadius, this.imageUrl.hashCode() * 31, 31);
        String title = this.title;
        hash = (hash + (title == null ? 0 : title.hashCode())) * 31;
        ColorWrapper titleColor = this.titleColor;
        // A null color adds 0. Any other color adds its int color value, since
        // Integer.hashCode(int) returns the int itself.
        hash = (hash + (titleColor == null ? 0 : Integer.hashCode(titleColor.color))) * 31;
        // Booleans add 1 for true and 0 for false. Example: if hash is 10 before this line and
        // isBold is true, it becomes (10 + 1) * 31 = 341.
        hash = (hash + (this.isBold ? 1 : 0)) * 31;
        hash = (hash + (this.isItalic ? 1 : 0)) * 31;
        String price = this.price;
        hash = (hash + (price == null ? 0 : price.hashCode())) * 31;
        hash = (hash + (this.priceIsBold ? 1 : 0)) * 31;
        hash = (hash + (this.priceIsItalic ? 1 : 0)) * 31;
        ColorWrapper priceColor = this.priceColor;
        hash = (hash + (priceColor == null ? 0 : Integer.hashCode(priceColor.color))) * 31;
        String oldPrice = this.oldPrice;
        hash = (hash + (oldPrice == null ? 0 : oldPrice.hashCode())) * 31;
        hash = (hash + (this.oldPriceIsBold ? 1 : 0)) * 31;
        hash = (hash + (this.oldPriceIsItalic ? 1 : 0)) * 31;
        ColorWrapper oldPriceColor = this.oldPriceColor;
        hash = (hash + (oldPriceColor == null ? 0 : Integer.hashCode(oldPriceColor.color))) * 31;
        ColorWrapper iconColor = this.iconColor;
        hash = (hash + (iconColor == null ? 0 : Integer.hashCode(iconColor.color))) * 31;
        ColorWrapper iconBackgroundColor = this.iconBackgroundColor;
        hash = (hash + (iconBackgroundColor == null ? 0 : Integer.hashCode(iconBackgroundColor.color))) * 31;
        ColorWrapper primaryColor = this.primaryColor;
        hash = (hash + (primaryColor == null ? 0 : Integer.hashCode(primaryColor.color))) * 31;
        ColorWrapper secondaryColor = this.secondaryColor;
        hash = (hash + (secondaryColor == null ? 0 : Integer.hashCode(secondaryColor.color))) * 31;
        ColorWrapper backgroundColor = this.backgroundColor;
        hash = (hash + (backgroundColor == null ? 0 : Integer.hashCode(backgroundColor.color))) * 31;
        ColorWrapper borderColor = this.borderColor;
        hash = (hash + (borderColor == null ? 0 : Integer.hashCode(borderColor.color))) * 31;
        // The last field is added without a trailing multiply, so a null actionUrl returns the
        // running hash unchanged.
        String actionUrl = this.actionUrl;
        return hash + (actionUrl == null ? 0 : actionUrl.hashCode());
    }

    /**
     * Lists every field as name=value in constructor order; null fields print as null through
     * StringBuilder.append.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("PeltedorProductCardLayer(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", borderRadius=");
        sb.append(this.borderRadius);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", titleColor=");
        sb.append(this.titleColor);
        sb.append(", isBold=");
        sb.append(this.isBold);
        sb.append(", isItalic=");
        sb.append(this.isItalic);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", priceIsBold=");
        sb.append(this.priceIsBold);
        sb.append(", priceIsItalic=");
        sb.append(this.priceIsItalic);
        sb.append(", priceColor=");
        sb.append(this.priceColor);
        sb.append(", oldPrice=");
        sb.append(this.oldPrice);
        sb.append(", oldPriceIsBold=");
        sb.append(this.oldPriceIsBold);
        sb.append(", oldPriceIsItalic=");
        sb.append(this.oldPriceIsItalic);
        sb.append(", oldPriceColor=");
        sb.append(this.oldPriceColor);
        sb.append(", iconColor=");
        sb.append(this.iconColor);
        sb.append(", iconBackgroundColor=");
        sb.append(this.iconBackgroundColor);
        sb.append(", primaryColor=");
        sb.append(this.primaryColor);
        sb.append(", secondaryColor=");
        sb.append(this.secondaryColor);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", borderColor=");
        sb.append(this.borderColor);
        sb.append(", actionUrl=");
        // The builder, actionUrl and the closing ')' are handed to g6_2.l, and its result is
        // returned.
        return g6_2.l(sb, this.actionUrl, ')');
    }
}
