/*
 * Holds a fixed set of thirty-one named TextStyle slots plus a font family, as one value object
 * that other code reads by field. The constructor stores each argument once into a public final
 * field and always sets the family to the Compose default. equals, hashCode and toString all walk
 * the fields in the same declaration order, so two instances built from equal styles compare and
 * print alike.
 */
package app.theme;

import app.compose3.HashUtils;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.TextStyle;

/**
 * Being final lets equals rely on instanceof without a subclass breaking symmetry.
 */
public final class CustomTypography  {
    public final FontFamily defaultFontFamily;

    public final TextStyle h00;
    public final TextStyle h0;
    public final TextStyle h1;
    public final TextStyle h1Regular;
    public final TextStyle h2Black;
    public final TextStyle h2Regular;
    public final TextStyle h3Black;
    public final TextStyle h3Bold;
    public final TextStyle h3Regular;
    public final TextStyle h4;
    public final TextStyle largeText;
    public final TextStyle subtitle;
    public final TextStyle caption;
    public final TextStyle status;
    public final TextStyle statusS;
    public final TextStyle statusM;
    public final TextStyle small;
    public final TextStyle tabLabel;
    public final TextStyle link;
    public final TextStyle body;
    public final TextStyle bodyBold;
    public final TextStyle bodySmall;
    public final TextStyle title;
    public final TextStyle titleRegular;
    public final TextStyle titleMono;
    public final TextStyle label;
    public final TextStyle labelMono;

    public final TextStyle button;
    public final TextStyle buttonBold;
    public final TextStyle artXName;
    public final TextStyle artXDetails;

