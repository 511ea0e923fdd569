/*
 * Describes a two-option poll layer. The constructor fills each field from its argument or from a
 * default, chosen by a presence mask, and the two create methods then turn the layer into a
 * StoryPollComponent for a given LayerItem. The default text and secondary colors are derived from
 * theme during construction, so theme is assigned earlier in the constructor. getPollMiddleColor
 * and getSecondaryColor resolve colors through a chain of fallbacks that ends at those defaults.
 * equals and hashCode cover the same 25 fields and leave out defaultTextColor and
 * defaultSecondaryColor.
 */
package app.peltedor.data;

import peltedor.serializers.ColorPreset;
import app.display.ColorUtils;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryPollComponent;
import com.google.android.gms.internal.measurement.g6_2;

public final class PollLayer extends ComponentFactory {
    /**
     * These are required vote counts (mask bits 1 and 2). Only equals, hashCode and toString read
     * them; the create methods ignore them.
     */
    public final int leftOptionVoteCount;
    public final int rightOptionVoteCount;
    public final String leftOptionText;
    public final String rightOptionText;
    public final String pollText;
    public final float optionsButtonHeight;
    public final String theme;
    public final int scale;
    public final boolean hasTitle;

    /**
     * These optional colors stay null when their mask bit is clear. Of all the colors, only
     * secondaryColor and pollMiddleColor have getters here that resolve a fallback.
     */
    public final ColorWrapper primaryColor;
    public final ColorWrapper secondaryColor;

    public final ColorWrapper pollBorderColor;
    public final ColorWrapper pollMiddleColor;
    public final ColorWrapper pollTextColor;
    public final ColorWrapper pollTextShadowColor;

    public final ColorWrapper leftOptionTextColor;
    public final ColorWrapper rightOptionTextColor;

    public final ColorWrapper optionPercentageColor;
    public final ColorWrapper optionsButtonColor;

    public final boolean isBold;
    public final boolean isItalic;
    public final boolean optionIsBold;
    public final boolean optionIsItalic;
    public final boolean isResult;

    /**
     * Optional and null by default; both create methods pass it on unchanged.
     */
    public final String customPayload;

    /**
     * These two are filled from theme when their mask bits (33554432 and 67108864) are clear. They
     * are the only fields that equals, hashCode and toString ignore.
     */
    public final ColorWrapper defaultTextColor;
    public final ColorWrapper defaultSecondaryColor;

