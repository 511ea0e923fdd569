/*
 * Holds the settings of an image quiz layer and turns them into StoryImageQuizComponent objects
 * for a LayerItem. The constructor takes a seenFields mask with one bit for each parameter after
 * it, in parameter order from 0x1 for imageUrlList to 0x40000 for options. It keeps each value
 * whose bit is set, puts a default in place of the rest, and then settles the options list. Both
 * factory methods read only layerId from the LayerItem and pass quizTitle, options, quizAnswer and
 * customPayload on. equals, hashCode and toString cover every field except options.
 */
package app.peltedor.data;

import runtime.Checks;
import util.StringResources;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryImageQuizComponent;

import java.util.Collection;
import java.util.List;

/**
 * Every field is final and is assigned once in the constructor, so after construction the layer's
 * values and its resolved options are fixed references.
 */
public final class ImageQuizLayer extends ComponentFactory {

    /**
     * The only required value: bit 0x1 must be set in seenFields. It is also the fallback list for
     * options.
     */
    public final List<String> imageUrlList;
    public final String quizTitle;
    public final List<String> optionTextList;
    public final List<String> altTextList;
    /**
     * Null when bit 0x10 is clear; both factory methods hand it to the quiz component unchanged.
     */
    public final Integer quizAnswer;
    public final List<Integer> quizOptionVoteCounts;
    public final ColorWrapper quizBgColor;
    public final ColorWrapper quizTitleColor;
    public final ColorWrapper quizTitleBgColor;
    public final ColorWrapper wrongOptionFinalBorderColor;
    public final ColorWrapper correctOptionBorderColor;
    public final ColorWrapper wrongOptionInitialBorderColor;
    public final ColorWrapper pollBarBorderColor;
    public final ColorWrapper imageQuizBorderColor;
    /**
     * Defaults to true when bit 0x4000 is clear, unlike isItalic and isResult, which default to
     * false.
     */
    public final boolean isBold;
    public final boolean isItalic;
    public final boolean isResult;
    /**
     * Null when bit 0x20000 is clear; both factory methods forward it as the last component
     * argument.
     */
    public final String customPayload;

    /**
     * Option text list, falling back to the image URL list when it is missing or empty
     */
    public final List<String> options;