    /**
     * All thirty-one parameters have the same type, so swapping two arguments still compiles and
     * silently assigns a style to the wrong slot. Snake_case parameter names map to camelCase
     * fields, and no argument is checked for null.
     */
    public CustomTypography(TextStyle h00,
                            TextStyle h0,
                            TextStyle h1,
                            TextStyle h1_regular,
                            TextStyle h2_black,
                            TextStyle h2_regular,
                            TextStyle h3_black,
                            TextStyle h3_bold,
                            TextStyle h3_regular,
                            TextStyle h4,
                            TextStyle large_text,
                            TextStyle subtitle,
                            TextStyle caption,
                            TextStyle status,
                            TextStyle statusS,
                            TextStyle statusM,
                            TextStyle small,
                            TextStyle tab_label,
                            TextStyle link,
                            TextStyle body,
                            TextStyle body_bold,
                            TextStyle body_small,
                            TextStyle title,
                            TextStyle title_regular,
                            TextStyle title_mono,
                            TextStyle label,
                            TextStyle label_mono,
                            TextStyle button,
                            TextStyle button_bold,
                            TextStyle art_x_name,
                            TextStyle art_x_details) {
        // The family is not a parameter, so every instance gets FontFamily.Default. Even
        // so, equals, hashCode and toString still include it.
        this.defaultFontFamily = FontFamily.Companion.getDefault();

        // Each field takes the parameter in the matching position, with no transformation.
        this.h00 = h00;
        this.h0 = h0;
        this.h1 = h1;
        this.h1Regular = h1_regular;
        this.h2Black = h2_black;
        this.h2Regular = h2_regular;
        this.h3Black = h3_black;
        this.h3Bold = h3_bold;
        this.h3Regular = h3_regular;
        this.h4 = h4;
        this.largeText = large_text;
        this.subtitle = subtitle;
        this.caption = caption;
        this.status = status;
        this.statusS = statusS;
        this.statusM = statusM;
        this.small = small;
        this.tabLabel = tab_label;
        this.link = link;
        this.body = body;
        this.bodyBold = body_bold;
        this.bodySmall = body_small;
        this.title = title;
        this.titleRegular = title_regular;
        this.titleMono = title_mono;
        this.label = label;
        this.labelMono = label_mono;
        this.button = button;
        this.buttonBold = button_bold;
        this.artXName = art_x_name;
        this.artXDetails = art_x_details;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns early, so comparing an instance with itself skips all the
        // field checks.
        if (this == obj) return true;
        // instanceof is false for null, so a null argument returns false here without a cast.
        if (!(obj instanceof CustomTypography)) return false;

        CustomTypography that = (CustomTypography) obj;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null slots
        // are compared without throwing. The chain stops at the first differing field.
        return Intrinsics.areEqual(this.defaultFontFamily, that.defaultFontFamily)
                && Intrinsics.areEqual(this.h00, that.h00)
                && Intrinsics.areEqual(this.h0, that.h0)
                && Intrinsics.areEqual(this.h1, that.h1)
                && Intrinsics.areEqual(this.h1Regular, that.h1Regular)
                && Intrinsics.areEqual(this.h2Black, that.h2Black)
                && Intrinsics.areEqual(this.h2Regular, that.h2Regular)
                && Intrinsics.areEqual(this.h3Black, that.h3Black)
                && Intrinsics.areEqual(this.h3Bold, that.h3Bold)
                && Intrinsics.areEqual(this.h3Regular, that.h3Regular)
                && Intrinsics.areEqual(this.h4, that.h4)
                && Intrinsics.areEqual(this.largeText, that.largeText)
                && Intrinsics.areEqual(this.subtitle, that.subtitle)
                && Intrinsics.areEqual(this.caption, that.caption)
                && Intrinsics.areEqual(this.status, that.status)
                && Intrinsics.areEqual(this.statusS, that.statusS)
                && Intrinsics.areEqual(this.statusM, that.statusM)
                && Intrinsics.areEqual(this.small, that.small)
                && Intrinsics.areEqual(this.tabLabel, that.tabLabel)
                && Intrinsics.areEqual(this.link, that.link)
                && Intrinsics.areEqual(this.body, that.body)
                && Intrinsics.areEqual(this.bodyBold, that.bodyBold)
                && Intrinsics.areEqual(this.bodySmall, that.bodySmall)
                && Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.titleRegular, that.titleRegular)
                && Intrinsics.areEqual(this.titleMono, that.titleMono)
                && Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.labelMono, that.labelMono)
                && Intrinsics.areEqual(this.button, that.button)
                && Intrinsics.areEqual(this.buttonBold, that.buttonBold)
                && Intrinsics.areEqual(this.artXName, that.artXName)
                && Intrinsics.areEqual(this.artXDetails, that.artXDetails);
    }

    @Override
    public int hashCode() {
        // The seed is the family's hash times 31. Because every instance holds FontFamily.Default,
        // this seed is the same for all instances.
        int result = defaultFontFamily.hashCode() * 31;
        // Each call passes the next field, the running result and 31 to HashUtils.combine. The
        // fields go in the same order as in equals, so equal instances feed identical inputs.
        result = HashUtils.combine(h00, result, 31);
        result = HashUtils.combine(h0, result, 31);
        result = HashUtils.combine(h1, result, 31);
        result = HashUtils.combine(h1Regular, result, 31);
        result = HashUtils.combine(h2Black, result, 31);
        result = HashUtils.combine(h2Regular, result, 31);
        result = HashUtils.combine(h3Black, result, 31);
        result = HashUtils.combine(h3Bold, result, 31);
        result = HashUtils.combine(h3Regular, result, 31);
        result = HashUtils.combine(h4, result, 31);
        result = HashUtils.combine(largeText, result, 31);
        result = HashUtils.combine(subtitle, result, 31);
        result = HashUtils.combine(caption, result, 31);
        result = HashUtils.combine(status, result, 31);
        result = HashUtils.combine(statusS, result, 31);
        result = HashUtils.combine(statusM, result, 31);
        result = HashUtils.combine(small, result, 31);
        result = HashUtils.combine(tabLabel, result, 31);
        result = HashUtils.combine(link, result, 31);
        result = HashUtils.combine(body, result, 31);
        result = HashUtils.combine(bodyBold, result, 31);
        result = HashUtils.combine(bodySmall, result, 31);
        result = HashUtils.combine(title, result, 31);
        result = HashUtils.combine(titleRegular, result, 31);
        result = HashUtils.combine(titleMono, result, 31);
        result = HashUtils.combine(label, result, 31);
        result = HashUtils.combine(labelMono, result, 31);
        result = HashUtils.combine(button, result, 31);
        result = HashUtils.combine(buttonBold, result, 31);
        result = HashUtils.combine(artXName, result, 31);
        // The last field is added directly instead of going through combine. This dereferences
        // artXDetails, so hashCode throws a NullPointerException if that field is null, while null
        // slots in equals do not.
        return artXDetails.hashCode() + result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and otherwise uses each TextStyle's
        // own toString, so the result grows with every style's full description.
        return "CustomTypography(" +
                "defaultFontFamily=" + defaultFontFamily +
                ", h00=" + h00 +
                ", h0=" + h0 +
                ", h1=" + h1 +
                ", h1Regular=" + h1Regular +
                ", h2Black=" + h2Black +
                ", h2Regular=" + h2Regular +
                ", h3Black=" + h3Black +
                ", h3Bold=" + h3Bold +
                ", h3Regular=" + h3Regular +
                ", h4=" + h4 +
                ", largeText=" + largeText +
                ", subtitle=" + subtitle +
                ", caption=" + caption +
                ", status=" + status +
                ", statusS=" + statusS +
                ", statusM=" + statusM +
                ", small=" + small +
                ", tabLabel=" + tabLabel +
                ", link=" + link +
                ", body=" + body +
                ", bodyBold=" + bodyBold +
                ", bodySmall=" + bodySmall +
                ", title=" + title +
                ", titleRegular=" + titleRegular +
                ", titleMono=" + titleMono +
                ", label=" + label +
                ", labelMono=" + labelMono +
                ", button=" + button +
                ", buttonBold=" + buttonBold +
                ", artXName=" + artXName +
                ", artXDetails=" + artXDetails +
                ')';
    }
}