    // Bits of i mark which fields were present; the first six are required, the rest fall back to defaults.
    public PollLayer(int i, int leftOptionVoteCount, int rightOptionVoteCount, String leftOptionText, String rightOptionText, String pollText, float optionsButtonHeight, String theme, int scale, boolean hasTitle, ColorWrapper primaryColor, ColorWrapper secondaryColor, ColorWrapper pollBorderColor, ColorWrapper pollMiddleColor, ColorWrapper pollTextColor, ColorWrapper pollTextShadowColor, ColorWrapper leftOptionTextColor, ColorWrapper rightOptionTextColor, ColorWrapper optionPercentageColor, ColorWrapper optionsButtonColor, boolean isBold, boolean isItalic, boolean optionIsBold, boolean optionIsItalic, boolean isResult, String customPayload, ColorWrapper defaultTextColor, ColorWrapper defaultSecondaryColor) {
        super();
        // Mask 63 covers bits 1 through 32, which are the six leading arguments. For i = 31 the
        // bit 32 for optionsButtonHeight is missing, so 31 & 63 = 31 differs from 63 and
        // construction does not complete.
        if (63 != (i & 63)) {
            nh.c1_2.W(i, 63, PollLayerSerializer.descriptor);
            throw null;
        }
        this.leftOptionVoteCount = leftOptionVoteCount;
        this.rightOptionVoteCount = rightOptionVoteCount;
        this.leftOptionText = leftOptionText;
        this.rightOptionText = rightOptionText;
        this.pollText = pollText;
        this.optionsButtonHeight = optionsButtonHeight;
        // From here on, each bit, starting at 64 and doubling, picks either the caller's value or
        // a default. A clear bit gives scale 2, and hasTitle, isBold and optionIsBold true; it
        // gives isItalic, optionIsItalic and isResult false.
        if ((i & 64) == 0) {
            this.theme = null;
        } else {
            this.theme = theme;
        }

        if ((i & 128) == 0) {
            this.scale = 2;
        } else {
            this.scale = scale;
        }

        if ((i & 256) == 0) {
            this.hasTitle = true;
        } else {
            this.hasTitle = hasTitle;
        }

        if ((i & 512) == 0) {
            this.primaryColor = null;
        } else {
            this.primaryColor = primaryColor;
        }

        if ((i & 1024) == 0) {
            this.secondaryColor = null;
        } else {
            this.secondaryColor = secondaryColor;
        }

        if ((i & 2048) == 0) {
            this.pollBorderColor = null;
        } else {
            this.pollBorderColor = pollBorderColor;
        }

        if ((i & 4096) == 0) {
            this.pollMiddleColor = null;
        } else {
            this.pollMiddleColor = pollMiddleColor;
        }

        if ((i & 8192) == 0) {
            this.pollTextColor = null;
        } else {
            this.pollTextColor = pollTextColor;
        }

        if ((i & 16384) == 0) {
            this.pollTextShadowColor = null;
        } else {
            this.pollTextShadowColor = pollTextShadowColor;
        }

        if ((i & 32768) == 0) {
            this.leftOptionTextColor = null;
        } else {
            this.leftOptionTextColor = leftOptionTextColor;
        }

        if ((65536 & i) == 0) {
            this.rightOptionTextColor = null;
        } else {
            this.rightOptionTextColor = rightOptionTextColor;
        }

        if ((131072 & i) == 0) {
            this.optionPercentageColor = null;
        } else {
            this.optionPercentageColor = optionPercentageColor;
        }

        if ((262144 & i) == 0) {
            this.optionsButtonColor = null;
        } else {
            this.optionsButtonColor = optionsButtonColor;
        }

        if ((524288 & i) == 0) {
            this.isBold = true;
        } else {
            this.isBold = isBold;
        }

        if ((1048576 & i) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }

        if ((2097152 & i) == 0) {
            this.optionIsBold = true;
        } else {
            this.optionIsBold = optionIsBold;
        }

        if ((4194304 & i) == 0) {
            this.optionIsItalic = false;
        } else {
            this.optionIsItalic = optionIsItalic;
        }

        if ((8388608 & i) == 0) {
            this.isResult = false;
        } else {
            this.isResult = isResult;
        }

        if ((16777216 & i) == 0) {
            this.customPayload = null;
        } else {
            this.customPayload = customPayload;
        }

        // This step reads this.theme, so theme must be assigned before it. With the bit clear, the
        // value is -16777216 when fp.a_2.k(theme, "Dark") holds and -1 otherwise; with the bit
        // set, the passed value is used unchanged.
        if ((33554432 & i) == 0) {
            this.defaultTextColor = fp.a_2.k(this.theme, "Dark") ? new ColorWrapper(-16777216) : new ColorWrapper(-1);
        } else {
            this.defaultTextColor = defaultTextColor;
        }

        // The same test on theme chooses between two ColorPreset entries and converts the choice
        // with toColorWrapper. getSecondaryColor returns this value whenever secondaryColor is
        // null.
        if ((i & 67108864) == 0) {
            this.defaultSecondaryColor = (fp.a_2.k(this.theme, "Dark") ? ColorPreset.COLOR_CCFFFFFF : ColorPreset.COLOR_CC000000).toColorWrapper();
        } else {
            this.defaultSecondaryColor = defaultSecondaryColor;
        }
    }