    // seenFields is a bit mask of the values that were present; missing ones take their defaults
    public ImageQuizLayer(int seenFields, List<String> imageUrlList, String quizTitle, List<String> optionTextList,
            List<String> altTextList, Integer quizAnswer, List<Integer> quizOptionVoteCounts,
            ColorWrapper quizBgColor, ColorWrapper quizTitleColor, ColorWrapper quizTitleBgColor,
            ColorWrapper wrongOptionFinalBorderColor, ColorWrapper correctOptionBorderColor,
            ColorWrapper wrongOptionInitialBorderColor, ColorWrapper pollBarBorderColor,
            ColorWrapper imageQuizBorderColor, boolean isBold, boolean isItalic, boolean isResult,
            String customPayload, List<String> options) {
        super();
        // Bit 0x1 (imageUrlList) is the only bit that is checked; without it the constructor never
        // returns normally.
        if (1 != (seenFields & 1)) {
            StringResources.throwMissingField(seenFields, 1, ImageQuizLayerSerializer.descriptor);
            throw null;
        }
        this.imageUrlList = imageUrlList;
        // An absent title becomes an empty string rather than null, so quizTitle is non-null
        // whenever bit 0x2 is clear.
        this.quizTitle = (seenFields & 2) == 0 ? "" : quizTitle;
        // A value whose bit is clear is dropped to null even if a non-null argument was passed, so
        // the mask, not the argument, decides what counts as present.
        this.optionTextList = (seenFields & 4) == 0 ? null : optionTextList;
        this.altTextList = (seenFields & 8) == 0 ? null : altTextList;
        this.quizAnswer = (seenFields & 0x10) == 0 ? null : quizAnswer;
        this.quizOptionVoteCounts = (seenFields & 0x20) == 0 ? null : quizOptionVoteCounts;
        this.quizBgColor = (seenFields & 0x40) == 0 ? null : quizBgColor;
        this.quizTitleColor = (seenFields & 0x80) == 0 ? null : quizTitleColor;
        this.quizTitleBgColor = (seenFields & 0x100) == 0 ? null : quizTitleBgColor;
        this.wrongOptionFinalBorderColor = (seenFields & 0x200) == 0 ? null : wrongOptionFinalBorderColor;
        this.correctOptionBorderColor = (seenFields & 0x400) == 0 ? null : correctOptionBorderColor;
        this.wrongOptionInitialBorderColor = (seenFields & 0x800) == 0 ? null : wrongOptionInitialBorderColor;
        this.pollBarBorderColor = (seenFields & 0x1000) == 0 ? null : pollBarBorderColor;
        this.imageQuizBorderColor = (seenFields & 0x2000) == 0 ? null : imageQuizBorderColor;
        // Takes the passed value only when bit 0x4000 is set and is true otherwise; the two flags
        // below fall back to false instead.
        this.isBold = (seenFields & 0x4000) != 0 ? isBold : true;
        this.isItalic = (seenFields & 0x8000) == 0 ? false : isItalic;
        this.isResult = (seenFields & 0x10000) == 0 ? false : isResult;
        this.customPayload = (seenFields & 0x20000) == 0 ? null : customPayload;
        List<String> resolvedOptions;
        // Order matters: this reads this.optionTextList, which is already masked above, so an
        // optionTextList argument without bit 0x4 counts as missing. Example: ["A","B"] with bit
        // 0x4 set gives options ["A","B"]; with bit 0x4 clear, or with an empty list, options
        // becomes imageUrlList.
        if ((seenFields & 0x40000) == 0) {
            Collection<String> optionTexts = this.optionTextList;
            resolvedOptions = optionTexts != null && !optionTexts.isEmpty() ? this.optionTextList : imageUrlList;
        } else {
            // With bit 0x40000 set, the passed list is used as it is, with no fallback to
            // optionTextList or imageUrlList.
            resolvedOptions = options;
        }
        this.options = resolvedOptions;
    }

    @Override
    public StoryComponent createComponent(LayerItem layerItem) {
        // Passes -1 in the index position, where createIndexedComponent passes the caller's index;
        // every other argument is the same in both methods.
        return new StoryImageQuizComponent(
                layerItem.layerId,
                quizTitle,
                options,
                quizAnswer,
                -1,
                customPayload
        );
    }

    @Override
    public StoryComponent createIndexedComponent(LayerItem layerItem, int index) {
        // The index is passed through without being checked against the size of options.
        return new StoryImageQuizComponent(
                layerItem.layerId,
                quizTitle,
                options,
                quizAnswer,
                index,
                customPayload
        );
    }

