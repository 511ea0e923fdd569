/*
 * Holds the settings of a comment layer decoded from serialized input and turns them into story
 * components and resolved colors. The bitmask constructor fills every field, requires the theme,
 * and gives defaults to properties the input lacked. createComponent and createNamedComponent wrap
 * the layer id in a StoryCommentComponent. The getResolved methods fall back from an explicit
 * color to a related color and then to a theme-based one. equals, hashCode and toString cover the
 * same fields in the same order, and none of them uses the three ratio fields.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryCommentComponent;
import com.appsamurai.peltedor.StoryComponent;
import com.google.android.gms.internal.measurement.g6_2;
import peltedor.serializers.ColorPreset;

public final class PeltedorCommentLayer extends ComponentFactory {
    public final String answerText;
    public final Float answerHeight;
    public final Integer answerLineCount;
    public final Float answerLineHeight;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper borderColor;
    public final ColorWrapper inputBackgroundColor;
    public final ColorWrapper inputBorderColor;
    public final ColorWrapper inputColor;
    public final String inputPlaceholder;
    public final ColorWrapper primaryColor;
    public final ColorWrapper secondaryColor;
    public final ColorWrapper sendButtonBackgroundColor;
    public final ColorWrapper sendButtonColor;
    /**
     * Index that scaleFor looks up in a scale list; it is 0 when the input lacks it.
     */
    public final int scale;
    public final String theme;
    public final String title;
    public final ColorWrapper titleTextColor;
    public final boolean hasTitle;
    public final boolean isBold;
    public final boolean isItalic;
    /**
     * The defaults sum to 1.0 (0.1 + 0.8 + 0.1). inputRatio also feeds the fallback input
     * background color.
     */
    public final float sendButtonRatio;
    public final float inputRatio;
    public final float answerRatio;

    // Bit n of seen marks that property n was present in the decoded input; absent ones get defaults.
    public PeltedorCommentLayer(int seen, String theme, int scale, String title, boolean hasTitle,
            String inputPlaceholder, boolean isBold, boolean isItalic, ColorWrapper primaryColor,
            ColorWrapper secondaryColor, ColorWrapper backgroundColor, ColorWrapper borderColor,
            ColorWrapper titleTextColor, ColorWrapper inputBackgroundColor, ColorWrapper inputBorderColor,
            ColorWrapper inputColor, ColorWrapper sendButtonBackgroundColor, ColorWrapper sendButtonColor,
            String answerText, Float answerHeight, Integer answerLineCount, Float answerLineHeight,
            float sendButtonRatio, float inputRatio, float answerRatio) {
        super();
        // The theme is the only required property. When bit 0 is clear, the constructor calls
        // nh.c1_2.W with the mask, the required mask 1 and the comment layer descriptor, then
        // throws, so no instance is built without a theme.
        if (1 != (seen & 1)) {
            nh.c1_2.W(seen, 1, CommentLayerSerializer.descriptor);
            throw null;
        }
        this.theme = theme;
        // Bits follow the parameter order after seen, from bit 1 (value 2) for scale up to bit 23
        // (value 8388608) for answerRatio. For example, seen = 5 keeps theme and title from the
        // arguments and gives scale 0, hasTitle true, an empty placeholder, isBold true, isItalic
        // false, null colors and answer fields, and the 0.1/0.8/0.1 ratios.
        if ((seen & 2) == 0) {
            this.scale = 0;
        } else {
            this.scale = scale;
        }
        if ((seen & 4) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        // hasTitle and isBold default to true, unlike isItalic. With hasTitle missing, showsTitle
        // then depends only on the title text.
        if ((seen & 8) == 0) {
            this.hasTitle = true;
        } else {
            this.hasTitle = hasTitle;
        }
        if ((seen & 16) == 0) {
            this.inputPlaceholder = "";
        } else {
            this.inputPlaceholder = inputPlaceholder;
        }
        if ((seen & 32) == 0) {
            this.isBold = true;
        } else {
            this.isBold = isBold;
        }
        if ((seen & 64) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
        // Absent colors stay null rather than getting a default here; the getResolved methods
        // supply fallbacks when read.
        if ((seen & 128) == 0) {
            this.primaryColor = null;
        } else {
            this.primaryColor = primaryColor;
        }
        if ((seen & 256) == 0) {
            this.secondaryColor = null;
        } else {
            this.secondaryColor = secondaryColor;
        }
        if ((seen & 512) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seen & 1024) == 0) {
            this.borderColor = null;
        } else {
            this.borderColor = borderColor;
        }
        if ((seen & 2048) == 0) {
            this.titleTextColor = null;
        } else {
            this.titleTextColor = titleTextColor;
        }
        if ((seen & 4096) == 0) {
            this.inputBackgroundColor = null;
        } else {
            this.inputBackgroundColor = inputBackgroundColor;
        }
        if ((seen & 8192) == 0) {
            this.inputBorderColor = null;
        } else {
            this.inputBorderColor = inputBorderColor;
        }
        if ((seen & 16384) == 0) {
            this.inputColor = null;
        } else {
            this.inputColor = inputColor;
        }
        if ((32768 & seen) == 0) {
            this.sendButtonBackgroundColor = null;
        } else {
            this.sendButtonBackgroundColor = sendButtonBackgroundColor;
        }
        if ((65536 & seen) == 0) {
            this.sendButtonColor = null;
        } else {
            this.sendButtonColor = sendButtonColor;
        }
        if ((131072 & seen) == 0) {
            this.answerText = null;
        } else {
            this.answerText = answerText;
        }
        if ((262144 & seen) == 0) {
            this.answerHeight = null;
        } else {
            this.answerHeight = answerHeight;
        }
        if ((524288 & seen) == 0) {
            this.answerLineCount = null;
        } else {
            this.answerLineCount = answerLineCount;
        }
        if ((1048576 & seen) == 0) {
            this.answerLineHeight = null;
        } else {
            this.answerLineHeight = answerLineHeight;
        }
        if ((2097152 & seen) == 0) {
            this.sendButtonRatio = 0.1f;
        } else {
            this.sendButtonRatio = sendButtonRatio;
        }
        if ((4194304 & seen) == 0) {
            this.inputRatio = 0.8f;
        } else {
            this.inputRatio = inputRatio;
        }
        if ((8388608 & seen) == 0) {
            this.answerRatio = 0.1f;
        } else {
            this.answerRatio = answerRatio;
        }
    }

    @Override
    public final StoryComponent createComponent(LayerItem layerItem) {
        // Passes an empty string as the name; createNamedComponent below differs only by passing
        // the caller's name.
        return new StoryCommentComponent(layerItem.layerId, "");
    }

    @Override
    public final StoryComponent createNamedComponent(LayerItem layerItem, String str) {
        return new StoryCommentComponent(layerItem.layerId, str);
    }

    public final float scaleFor(Float[] scaleList) {
        fp.a_2.u(scaleList, "scaleList");
        // Returns 0.0f whenever looking up scale in scaleList through vo.o_2.R2 gives null.
        Float f = (Float) vo.o_2.R2(this.scale, scaleList);
        if (f == null) {
            return 0.0f;
        }
        return f.floatValue();
    }

    public final boolean showsTitle() {
        // Needs both the flag and a non-empty title, so the defaults (hasTitle true, title "")
        // give false until a title is decoded.
        return this.hasTitle && this.title.length() > 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorCommentLayer)) {
            return false;
        }
        PeltedorCommentLayer peltedorCommentLayer = (PeltedorCommentLayer) obj;
        // Fields are compared in declaration order and the method returns false at the first
        // difference. The ratios are never compared, so layers that differ only in ratios are
        // equal.
        if (!fp.a_2.k(this.theme, peltedorCommentLayer.theme)) {
            return false;
        }
        if (this.scale != peltedorCommentLayer.scale) {
            return false;
        }
        if (!fp.a_2.k(this.title, peltedorCommentLayer.title)) {
            return false;
        }
        if (this.hasTitle != peltedorCommentLayer.hasTitle) {
            return false;
        }
        if (!fp.a_2.k(this.inputPlaceholder, peltedorCommentLayer.inputPlaceholder)) {
            return false;
        }
        if (this.isBold != peltedorCommentLayer.isBold) {
            return false;
        }
        if (this.isItalic != peltedorCommentLayer.isItalic) {
            return false;
        }
        if (!fp.a_2.k(this.primaryColor, peltedorCommentLayer.primaryColor)) {
            return false;
        }
        if (!fp.a_2.k(this.secondaryColor, peltedorCommentLayer.secondaryColor)) {
            return false;
        }
        if (!fp.a_2.k(this.backgroundColor, peltedorCommentLayer.backgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.borderColor, peltedorCommentLayer.borderColor)) {
            return false;
        }
        if (!fp.a_2.k(this.titleTextColor, peltedorCommentLayer.titleTextColor)) {
            return false;
        }
        if (!fp.a_2.k(this.inputBackgroundColor, peltedorCommentLayer.inputBackgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.inputBorderColor, peltedorCommentLayer.inputBorderColor)) {
            return false;
        }
        if (!fp.a_2.k(this.inputColor, peltedorCommentLayer.inputColor)) {
            return false;
        }
        if (!fp.a_2.k(this.sendButtonBackgroundColor, peltedorCommentLayer.sendButtonBackgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.sendButtonColor, peltedorCommentLayer.sendButtonColor)) {
            return false;
        }
        if (!fp.a_2.k(this.answerText, peltedorCommentLayer.answerText)) {
            return false;
        }
        if (!fp.a_2.k(this.answerHeight, peltedorCommentLayer.answerHeight)) {
            return false;
        }
        if (!fp.a_2.k(this.answerLineCount, peltedorCommentLayer.answerLineCount)) {
            return false;
        }
        if (!fp.a_2.k(this.answerLineHeight, peltedorCommentLayer.answerLineHeight)) {
            return false;
        }
        return true;
    }

    public final boolean hasAnswerText() {
        String str = this.answerText;
        // Returns false for a null answerText; otherwise it returns the negation of pp.k_2.A0
        // applied to the text.
        return !(str == null || pp.k_2.A0(str));
    }

    public final ColorWrapper getResolvedBackgroundColor() {
        ColorWrapper themeColor;
        // Resolution order is backgroundColor, then secondaryColor, then a theme default. That
        // default is the COLOR_212121 preset when theme equals "Dark" and ColorWrapper(-1) for any
        // other theme.
        ColorWrapper background = this.backgroundColor;
        if (background == null) {
            ColorWrapper secondary = this.secondaryColor;
            if (secondary == null) {
                if (fp.a_2.k(this.theme, "Dark")) {
                    themeColor = ColorPreset.COLOR_212121.a();
                } else {
                    themeColor = new ColorWrapper(-1);
                }
                return themeColor;
            }
            return secondary;
        }
        return background;
    }

    public final ColorWrapper getResolvedInputBackgroundColor() {
        ColorWrapper colorWrapper = this.inputBackgroundColor;
        // This resolver has no theme step. A missing inputBackgroundColor is derived from
        // inputRatio (0.8 by default) and -1 through pc.d_2.h, and each call makes a new wrapper.
        return colorWrapper == null ? new ColorWrapper(pc.d_2.h(this.inputRatio, -1)) : colorWrapper;
    }

    @Override
    public final int hashCode() {
        int answerLineHeightHash = 0;
        // Uses the usual 31-multiplier accumulation over the same fields and order as equals,
        // starting from theme's hash. Booleans add 1 or 0, and null fields add 0.
        int result = g6_2.g(this.inputPlaceholder, (g6_2.g(this.title, g6_2.u(this.scale, this.theme.hashCode() * 31, 31), 31) + (this.hasTitle ? 1 : 0)) * 31, 31);
        int boldHash = this.isBold ? 1 : 0;
        result = (result + boldHash) * 31;
        int italicHash = this.isItalic ? 1 : 0;
        result = (result + italicHash) * 31;
        ColorWrapper primary = this.primaryColor;
        // Colors are hashed by their color int, so this method does not call
        // ColorWrapper.hashCode.
        int primaryHash = primary == null ? 0 : Integer.hashCode(primary.color);
        result = (result + primaryHash) * 31;
        ColorWrapper secondary = this.secondaryColor;
        int secondaryHash = secondary == null ? 0 : Integer.hashCode(secondary.color);
        result = (result + secondaryHash) * 31;
        ColorWrapper background = this.backgroundColor;
        int backgroundHash = background == null ? 0 : Integer.hashCode(background.color);
        result = (result + backgroundHash) * 31;
        ColorWrapper border = this.borderColor;
        int borderHash = border == null ? 0 : Integer.hashCode(border.color);
        result = (result + borderHash) * 31;
        ColorWrapper titleText = this.titleTextColor;
        int titleTextHash = titleText == null ? 0 : Integer.hashCode(titleText.color);
        result = (result + titleTextHash) * 31;
        ColorWrapper inputBackground = this.inputBackgroundColor;
        int inputBackgroundHash = inputBackground == null ? 0 : Integer.hashCode(inputBackground.color);
        result = (result + inputBackgroundHash) * 31;
        ColorWrapper inputBorder = this.inputBorderColor;
        int inputBorderHash = inputBorder == null ? 0 : Integer.hashCode(inputBorder.color);
        result = (result + inputBorderHash) * 31;
        ColorWrapper input = this.inputColor;
        int inputHash = input == null ? 0 : Integer.hashCode(input.color);
        result = (result + inputHash) * 31;
        ColorWrapper sendButtonBackground = this.sendButtonBackgroundColor;
        int sendButtonBackgroundHash = sendButtonBackground == null ? 0 : Integer.hashCode(sendButtonBackground.color);
        result = (result + sendButtonBackgroundHash) * 31;
        ColorWrapper sendButton = this.sendButtonColor;
        int sendButtonHash = sendButton == null ? 0 : Integer.hashCode(sendButton.color);
        result = (result + sendButtonHash) * 31;
        String str = this.answerText;
        int answerTextHash = str == null ? 0 : str.hashCode();
        result = (result + answerTextHash) * 31;
        Float height = this.answerHeight;
        int answerHeightHash = height == null ? 0 : height.hashCode();
        result = (result + answerHeightHash) * 31;
        Integer num = this.answerLineCount;
        int answerLineCountHash = num == null ? 0 : num.hashCode();
        result = (result + answerLineCountHash) * 31;
        Float lineHeight = this.answerLineHeight;
        if (lineHeight != null) {
            answerLineHeightHash = lineHeight.hashCode();
        }
        // The last field is added without a final multiplication by 31, which closes the chain.
        return result + answerLineHeightHash;
    }

    public final ColorWrapper getResolvedTitleTextColor() {
        ColorWrapper themeColor;
        ColorWrapper titleText = this.titleTextColor;
        // Mirrors the background resolver with the theme defaults swapped: "Dark" gives
        // ColorWrapper(-1) and other themes give the COLOR_212121 preset. Under either theme, the
        // default title color differs from the default background color.
        if (titleText == null) {
            ColorWrapper primary = this.primaryColor;
            if (primary == null) {
                if (fp.a_2.k(this.theme, "Dark")) {
                    themeColor = new ColorWrapper(-1);
                } else {
                    themeColor = ColorPreset.COLOR_212121.a();
                }
                return themeColor;
            }
            return primary;
        }
        return titleText;
    }

    @Override
    public final String toString() {
        // Lists the same fields as equals and leaves out the three ratios.
        return "PeltedorCommentLayer(theme=" + this.theme + ", scale=" + this.scale + ", title=" + this.title + ", hasTitle=" + this.hasTitle + ", inputPlaceholder=" + this.inputPlaceholder + ", isBold=" + this.isBold + ", isItalic=" + this.isItalic + ", primaryColor=" + this.primaryColor + ", secondaryColor=" + this.secondaryColor + ", backgroundColor=" + this.backgroundColor + ", borderColor=" + this.borderColor + ", titleTextColor=" + this.titleTextColor + ", inputBackgroundColor=" + this.inputBackgroundColor + ", inputBorderColor=" + this.inputBorderColor + ", inputColor=" + this.inputColor + ", sendButtonBackgroundColor=" + this.sendButtonBackgroundColor + ", sendButtonColor=" + this.sendButtonColor + ", answerText=" + this.answerText + ", answerHeight=" + this.answerHeight + ", answerLineCount=" + this.answerLineCount + ", answerLineHeight=" + this.answerLineHeight + ')';
    }
}