    /**
     * Passes layerId, pollText, the left and right option texts in that order through ol.m_2.T,
     * index -1 and customPayload. Vote counts, colors, style flags and isResult are not handed to
     * the component.
     */
    @Override
    public StoryComponent createComponent(LayerItem layerItem) {
        return new StoryPollComponent(layerItem.layerId, this.pollText, ol.m_2.T(new String[]{this.leftOptionText, this.rightOptionText}), -1, this.customPayload);
    }

    /**
     * Same as createComponent, except that the caller's i replaces the -1 index.
     */
    @Override
    public StoryComponent createIndexedComponent(LayerItem layerItem, int i) {
        return new StoryPollComponent(layerItem.layerId, this.pollText, ol.m_2.T(new String[]{this.leftOptionText, this.rightOptionText}), i, this.customPayload);
    }

    /**
     * Falls back from pollMiddleColor to secondaryColor to defaultSecondaryColor. When
     * pollMiddleColor is null, the resolved secondary color and 0.166F go to ColorUtils.withAlpha,
     * and a new ColorWrapper is built on every call, so compare results by value rather than
     * identity.
     */
    public ColorWrapper getPollMiddleColor() {
        return this.pollMiddleColor == null ? new ColorWrapper(ColorUtils.withAlpha(0.166F, getSecondaryColor().color)) : this.pollMiddleColor;
    }