    /**
     * Compares fields in declaration order, objects through Checks.areEqual and booleans directly,
     * and returns false at the first difference. options is not compared, so two layers that
     * differ only in an options list passed with bit 0x40000 are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof ImageQuizLayer)) {
            return false;
        }

        ImageQuizLayer that = (ImageQuizLayer) other;

        if (!Checks.areEqual(imageUrlList, that.imageUrlList)) return false;
        if (!Checks.areEqual(quizTitle, that.quizTitle)) return false;
        if (!Checks.areEqual(optionTextList, that.optionTextList)) return false;
        if (!Checks.areEqual(altTextList, that.altTextList)) return false;
        if (!Checks.areEqual(quizAnswer, that.quizAnswer)) return false;
        if (!Checks.areEqual(quizOptionVoteCounts, that.quizOptionVoteCounts)) return false;
        if (!Checks.areEqual(quizBgColor, that.quizBgColor)) return false;
        if (!Checks.areEqual(quizTitleColor, that.quizTitleColor)) return false;
        if (!Checks.areEqual(quizTitleBgColor, that.quizTitleBgColor)) return false;
        if (!Checks.areEqual(wrongOptionFinalBorderColor, that.wrongOptionFinalBorderColor))
            return false;
        if (!Checks.areEqual(correctOptionBorderColor, that.correctOptionBorderColor)) return false;
        if (!Checks.areEqual(wrongOptionInitialBorderColor, that.wrongOptionInitialBorderColor))
            return false;
        if (!Checks.areEqual(pollBarBorderColor, that.pollBarBorderColor)) return false;
        if (!Checks.areEqual(imageQuizBorderColor, that.imageQuizBorderColor)) return false;
        if (this.isBold != that.isBold) return false;
        if (isItalic != that.isItalic) return false;
        if (isResult != that.isResult) return false;
        if (!Checks.areEqual(customPayload, that.customPayload)) return false;

        return true;
    }

    /**
     * Folds the same fields that equals compares, in the same order, as 31 * result + hash, with 0
     * for null. Each color contributes the int in its color field.
     */
    @Override
    public int hashCode() {
        int result = imageUrlList.hashCode();
        result = 31 * result + (quizTitle == null ? 0 : quizTitle.hashCode());
        result = 31 * result + (optionTextList == null ? 0 : optionTextList.hashCode());
        result = 31 * result + (altTextList == null ? 0 : altTextList.hashCode());
        result = 31 * result + (quizAnswer == null ? 0 : quizAnswer.hashCode());
        result = 31 * result + (quizOptionVoteCounts == null ? 0 : quizOptionVoteCounts.hashCode());
        result = 31 * result + (quizBgColor == null ? 0 : Integer.hashCode(quizBgColor.color));
        result = 31 * result + (quizTitleColor == null ? 0 : Integer.hashCode(quizTitleColor.color));
        result = 31 * result + (quizTitleBgColor == null ? 0 : Integer.hashCode(quizTitleBgColor.color));
        result = 31 * result + (wrongOptionFinalBorderColor == null ? 0 : Integer.hashCode(wrongOptionFinalBorderColor.color));
        result = 31 * result + (correctOptionBorderColor == null ? 0 : Integer.hashCode(correctOptionBorderColor.color));
        result = 31 * result + (wrongOptionInitialBorderColor == null ? 0 : Integer.hashCode(wrongOptionInitialBorderColor.color));
        result = 31 * result + (pollBarBorderColor == null ? 0 : Integer.hashCode(pollBarBorderColor.color));
        result = 31 * result + (imageQuizBorderColor == null ? 0 : Integer.hashCode(imageQuizBorderColor.color));
        // A boolean adds 1 when true and 0 when false. For example, the default isBold of true
        // adds 1 at this step.
        result = 31 * result + (isBold ? 1 : 0);
        result = 31 * result + (isItalic ? 1 : 0);
        result = 31 * result + (isResult ? 1 : 0);
        result = 31 * result + (customPayload != null ? customPayload.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field but options under the label PeltedorImageQuizLayer; colors appear through
     * their own toString through string concatenation.
     */
    @Override
    public String toString() {
        return "PeltedorImageQuizLayer(imageUrlList=" + imageUrlList + ", quizTitle=" + quizTitle +
                ", optionTextList=" + optionTextList + ", altTextList=" + altTextList +
                ", quizAnswer=" + quizAnswer + ", quizOptionVoteCounts=" + quizOptionVoteCounts +
                ", quizBgColor=" + quizBgColor + ", quizTitleColor=" + quizTitleColor +
                ", quizTitleBgColor=" + quizTitleBgColor + ", wrongOptionFinalBorderColor=" + wrongOptionFinalBorderColor +
                ", correctOptionBorderColor=" + correctOptionBorderColor + ", wrongOptionInitialBorderColor=" + wrongOptionInitialBorderColor +
                ", pollBarBorderColor=" + pollBarBorderColor + ", imageQuizBorderColor=" + imageQuizBorderColor +
                ", isBold=" + isBold + ", isItalic=" + isItalic + ", isResult=" + isResult +
                ", customPayload=" + customPayload + ')';
    }
}
