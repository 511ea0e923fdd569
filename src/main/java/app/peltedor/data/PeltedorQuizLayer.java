/*
 * Holds the settings of a quiz layer: its question, option texts, optional vote counts and answer,
 * plus sizing, title, style flags and a set of optional colors. The ComponentFactory hooks turn
 * these settings into StoryQuizComponent objects. The bitmask constructor rejects input that lacks
 * any of the first four fields and fills the rest with per-field defaults. getQuizOptionBgColor
 * resolves a missing option background from the theme, while equals, hashCode and toString work on
 * the raw stored fields.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryQuizComponent;

import app.compose3.HashUtils;
import helpers.StringResources;
import lang.Checks;
import strings.StringUtils;
import peltedor.serializers.ColorPreset;
import support.DataClassSupport;

import java.util.List;

public final class PeltedorQuizLayer extends ComponentFactory {
    /**
     * getQuizOptionBgColor checks this against the literal "Dark" to choose which fallback
     * background to return.
     */
    public final String theme;
    public final float optionsButtonHeight;
    public final String quizText;
    /**
     * Passed unchanged to every StoryQuizComponent this layer creates.
     */
    public final List quizOptionTexts;
    /**
     * Stays null when bit 16 of the mask is clear, and is never passed to the created components.
     */
    public final List quizOptionVoteCounts;
    /**
     * Stays null when bit 32 is clear, and is handed unchanged to the created components.
     */
    public final Integer quizAnswer;
    /**
     * Defaults to 2 when bit 64 of the mask is clear.
     */
    public final int scale;
    public final boolean hasTitle;
    public final ColorWrapper quizBgColor;
    public final ColorWrapper quizTextColor;
    public final ColorWrapper quizTextBgColor;
    public final ColorWrapper quizOptionTextColor;
    /**
     * The raw value may be null, so read it through getQuizOptionBgColor when a concrete color is
     * needed.
     */
    public final ColorWrapper quizOptionBgColor;
    public final ColorWrapper quizOptionBorderColor;
    public final ColorWrapper wrongAnswerColor;
    public final ColorWrapper rightAnswerColor;
    public final ColorWrapper animatedPercentBarColor;
    public final ColorWrapper quizSelectedOptionBorderColor;
    public final ColorWrapper quizBorderColor;
    public final boolean isBold;
    public final boolean isItalic;
    public final boolean optionIsBold;
    public final boolean optionIsItalic;
    public final boolean isResult;
    public final String customPayload;

    /**
     * Builds the component without a position, passing -1 where createIndexedComponent passes its
     * index; every other argument is the same.
     */
    @Override
    public final StoryComponent createComponent(LayerItem layerItem) {
        return new StoryQuizComponent(layerItem.layerId, quizText, quizOptionTexts, quizAnswer, -1, customPayload);
    }

    /**
     * Forwards the caller's index, so index 3 reaches StoryQuizComponent as 3 instead of the -1
     * used by createComponent.
     */
    @Override
    public final StoryComponent createIndexedComponent(LayerItem layerItem, int index) {
        return new StoryQuizComponent(layerItem.layerId, quizText, quizOptionTexts, quizAnswer, index, customPayload);
    }

    /**
     * Each bit of seen0 marks one argument as present, in parameter order from bit 1 for theme up
     * to bit 16777216 for customPayload, and a clear bit discards the argument and stores the
     * default. Example: seen0 = 15 keeps only the four required values, which gives scale 2,
     * hasTitle true, isBold true, every other flag false, and every color, the vote list, the
     * answer and the payload null. seen0 = 79 (15 | 64) keeps the passed scale as well.
     */
    public PeltedorQuizLayer(int seen0, String theme, float optionsButtonHeight, String quizText, List quizOptionTexts, List quizOptionVoteCounts, Integer quizAnswer, int scale, boolean hasTitle, ColorWrapper quizBgColor, ColorWrapper quizTextColor, ColorWrapper quizTextBgColor, ColorWrapper quizOptionTextColor, ColorWrapper quizOptionBgColor, ColorWrapper quizOptionBorderColor, ColorWrapper wrongAnswerColor, ColorWrapper rightAnswerColor, ColorWrapper animatedPercentBarColor, ColorWrapper quizSelectedOptionBorderColor, ColorWrapper quizBorderColor, boolean isBold, boolean isItalic, boolean optionIsBold, boolean optionIsItalic, boolean isResult, String customPayload) {
        super();
        // The first four fields are required
        if ((seen0 & 15) != 15) {
            StringResources.throwMissingFields(seen0, 15, PeltedorQuizLayerSerializer.DESCRIPTOR);
            // Ends the branch so that no field is assigned from incomplete input; if
            // throwMissingFields returns, this line throws a NullPointerException instead.
            throw null;
        }
        // These values are stored without a per-field mask test because the check above has
        // already confirmed all four bits.
        this.theme = theme;
        this.optionsButtonHeight = optionsButtonHeight;
        this.quizText = quizText;
        this.quizOptionTexts = quizOptionTexts;
        if ((seen0 & 16) == 0) {
            this.quizOptionVoteCounts = null;
        } else {
            this.quizOptionVoteCounts = quizOptionVoteCounts;
        }
        if ((seen0 & 32) == 0) {
            this.quizAnswer = null;
        } else {
            this.quizAnswer = quizAnswer;
        }
        if ((seen0 & 64) == 0) {
            this.scale = 2;
        } else {
            this.scale = scale;
        }
        // hasTitle and isBold (bit 524288) are the only booleans that default to true; isItalic,
        // optionIsBold, optionIsItalic and isResult default to false.
        if ((seen0 & 128) == 0) {
            this.hasTitle = true;
        } else {
            this.hasTitle = hasTitle;
        }
        // The eleven colors from bit 256 to bit 262144 all default to null, so whoever reads them
        // supplies the fallback; getQuizOptionBgColor does this for the option background.
        if ((seen0 & 256) == 0) {
            this.quizBgColor = null;
        } else {
            this.quizBgColor = quizBgColor;
        }
        if ((seen0 & 512) == 0) {
            this.quizTextColor = null;
        } else {
            this.quizTextColor = quizTextColor;
        }
        if ((seen0 & 1024) == 0) {
            this.quizTextBgColor = null;
        } else {
            this.quizTextBgColor = quizTextBgColor;
        }
        if ((seen0 & 2048) == 0) {
            this.quizOptionTextColor = null;
        } else {
            this.quizOptionTextColor = quizOptionTextColor;
        }
        if ((seen0 & 4096) == 0) {
            this.quizOptionBgColor = null;
        } else {
            this.quizOptionBgColor = quizOptionBgColor;
        }
        if ((seen0 & 8192) == 0) {
            this.quizOptionBorderColor = null;
        } else {
            this.quizOptionBorderColor = quizOptionBorderColor;
        }
        if ((seen0 & 16384) == 0) {
            this.wrongAnswerColor = null;
        } else {
            this.wrongAnswerColor = wrongAnswerColor;
        }
        if ((32768 & seen0) == 0) {
            this.rightAnswerColor = null;
        } else {
            this.rightAnswerColor = rightAnswerColor;
        }
        if ((65536 & seen0) == 0) {
            this.animatedPercentBarColor = null;
        } else {
            this.animatedPercentBarColor = animatedPercentBarColor;
        }
        if ((131072 & seen0) == 0) {
            this.quizSelectedOptionBorderColor = null;
        } else {
            this.quizSelectedOptionBorderColor = quizSelectedOptionBorderColor;
        }
        if ((262144 & seen0) == 0) {
            this.quizBorderColor = null;
        } else {
            this.quizBorderColor = quizBorderColor;
        }
        if ((524288 & seen0) == 0) {
            this.isBold = true;
        } else {
            this.isBold = isBold;
        }
        if ((1048576 & seen0) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
        if ((2097152 & seen0) == 0) {
            this.optionIsBold = false;
        } else {
            this.optionIsBold = optionIsBold;
        }
        if ((4194304 & seen0) == 0) {
            this.optionIsItalic = false;
        } else {
            this.optionIsItalic = optionIsItalic;
        }
        if ((8388608 & seen0) == 0) {
            this.isResult = false;
        } else {
            this.isResult = isResult;
        }
        // Bit 16777216 is the twenty-fifth bit, the highest one read, matching the twenty-five
        // parameters after seen0.
        if ((seen0 & 16777216) == 0) {
            this.customPayload = null;
        } else {
            this.customPayload = customPayload;
        }
    }

    /**
     * Returns the stored option background, or a fallback when it is null: the COLOR_434343 preset
     * when theme equals "Dark", and new ColorWrapper(-1) for any other theme. The fallback is not
     * written back, so the field, equals and hashCode still see null.
     */
    public final ColorWrapper getQuizOptionBgColor() {
        ColorWrapper colorWrapper = this.quizOptionBgColor;
        if (colorWrapper == null) {
            if (Checks.areEqual(this.theme, "Dark")) {
                colorWrapper = ColorPreset.COLOR_434343.toColorWrapper();
            } else {
                colorWrapper = new ColorWrapper(-1);
            }
        }
        return colorWrapper;
    }

    /**
     * Compares all twenty-five fields in declaration order and uses the raw quizOptionBgColor
     * rather than the getter's fallback. A layer with a null option background therefore differs
     * from one that explicitly holds the fallback color.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorQuizLayer)) {
            return false;
        }
        PeltedorQuizLayer peltedorQuizLayer = (PeltedorQuizLayer) obj;
        if (!Checks.areEqual(this.theme, peltedorQuizLayer.theme)) {
            return false;
        }
        if (!Checks.areEqual(this.optionsButtonHeight, peltedorQuizLayer.optionsButtonHeight)) {
            return false;
        }
        if (!Checks.areEqual(this.quizText, peltedorQuizLayer.quizText)) {
            return false;
        }
        if (!Checks.areEqual(this.quizOptionTexts, peltedorQuizLayer.quizOptionTexts)) {
            return false;
        }
        if (!Checks.areEqual(this.quizOptionVoteCounts, peltedorQuizLayer.quizOptionVoteCounts)) {
            return false;
        }
        if (!Checks.areEqual(this.quizAnswer, peltedorQuizLayer.quizAnswer)) {
            return false;
        }
        if (this.scale != peltedorQuizLayer.scale) {
            return false;
        }
        if (this.hasTitle != peltedorQuizLayer.hasTitle) {
            return false;
        }
        if (!Checks.areEqual(this.quizBgColor, peltedorQuizLayer.quizBgColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizTextColor, peltedorQuizLayer.quizTextColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizTextBgColor, peltedorQuizLayer.quizTextBgColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizOptionTextColor, peltedorQuizLayer.quizOptionTextColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizOptionBgColor, peltedorQuizLayer.quizOptionBgColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizOptionBorderColor, peltedorQuizLayer.quizOptionBorderColor)) {
            return false;
        }
        if (!Checks.areEqual(this.wrongAnswerColor, peltedorQuizLayer.wrongAnswerColor)) {
            return false;
        }
        if (!Checks.areEqual(this.rightAnswerColor, peltedorQuizLayer.rightAnswerColor)) {
            return false;
        }
        if (!Checks.areEqual(this.animatedPercentBarColor, peltedorQuizLayer.animatedPercentBarColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizSelectedOptionBorderColor, peltedorQuizLayer.quizSelectedOptionBorderColor)) {
            return false;
        }
        if (!Checks.areEqual(this.quizBorderColor, peltedorQuizLayer.quizBorderColor)) {
            return false;
        }
        if (this.isBold != peltedorQuizLayer.isBold) {
            return false;
        }
        if (this.isItalic != peltedorQuizLayer.isItalic) {
            return false;
        }
        if (this.optionIsBold != peltedorQuizLayer.optionIsBold) {
            return false;
        }
        if (this.optionIsItalic != peltedorQuizLayer.optionIsItalic) {
            return false;
        }
        if (this.isResult != peltedorQuizLayer.isResult) {
            return false;
        }
        if (!Checks.areEqual(this.customPayload, peltedorQuizLayer.customPayload)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields into one int in the same order as equals, multiplying by 31 between steps.
     * Null references add 0, booleans add 1 or 0, and colors add their raw int. The first two
     * lines pass theme, height, text and option texts through helper mixers.
     */
    @Override
    public final int hashCode() {
        int hash = HashUtils.mixHash(this.optionsButtonHeight, this.theme.hashCode() * 31, 31);
        hash = StringUtils.mixHash(this.quizOptionTexts, DataClassSupport.mixHash(this.quizText, hash, 31), 31);
        List voteCounts = this.quizOptionVoteCounts;
        // The vote counts and the answer are the first optional references, so from here on a null
        // adds 0 before the multiply.
        hash = (hash + (voteCounts == null ? 0 : voteCounts.hashCode())) * 31;
        Integer answer = this.quizAnswer;
        hash = (hash + (answer == null ? 0 : answer.hashCode())) * 31;
        hash = DataClassSupport.mixIntHash(this.scale, hash, 31);
        // Example of one step: with hash 10 and hasTitle true this gives (10 + 1) * 31 = 341.
        hash = (hash + (this.hasTitle ? 1 : 0)) * 31;
        // Integer.hashCode of the color int equals ColorWrapper.hashCode of the wrapper, so each
        // color step matches hashing the wrapper itself.
        hash = (hash + (this.quizBgColor == null ? 0 : Integer.hashCode(this.quizBgColor.color))) * 31;
        hash = (hash + (this.quizTextColor == null ? 0 : Integer.hashCode(this.quizTextColor.color))) * 31;
        hash = (hash + (this.quizTextBgColor == null ? 0 : Integer.hashCode(this.quizTextBgColor.color))) * 31;
        hash = (hash + (this.quizOptionTextColor == null ? 0 : Integer.hashCode(this.quizOptionTextColor.color))) * 31;
        hash = (hash + (this.quizOptionBgColor == null ? 0 : Integer.hashCode(this.quizOptionBgColor.color))) * 31;
        hash = (hash + (this.quizOptionBorderColor == null ? 0 : Integer.hashCode(this.quizOptionBorderColor.color))) * 31;
        hash = (hash + (this.wrongAnswerColor == null ? 0 : Integer.hashCode(this.wrongAnswerColor.color))) * 31;
        hash = (hash + (this.rightAnswerColor == null ? 0 : Integer.hashCode(this.rightAnswerColor.color))) * 31;
        hash = (hash + (this.animatedPercentBarColor == null ? 0 : Integer.hashCode(this.animatedPercentBarColor.color))) * 31;
        hash = (hash + (this.quizSelectedOptionBorderColor == null ? 0 : Integer.hashCode(this.quizSelectedOptionBorderColor.color))) * 31;
        hash = (hash + (this.quizBorderColor == null ? 0 : Integer.hashCode(this.quizBorderColor.color))) * 31;
        hash = (hash + (this.isBold ? 1 : 0)) * 31;
        hash = (hash + (this.isItalic ? 1 : 0)) * 31;
        hash = (hash + (this.optionIsBold ? 1 : 0)) * 31;
        hash = (hash + (this.optionIsItalic ? 1 : 0)) * 31;
        hash = (hash + (this.isResult ? 1 : 0)) * 31;
        String payload = this.customPayload;
        // The last term is added without a trailing multiply, the same closing form the other data
        // classes in this package use.
        return hash + (payload != null ? payload.hashCode() : 0);
    }

    /**
     * Prints every field under its own name, with colors shown through ColorWrapper.toString and
     * lists through their own toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PeltedorQuizLayer(theme=");
        sb.append(this.theme);
        sb.append(", optionsButtonHeight=");
        sb.append(this.optionsButtonHeight);
        sb.append(", quizText=");
        sb.append(this.quizText);
        sb.append(", quizOptionTexts=");
        sb.append(this.quizOptionTexts);
        sb.append(", quizOptionVoteCounts=");
        sb.append(this.quizOptionVoteCounts);
        sb.append(", quizAnswer=");
        sb.append(this.quizAnswer);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", hasTitle=");
        sb.append(this.hasTitle);
        sb.append(", quizBgColor=");
        sb.append(this.quizBgColor);
        sb.append(", quizTextColor=");
        sb.append(this.quizTextColor);
        sb.append(", quizTextBgColor=");
        sb.append(this.quizTextBgColor);
        sb.append(", quizOptionTextColor=");
        sb.append(this.quizOptionTextColor);
        sb.append(", quizOptionBgColor=");
        sb.append(this.quizOptionBgColor);
        sb.append(", quizOptionBorderColor=");
        sb.append(this.quizOptionBorderColor);
        sb.append(", wrongAnswerColor=");
        sb.append(this.wrongAnswerColor);
        sb.append(", rightAnswerColor=");
        sb.append(this.rightAnswerColor);
        sb.append(", animatedPercentBarColor=");
        sb.append(this.animatedPercentBarColor);
        sb.append(", quizSelectedOptionBorderColor=");
        sb.append(this.quizSelectedOptionBorderColor);
        sb.append(", quizBorderColor=");
        sb.append(this.quizBorderColor);
        sb.append(", isBold=");
        sb.append(this.isBold);
        sb.append(", isItalic=");
        sb.append(this.isItalic);
        sb.append(", optionIsBold=");
        sb.append(this.optionIsBold);
        sb.append(", optionIsItalic=");
        sb.append(this.optionIsItalic);
        sb.append(", isResult=");
        sb.append(this.isResult);
        sb.append(", customPayload=");
        // Hands customPayload and the closing parenthesis to the helper, which finishes the string
        // built above.
        return DataClassSupport.closeToString(sb, this.customPayload, ')');
    }
}