    /**
     * Returns secondaryColor when it is set, otherwise the theme-based defaultSecondaryColor. With
     * neither color supplied, a "Dark" theme and any other theme therefore get different presets.
     */
    public ColorWrapper getSecondaryColor() {
        ColorWrapper color = this.secondaryColor;
        return color == null ? defaultSecondaryColor : color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollLayer)) {
            return false;
        }

        PollLayer layer = (PollLayer) other;
        // Stops at the first mismatch. Ints and booleans use ==, while strings, the float
        // optionsButtonHeight and the color wrappers go through fp.a_2.k.
        return this.leftOptionVoteCount == layer.leftOptionVoteCount && this.rightOptionVoteCount == layer.rightOptionVoteCount && fp.a_2.k(this.leftOptionText, layer.leftOptionText) && fp.a_2.k(this.rightOptionText, layer.rightOptionText) && fp.a_2.k(this.pollText, layer.pollText) && fp.a_2.k(this.optionsButtonHeight, layer.optionsButtonHeight) && fp.a_2.k(this.theme, layer.theme) && this.scale == layer.scale && this.hasTitle == layer.hasTitle && fp.a_2.k(this.primaryColor, layer.primaryColor) && fp.a_2.k(this.secondaryColor, layer.secondaryColor) && fp.a_2.k(this.pollBorderColor, layer.pollBorderColor) && fp.a_2.k(this.pollMiddleColor, layer.pollMiddleColor) && fp.a_2.k(this.pollTextColor, layer.pollTextColor) && fp.a_2.k(this.pollTextShadowColor, layer.pollTextShadowColor) && fp.a_2.k(this.leftOptionTextColor, layer.leftOptionTextColor) && fp.a_2.k(this.rightOptionTextColor, layer.rightOptionTextColor) && fp.a_2.k(this.optionPercentageColor, layer.optionPercentageColor) && fp.a_2.k(this.optionsButtonColor, layer.optionsButtonColor) && this.isBold == layer.isBold && this.isItalic == layer.isItalic && this.optionIsBold == layer.optionIsBold && this.optionIsItalic == layer.optionIsItalic && this.isResult == layer.isResult && fp.a_2.k(this.customPayload, layer.customPayload);
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the multiply-by-31 scheme. Colors contribute their int color and
        // null optional fields add 0, while leftOptionText, rightOptionText and pollText are
        // dereferenced directly and must not be null.
        int result = Integer.hashCode(this.leftOptionVoteCount);
        result = result * 31 + Integer.hashCode(this.rightOptionVoteCount);
        result = result * 31 + this.leftOptionText.hashCode();
        result = result * 31 + this.rightOptionText.hashCode();
        result = result * 31 + this.pollText.hashCode();
        result = result * 31 + Float.hashCode(this.optionsButtonHeight);
        result = result * 31 + (this.theme == null ? 0 : this.theme.hashCode());
        result = result * 31 + Integer.hashCode(this.scale);
        // Booleans add 1 for true and 0 for false, so with hasTitle true a running result r
        // becomes r * 31 + 1.
        result = result * 31 + (this.hasTitle ? 1 : 0);
        result = result * 31 + (this.primaryColor == null ? 0 : Integer.hashCode(this.primaryColor.color));
        result = result * 31 + (this.secondaryColor == null ? 0 : Integer.hashCode(this.secondaryColor.color));
        result = result * 31 + (this.pollBorderColor == null ? 0 : Integer.hashCode(this.pollBorderColor.color));
        result = result * 31 + (this.pollMiddleColor == null ? 0 : Integer.hashCode(this.pollMiddleColor.color));
        result = result * 31 + (this.pollTextColor == null ? 0 : Integer.hashCode(this.pollTextColor.color));
        result = result * 31 + (this.pollTextShadowColor == null ? 0 : Integer.hashCode(this.pollTextShadowColor.color));
        result = result * 31 + (this.leftOptionTextColor == null ? 0 : Integer.hashCode(this.leftOptionTextColor.color));
        result = result * 31 + (this.rightOptionTextColor == null ? 0 : Integer.hashCode(this.rightOptionTextColor.color));
        result = result * 31 + (this.optionPercentageColor == null ? 0 : Integer.hashCode(this.optionPercentageColor.color));
        result = result * 31 + (this.optionsButtonColor == null ? 0 : Integer.hashCode(this.optionsButtonColor.color));
        result = result * 31 + (this.isBold ? 1 : 0);
        result = result * 31 + (this.isItalic ? 1 : 0);
        result = result * 31 + (this.optionIsBold ? 1 : 0);
        result = result * 31 + (this.optionIsItalic ? 1 : 0);
        result = result * 31 + (this.isResult ? 1 : 0);
        result = result * 31 + (this.customPayload == null ? 0 : this.customPayload.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Lists the same 25 fields after a prefix label that differs from the class name. g6_2.l
        // receives the builder, customPayload and the closing parenthesis.
        return g6_2.l(new StringBuilder().append("PeltedorPollLayer(leftOptionVoteCount=").append(this.leftOptionVoteCount).append(", rightOptionVoteCount=").append(this.rightOptionVoteCount).append(", leftOptionText=").append(this.leftOptionText).append(", rightOptionText=").append(this.rightOptionText).append(", pollText=").append(this.pollText).append(", optionsButtonHeight=").append(this.optionsButtonHeight).append(", theme=").append(this.theme).append(", scale=").append(this.scale).append(", hasTitle=").append(this.hasTitle).append(", primaryColor=").append(this.primaryColor).append(", secondaryColor=").append(this.secondaryColor).append(", pollBorderColor=").append(this.pollBorderColor).append(", pollMiddleColor=").append(this.pollMiddleColor).append(", pollTextColor=").append(this.pollTextColor).append(", pollTextShadowColor=").append(this.pollTextShadowColor).append(", leftOptionTextColor=").append(this.leftOptionTextColor).append(", rightOptionTextColor=").append(this.rightOptionTextColor).append(", optionPercentageColor=").append(this.optionPercentageColor).append(", optionsButtonColor=").append(this.optionsButtonColor).append(", isBold=").append(this.isBold).append(", isItalic=").append(this.isItalic).append(", optionIsBold=").append(this.optionIsBold).append(", optionIsItalic=").append(this.optionIsItalic).append(", isResult=").append(this.isResult).append(", customPayload="), this.customPayload, ')');
    }
}
