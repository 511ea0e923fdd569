/*
 * Holds an image layer's settings as an immutable value and turns it into an Image-type
 * StoryComponent keyed by the layer's id. The constructor takes every field plus a bitmask, seen1,
 * in which each bit marks one parameter as supplied. Unsupplied parameters fall back to defaults,
 * and backgroundType is worked out from the background fields when its bit is clear. equals,
 * hashCode and toString compare, hash and print the fields one at a time.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import com.google.android.gms.internal.measurement.g6_2;

import app.compose3.HashUtils;

import java.util.List;

public final class ImageLayer extends PriceFormatter {

    public final Sizing sizing;
    public final Position position;
    public final int contentMode;
    public final String imageUrl;
    public final ColorWrapper backgroundColor;
    public final List gradientColors;
    public final float borderRadius;
    public final String actionUrl;
    public final boolean isBackground;
    public final String altText;
    public final ImageSourceType backgroundType;

    public ImageLayer(int seen1, Sizing sizing, Position position, int contentMode, String imageUrl, ColorWrapper backgroundColor, List gradientColors, float borderRadius, String actionUrl, boolean isBackground, String altText, ImageSourceType backgroundType) {
        // Bits run in parameter order from 1 (sizing) to 1024 (backgroundType), and a clear bit
        // discards the passed argument. Example: seen1 = 9 (1 | 8) keeps sizing and imageUrl, sets
        // contentMode to 1, borderRadius to 0, isBackground to false and the other references to
        // null. backgroundType then resolves to ImageUrl, since neither background value is set.
        if ((seen1 & 1) == 0) {
            this.sizing = null;
        } else {
            this.sizing = sizing;
        }

        if ((seen1 & 2) == 0) {
            this.position = null;
        } else {
            this.position = position;
        }

        if ((seen1 & 4) == 0) {
            this.contentMode = 1;
        } else {
            this.contentMode = contentMode;
        }

        if ((seen1 & 8) == 0) {
            this.imageUrl = null;
        } else {
            this.imageUrl = imageUrl;
        }

        if ((seen1 & 16) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }

        if ((seen1 & 32) == 0) {
            this.gradientColors = null;
        } else {
            this.gradientColors = gradientColors;
        }

        if ((seen1 & 64) == 0) {
            this.borderRadius = 0.0F;
        } else {
            this.borderRadius = borderRadius;
        }

        if ((seen1 & 128) == 0) {
            this.actionUrl = null;
        } else {
            this.actionUrl = actionUrl;
        }

        if ((seen1 & 256) == 0) {
            this.isBackground = false;
        } else {
            this.isBackground = isBackground;
        }

        if ((seen1 & 512) == 0) {
            this.altText = null;
        } else {
            this.altText = altText;
        }

        // This block reads the already assigned backgroundColor and gradientColors fields, so it
        // must stay after them. When both are present, the color wins over the gradient. When bit
        // 1024 is set, the passed backgroundType is taken as is, even if it is null.
        if ((seen1 & 1024) == 0) {
            // Derive the source type from whichever background value is present
            ImageSourceType type;
            if (this.backgroundColor != null) {
                type = ImageSourceType.Color;
            } else if (this.gradientColors != null) {
                type = ImageSourceType.Gradient;
            } else {
                type = ImageSourceType.ImageUrl;
            }

            this.backgroundType = type;
        } else {
            this.backgroundType = backgroundType;
        }
    }

    @Override
    public StoryComponent createComponent(LayerItem layer) {
        // Only layer.layerId feeds the component; none of this layer's own fields are used.
        return new StoryComponent(layer.layerId, StoryComponentType.Image);
    }

    @Override
    public boolean equals(Object other) {
        // Fields are checked in declaration order, and the first difference returns false. Null
        // and objects of other classes fail the instanceof test.
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageLayer)) {
            return false;
        } else {
            ImageLayer that = (ImageLayer) other;
            if (this.sizing != that.sizing) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else if (this.contentMode != that.contentMode) {
                return false;
            } else if (!fp.a_2.k(this.imageUrl, that.imageUrl)) {
                return false;
            } else if (!fp.a_2.k(this.backgroundColor, that.backgroundColor)) {
                return false;
            } else if (!fp.a_2.k(this.gradientColors, that.gradientColors)) {
                return false;
            } else if (!fp.a_2.k(this.borderRadius, that.borderRadius)) {
                return false;
            } else if (!fp.a_2.k(this.actionUrl, that.actionUrl)) {
                return false;
            } else if (this.isBackground != that.isBackground) {
                return false;
            } else if (!fp.a_2.k(this.altText, that.altText)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        Sizing sizing = this.sizing;
        // Each step adds one field's hash to the running total and multiplies by 31. A null field
        // adds 0, isBackground adds 1 or 0, and backgroundColor is hashed by its color int.
        // altText is added last, with no multiply. Any field added to equals must be folded in
        // here too, or equal objects could hash differently.
        int result = (sizing == null ? 0 : sizing.hashCode()) * 31;
        Position position = this.position;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        result = g6_2.u(this.contentMode, result, 31);
        String imageUrl = this.imageUrl;
        result = (result + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        ColorWrapper backgroundColor = this.backgroundColor;
        result = (result + (backgroundColor == null ? 0 : Integer.hashCode(backgroundColor.color))) * 31;
        List gradientColors = this.gradientColors;
        result = (result + (gradientColors == null ? 0 : gradientColors.hashCode())) * 31;
        result = HashUtils.hashFloat(this.borderRadius, result, 31);
        String actionUrl = this.actionUrl;
        result = (result + (actionUrl == null ? 0 : actionUrl.hashCode())) * 31;
        result = (result + (this.isBackground ? 1 : 0)) * 31;
        String altText = this.altText;
        return result + (altText == null ? 0 : altText.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed name is PeltedorImageLayer, not the class name.
        sb.append("PeltedorImageLayer(sizing=");
        sb.append(this.sizing);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", contentMode=");
        sb.append(this.contentMode);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", gradientColors=");
        sb.append(this.gradientColors);
        sb.append(", borderRadius=");
        sb.append(this.borderRadius);
        sb.append(", actionUrl=");
        sb.append(this.actionUrl);
        sb.append(", isBackground=");
        sb.append(this.isBackground);
        sb.append(", altText=");
        return g6_2.l(sb, this.altText, ')');
    }
}
