/*
 * Describes a rating layer whose title, theme and emojiCode must all be present, while thirteen
 * further fields take defaults from a presence mask. Both create methods build a
 * StoryRatingComponent from only the layer id, emojiCode and customPayload, and they differ only
 * in the index they pass. equals, hashCode and toString cover all 16 fields.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryRatingComponent;

public final class RatingLayer extends ComponentFactory {
    /**
     * These strings are required: the constructor mask 7 demands their bits, and hashCode
     * dereferences them without a null check.
     */
    public final String title;
    public final String theme;
    public final String emojiCode;
    /**
     * average and answerCount default to 0, and neither create method uses them.
     */
    public final int average;
    public final int answerCount;
    public final float sdkScale;
    public final boolean hasTitle;

    /**
     * Five optional colors that are null when their mask bits, 128 through 2048, are clear; this
     * class resolves no fallback for them.
     */
    public final ColorWrapper backgroundColor;
    public final ColorWrapper ratingTitleColor;
    public final ColorWrapper sliderColor;
    public final ColorWrapper sliderBackgroundColor;
    public final ColorWrapper ratingBorderColor;

    /**
     * Null by default, and the only optional field that the create methods pass on.
     */
    public final String customPayload;

    public final boolean isBold;
    public final boolean isItalic;
    public final boolean isResult;

    // Bits of i mark which fields were present; the first three are required, the rest fall back to defaults.
    public RatingLayer(int i,String title, String theme, String emojiCode, int average, int answerCount, float sdkScale, boolean hasTitle, ColorWrapper backgroundColor, ColorWrapper ratingTitleColor, ColorWrapper sliderColor, ColorWrapper sliderBackgroundColor, ColorWrapper ratingBorderColor, String customPayload, boolean isBold, boolean isItalic, boolean isResult) {
        super();
        // Bits 1, 2 and 4 (mask 7) stand for title, theme and emojiCode. If any of them is clear,
        // nh.c1_2.W gets i, the mask and the descriptor. If that call returns, throw null raises a
        // NullPointerException, so no layer is returned without all three.
        if (7 != (i & 7)) {
            nh.c1_2.W(i, 7, RatingLayerSerializer.descriptor);
            throw null;
        }
        this.title = title;
        this.theme = theme;
        this.emojiCode = emojiCode;
        // Each later bit, from 8 upward by doubling, chooses the argument or a default. For i = 79
        // (7 + 8 + 64), average and hasTitle come from the arguments, answerCount becomes 0 and
        // sdkScale 0.0f, the colors and customPayload become null, isBold is true, and isItalic
        // and isResult are false.
        if ((i & 8) == 0) {
            this.average = 0;
        } else {
            this.average = average;
        }

        if ((i & 16) == 0) {
            this.answerCount = 0;
        } else {
            this.answerCount = answerCount;
        }

        if ((i & 32) == 0) {
            this.sdkScale = 0.0f;
        } else {
            this.sdkScale = sdkScale;
        }

        if ((i & 64) == 0) {
            this.hasTitle = true;
        } else {
            this.hasTitle = hasTitle;
        }

        if ((i & 128) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }

        if ((i & 256) == 0) {
            this.ratingTitleColor = null;
        } else {
            this.ratingTitleColor = ratingTitleColor;
        }

        if ((i & 512) == 0) {
            this.sliderColor = null;
        } else {
            this.sliderColor = sliderColor;
        }

        if ((i & 1024) == 0) {
            this.sliderBackgroundColor = null;
        } else {
            this.sliderBackgroundColor = sliderBackgroundColor;
        }

        if ((i & 2048) == 0) {
            this.ratingBorderColor = null;
        } else {
            this.ratingBorderColor = ratingBorderColor;
        }

        if ((i & 4096) == 0) {
            this.customPayload = null;
        } else {
            this.customPayload = customPayload;
        }

        if ((i & 8192) == 0) {
            this.isBold = true;
        } else {
            this.isBold = isBold;
        }

        if ((i & 16384) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }

        if ((i & 32768) == 0) {
            this.isResult = false;
        } else {
            this.isResult = isResult;
        }
    }

    @Override
    public StoryComponent createComponent(LayerItem layerItem) {
        // Passes index -1; title, theme, average, the colors and the style flags are not given to
        // the component.
        return new StoryRatingComponent(layerItem.layerId, this.emojiCode, -1, this.customPayload);
    }

    @Override
    public StoryComponent createIndexedComponent(LayerItem layerItem, int i) {
        // Builds the same component, with the caller's i as the index instead of -1.
        return new StoryRatingComponent(layerItem.layerId, this.emojiCode, i, this.customPayload);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RatingLayer)) {
            return false;
        }

        RatingLayer layer = (RatingLayer) other;
        // Stops at the first mismatch. Ints and booleans use ==, while strings, the float sdkScale
        // and the colors go through fp.a_2.k.
        return fp.a_2.k(this.title, layer.title) && fp.a_2.k(this.theme, layer.theme) && fp.a_2.k(this.emojiCode, layer.emojiCode) && this.average == layer.average && this.answerCount == layer.answerCount && fp.a_2.k(this.sdkScale, layer.sdkScale) && this.hasTitle == layer.hasTitle && fp.a_2.k(this.backgroundColor, layer.backgroundColor) && fp.a_2.k(this.ratingTitleColor, layer.ratingTitleColor) && fp.a_2.k(this.sliderColor, layer.sliderColor) && fp.a_2.k(this.sliderBackgroundColor, layer.sliderBackgroundColor) && fp.a_2.k(this.ratingBorderColor, layer.ratingBorderColor) && fp.a_2.k(this.customPayload, layer.customPayload) && this.isBold == layer.isBold && this.isItalic == layer.isItalic && this.isResult == layer.isResult;
    }

    @Override
    public int hashCode() {
        // title, theme and emojiCode must be non-null here. Optional fields add 0 when null, and
        // colors contribute their int color. Booleans add 1 or 0, so isResult true versus false
        // changes the final hash by exactly 1.
        int result = this.title.hashCode();
        result = result * 31 + this.theme.hashCode();
        result = result * 31 + this.emojiCode.hashCode();
        result = result * 31 + Integer.hashCode(this.average);
        result = result * 31 + Integer.hashCode(this.answerCount);
        result = result * 31 + Float.hashCode(this.sdkScale);
        result = result * 31 + (this.hasTitle ? 1 : 0);
        result = result * 31 + (this.backgroundColor == null ? 0 : Integer.hashCode(this.backgroundColor.color));
        result = result * 31 + (this.ratingTitleColor == null ? 0 : Integer.hashCode(this.ratingTitleColor.color));
        result = result * 31 + (this.sliderColor == null ? 0 : Integer.hashCode(this.sliderColor.color));
        result = result * 31 + (this.sliderBackgroundColor == null ? 0 : Integer.hashCode(this.sliderBackgroundColor.color));
        result = result * 31 + (this.ratingBorderColor == null ? 0 : Integer.hashCode(this.ratingBorderColor.color));
        result = result * 31 + (this.customPayload == null ? 0 : this.customPayload.hashCode());
        result = result * 31 + (this.isBold ? 1 : 0);
        result = result * 31 + (this.isItalic ? 1 : 0);
        result = result * 31 + (this.isResult ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        // Prints the 16 fields after a label that differs from the class name, handing the
        // builder, isResult and the closing parenthesis to s.e_2.n.
        return s.e_2.n(new StringBuilder().append("PeltedorRatingLayer(title=").append(this.title).append(", theme=").append(this.theme).append(", emojiCode=").append(this.emojiCode).append(", average=").append(this.average).append(", answerCount=").append(this.answerCount).append(", sdkScale=").append(this.sdkScale).append(", hasTitle=").append(this.hasTitle).append(", backgroundColor=").append(this.backgroundColor).append(", ratingTitleColor=").append(this.ratingTitleColor).append(", sliderColor=").append(this.sliderColor).append(", sliderBackgroundColor=").append(this.sliderBackgroundColor).append(", ratingBorderColor=").append(this.ratingBorderColor).append(", customPayload=").append(this.customPayload).append(", isBold=").append(this.isBold).append(", isItalic=").append(this.isItalic).append(", isResult="), this.isResult, ')');
    }
}
