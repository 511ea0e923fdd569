package app.theme;

import com.google.android.gms.internal.measurement.g6_2;

import font.TypefaceFamily;

import app.kotlin.util.a_2;

import text.TextStyle2;

/**
 * Immutable bundle of thirty text styles plus a font family. It is final, so no subclass can make
 * equals asymmetric.
 */
public final class CustomTypography  {
    public final TypefaceFamily defaultFontFamily;

    public final TextStyle2 h00;
    public final TextStyle2 h0;
    public final TextStyle2 h1;
    public final TextStyle2 h1Regular;
    public final TextStyle2 h2Black;
    public final TextStyle2 h2Regular;
    public final TextStyle2 h3Black;
    public final TextStyle2 h3Bold;
    public final TextStyle2 h3Regular;
    public final TextStyle2 h4;
    public final TextStyle2 largeText;
    public final TextStyle2 subtitle;
    public final TextStyle2 caption;
    public final TextStyle2 status;
    public final TextStyle2 statusS;
    public final TextStyle2 statusM;
    public final TextStyle2 small;
    public final TextStyle2 tabLabel;
    public final TextStyle2 link;
    public final TextStyle2 body;
    public final TextStyle2 bodyBold;
    public final TextStyle2 bodySmall;
    public final TextStyle2 title;
    public final TextStyle2 titleRegular;
    public final TextStyle2 titleMono;
    public final TextStyle2 label;
    public final TextStyle2 labelMono;

    public final TextStyle2 button;
    public final TextStyle2 buttonBold;
    public final TextStyle2 artXName;
    public final TextStyle2 artXDetails;

    /**
     * All thirty parameters share one type and are matched by position. Swapping two arguments
     * still compiles and silently assigns the wrong style, and no argument is checked for null.
     */
    public CustomTypography(TextStyle2 h00,
                            TextStyle2 h0,
                            TextStyle2 h1,
                            TextStyle2 h1_regular,
                            TextStyle2 h2_black,
                            TextStyle2 h2_regular,
                            TextStyle2 h3_black,
                            TextStyle2 h3_bold,
                            TextStyle2 h3_regular,
                            TextStyle2 h4,
                            TextStyle2 large_text,
                            TextStyle2 subtitle,
                            TextStyle2 caption,
                            TextStyle2 status,
                            TextStyle2 statusS,
                            TextStyle2 statusM,
                            TextStyle2 small,
                            TextStyle2 tab_label,
                            TextStyle2 link,
                            TextStyle2 body,
                            TextStyle2 body_bold,
                            TextStyle2 body_small,
                            TextStyle2 title,
                            TextStyle2 title_regular,
                            TextStyle2 title_mono,
                            TextStyle2 label,
                            TextStyle2 label_mono,
                            TextStyle2 button,
                            TextStyle2 button_bold,
                            TextStyle2 art_x_name,
                            TextStyle2 art_x_details) {
        // The family is not a parameter, so every instance gets TypefaceFamily.defaultFamily. Even
        // so, equals, hashCode and toString still include it.
        this.defaultFontFamily = TypefaceFamily.defaultFamily;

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

    /**
     * Compares all thirty-one fields. A field added to the class must also be added here, in
     * hashCode and in toString, or two equal objects could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because the class is final, this instanceof test only accepts CustomTypography itself,
        // which keeps equals symmetric.
        if (!(obj instanceof CustomTypography)) return false;

        CustomTypography that = (CustomTypography) obj;

        return a_2.k(this.defaultFontFamily, that.defaultFontFamily)
                && a_2.k(this.h00, that.h00)
                && a_2.k(this.h0, that.h0)
                && a_2.k(this.h1, that.h1)
                && a_2.k(this.h1Regular, that.h1Regular)
                && a_2.k(this.h2Black, that.h2Black)
                && a_2.k(this.h2Regular, that.h2Regular)
                && a_2.k(this.h3Black, that.h3Black)
                && a_2.k(this.h3Bold, that.h3Bold)
                && a_2.k(this.h3Regular, that.h3Regular)
                && a_2.k(this.h4, that.h4)
                && a_2.k(this.largeText, that.largeText)
                && a_2.k(this.subtitle, that.subtitle)
                && a_2.k(this.caption, that.caption)
                && a_2.k(this.status, that.status)
                && a_2.k(this.statusS, that.statusS)
                && a_2.k(this.statusM, that.statusM)
                && a_2.k(this.small, that.small)
                && a_2.k(this.tabLabel, that.tabLabel)
                && a_2.k(this.link, that.link)
                && a_2.k(this.body, that.body)
                && a_2.k(this.bodyBold, that.bodyBold)
                && a_2.k(this.bodySmall, that.bodySmall)
                && a_2.k(this.title, that.title)
                && a_2.k(this.titleRegular, that.titleRegular)
                && a_2.k(this.titleMono, that.titleMono)
                && a_2.k(this.label, that.label)
                && a_2.k(this.labelMono, that.labelMono)
                && a_2.k(this.button, that.button)
                && a_2.k(this.buttonBold, that.buttonBold)
                && a_2.k(this.artXName, that.artXName)
                && a_2.k(this.artXDetails, that.artXDetails);
    }

    @Override
    public int hashCode() {
        // defaultFontFamily and artXDetails are dereferenced directly, so a null artXDetails makes
        // hashCode throw NullPointerException even though the constructor accepts it.
        int result = defaultFontFamily.hashCode() * 31;
        // Each step folds one style into the running result with multiplier 31, in declaration
        // order, and the chain must cover the same fields equals compares. artXDetails is added
        // last without a further multiplication.
        result = g6_2.f(h00, result, 31);
        result = g6_2.f(h0, result, 31);
        result = g6_2.f(h1, result, 31);
        result = g6_2.f(h1Regular, result, 31);
        result = g6_2.f(h2Black, result, 31);
        result = g6_2.f(h2Regular, result, 31);
        result = g6_2.f(h3Black, result, 31);
        result = g6_2.f(h3Bold, result, 31);
        result = g6_2.f(h3Regular, result, 31);
        result = g6_2.f(h4, result, 31);
        result = g6_2.f(largeText, result, 31);
        result = g6_2.f(subtitle, result, 31);
        result = g6_2.f(caption, result, 31);
        result = g6_2.f(status, result, 31);
        result = g6_2.f(statusS, result, 31);
        result = g6_2.f(statusM, result, 31);
        result = g6_2.f(small, result, 31);
        result = g6_2.f(tabLabel, result, 31);
        result = g6_2.f(link, result, 31);
        result = g6_2.f(body, result, 31);
        result = g6_2.f(bodyBold, result, 31);
        result = g6_2.f(bodySmall, result, 31);
        result = g6_2.f(title, result, 31);
        result = g6_2.f(titleRegular, result, 31);
        result = g6_2.f(titleMono, result, 31);
        result = g6_2.f(label, result, 31);
        result = g6_2.f(labelMono, result, 31);
        result = g6_2.f(button, result, 31);
        result = g6_2.f(buttonBold, result, 31);
        result = g6_2.f(artXName, result, 31);
        // Reordering the chain changes every hash value, though equal objects still hash alike as
        // long as equals and this chain cover the same fields.
        return artXDetails.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order with their names, so log output lines up with the
        // constructor parameters.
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
