package app.theme;

import ui.canvas.s_2;

/**
 * Immutable bundle of 37 color roles, each held as a long. All fields are final and set once in
 * the constructor, so a built instance can be shared freely. Adding a role means touching the
 * field list, the constructor, equals, hashCode and toString together; otherwise sets differing
 * only in the new role would compare or hash as the same.
 */
public final class DefaultColorThemeSet {
    public final long black;
    public final long blue;
    public final long border;
    public final long gray;
    public final long green;
    public final long lightBlue;
    public final long lightGray;
    public final long lightGraySurface;
    public final long lightGreen;
    public final long lightOrange;
    public final long lightPrimary;
    public final long lightRed;
    public final long linkText;
    public final long mainBackground;
    public final long mainText;
    public final long orange;
    public final long orangeText;
    public final long placeholderText;
    public final long primary;
    public final long quaternaryText;
    public final long red;
    public final long redText;
    public final long secondaryBackground;
    public final long secondaryText;
    public final long separator;
    public final long standaloneText;
    public final long tertiaryBackground;
    public final long tertiaryText;
    public final long veryLightGray;
    public final long veryLightGraySurface;
    public final long veryLightPrimary;
    public final long white;
    public final long whiteMainText;
    public final long whiteQuaternaryText;
    public final long whiteSecondaryText;
    public final long whiteTertiaryText;
    public final long yellow;

    /**
     * Two sets are equal only when all 37 field pairs pass s_2.c, checked in declaration order;
     * the chain stops at the first pair that fails. The same instance returns true before any
     * field is read.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            // Null fails instanceof, as does any other type, so both return false without touching
            // fields.
            if (other instanceof DefaultColorThemeSet) {
                DefaultColorThemeSet that = (DefaultColorThemeSet) other;
                if (!s_2.c(this.black, that.black)) {
                    result = false;
                } else if (!s_2.c(this.blue, that.blue)) {
                    result = false;
                } else if (!s_2.c(this.border, that.border)) {
                    result = false;
                } else if (!s_2.c(this.gray, that.gray)) {
                    result = false;
                } else if (!s_2.c(this.green, that.green)) {
                    result = false;
                } else if (!s_2.c(this.lightBlue, that.lightBlue)) {
                    result = false;
                } else if (!s_2.c(this.lightGray, that.lightGray)) {
                    result = false;
                } else if (!s_2.c(this.lightGraySurface, that.lightGraySurface)) {
                    result = false;
                } else if (!s_2.c(this.lightGreen, that.lightGreen)) {
                    result = false;
                } else if (!s_2.c(this.lightOrange, that.lightOrange)) {
                    result = false;
                } else if (!s_2.c(this.lightPrimary, that.lightPrimary)) {
                    result = false;
                } else if (!s_2.c(this.lightRed, that.lightRed)) {
                    result = false;
                } else if (!s_2.c(this.linkText, that.linkText)) {
                    result = false;
                } else if (!s_2.c(this.mainBackground, that.mainBackground)) {
                    result = false;
                } else if (!s_2.c(this.mainText, that.mainText)) {
                    result = false;
                } else if (!s_2.c(this.orange, that.orange)) {
                    result = false;
                } else if (!s_2.c(this.orangeText, that.orangeText)) {
                    result = false;
                } else if (!s_2.c(this.placeholderText, that.placeholderText)) {
                    result = false;
                } else if (!s_2.c(this.primary, that.primary)) {
                    result = false;
                } else if (!s_2.c(this.quaternaryText, that.quaternaryText)) {
                    result = false;
                } else if (!s_2.c(this.red, that.red)) {
                    result = false;
                } else if (!s_2.c(this.redText, that.redText)) {
                    result = false;
                } else if (!s_2.c(this.secondaryBackground, that.secondaryBackground)) {
                    result = false;
                } else if (!s_2.c(this.secondaryText, that.secondaryText)) {
                    result = false;
                } else if (!s_2.c(this.separator, that.separator)) {
                    result = false;
                } else if (!s_2.c(this.standaloneText, that.standaloneText)) {
                    result = false;
                } else if (!s_2.c(this.tertiaryBackground, that.tertiaryBackground)) {
                    result = false;
                } else if (!s_2.c(this.tertiaryText, that.tertiaryText)) {
                    result = false;
                } else if (!s_2.c(this.veryLightGray, that.veryLightGray)) {
                    result = false;
                } else if (!s_2.c(this.veryLightGraySurface, that.veryLightGraySurface)) {
                    result = false;
                } else if (!s_2.c(this.veryLightPrimary, that.veryLightPrimary)) {
                    result = false;
                } else if (!s_2.c(this.white, that.white)) {
                    result = false;
                } else if (!s_2.c(this.whiteMainText, that.whiteMainText)) {
                    result = false;
                } else if (!s_2.c(this.whiteQuaternaryText, that.whiteQuaternaryText)) {
                    result = false;
                } else if (!s_2.c(this.whiteSecondaryText, that.whiteSecondaryText)) {
                    result = false;
                } else if (!s_2.c(this.whiteTertiaryText, that.whiteTertiaryText)) {
                    result = false;
                } else if (!s_2.c(this.yellow, that.yellow)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Folds the fields in declaration order as h = (h + Long.hashCode(field)) * 31, with the last
     * field added unmultiplied. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a value
     * 0x0000000100000002 contributes 3. Order matters: swapping the values of two roles changes
     * the result. Int overflow wraps silently and never throws.
     */
    @Override
    public final int hashCode() {
        // The first field starts the fold directly, so a set whose every value is 0 hashes to 0.
        int result = Long.hashCode(this.black) * 31;
        result = (Long.hashCode(this.blue) + result) * 31;
        result = (Long.hashCode(this.border) + result) * 31;
        result = (Long.hashCode(this.gray) + result) * 31;
        result = (Long.hashCode(this.green) + result) * 31;
        result = (Long.hashCode(this.lightBlue) + result) * 31;
        result = (Long.hashCode(this.lightGray) + result) * 31;
        result = (Long.hashCode(this.lightGraySurface) + result) * 31;
        result = (Long.hashCode(this.lightGreen) + result) * 31;
        result = (Long.hashCode(this.lightOrange) + result) * 31;
        result = (Long.hashCode(this.lightPrimary) + result) * 31;
        result = (Long.hashCode(this.lightRed) + result) * 31;
        result = (Long.hashCode(this.linkText) + result) * 31;
        result = (Long.hashCode(this.mainBackground) + result) * 31;
        result = (Long.hashCode(this.mainText) + result) * 31;
        result = (Long.hashCode(this.orange) + result) * 31;
        result = (Long.hashCode(this.orangeText) + result) * 31;
        result = (Long.hashCode(this.placeholderText) + result) * 31;
        result = (Long.hashCode(this.primary) + result) * 31;
        result = (Long.hashCode(this.quaternaryText) + result) * 31;
        result = (Long.hashCode(this.red) + result) * 31;
        result = (Long.hashCode(this.redText) + result) * 31;
        result = (Long.hashCode(this.secondaryBackground) + result) * 31;
        result = (Long.hashCode(this.secondaryText) + result) * 31;
        result = (Long.hashCode(this.separator) + result) * 31;
        result = (Long.hashCode(this.standaloneText) + result) * 31;
        result = (Long.hashCode(this.tertiaryBackground) + result) * 31;
        result = (Long.hashCode(this.tertiaryText) + result) * 31;
        result = (Long.hashCode(this.veryLightGray) + result) * 31;
        result = (Long.hashCode(this.veryLightGraySurface) + result) * 31;
        result = (Long.hashCode(this.veryLightPrimary) + result) * 31;
        result = (Long.hashCode(this.white) + result) * 31;
        result = (Long.hashCode(this.whiteMainText) + result) * 31;
        result = (Long.hashCode(this.whiteQuaternaryText) + result) * 31;
        result = (Long.hashCode(this.whiteSecondaryText) + result) * 31;
        result = (Long.hashCode(this.whiteTertiaryText) + result) * 31;
        return Long.hashCode(this.yellow) + result;
    }

    /**
     * Lists every role as name=value in declaration order, each value passed through s_2.i. Keep
     * this string in step with the fields when adding or renaming one.
     */
    @Override
    public final String toString() {
        String str = "DefaultColorThemeSet(black=" + s_2.i(this.black) + ", blue=" + s_2.i(this.blue) + ", border=" + s_2.i(this.border) + ", gray=" + s_2.i(this.gray) + ", green=" + s_2.i(this.green) + ", lightBlue=" + s_2.i(this.lightBlue) + ", lightGray=" + s_2.i(this.lightGray) + ", lightGraySurface=" + s_2.i(this.lightGraySurface) + ", lightGreen=" + s_2.i(this.lightGreen) + ", lightOrange=" + s_2.i(this.lightOrange) + ", lightPrimary=" + s_2.i(this.lightPrimary) + ", lightRed=" + s_2.i(this.lightRed) + ", linkText=" + s_2.i(this.linkText) + ", mainBackground=" + s_2.i(this.mainBackground) + ", mainText=" + s_2.i(this.mainText) + ", orange=" + s_2.i(this.orange) + ", orangeText=" + s_2.i(this.orangeText) + ", placeholderText=" + s_2.i(this.placeholderText) + ", primary=" + s_2.i(this.primary) + ", quaternaryText=" + s_2.i(this.quaternaryText) + ", red=" + s_2.i(this.red) + ", redText=" + s_2.i(this.redText) + ", secondaryBackground=" + s_2.i(this.secondaryBackground) + ", secondaryText=" + s_2.i(this.secondaryText) + ", separator=" + s_2.i(this.separator) + ", standaloneText=" + s_2.i(this.standaloneText) + ", tertiaryBackground=" + s_2.i(this.tertiaryBackground) + ", tertiaryText=" + s_2.i(this.tertiaryText) + ", veryLightGray=" + s_2.i(this.veryLightGray) + ", veryLightGraySurface=" + s_2.i(this.veryLightGraySurface) + ", veryLightPrimary=" + s_2.i(this.veryLightPrimary) + ", white=" + s_2.i(this.white) + ", whiteMainText=" + s_2.i(this.whiteMainText) + ", whiteQuaternaryText=" + s_2.i(this.whiteQuaternaryText) + ", whiteSecondaryText=" + s_2.i(this.whiteSecondaryText) + ", whiteTertiaryText=" + s_2.i(this.whiteTertiaryText) + ", yellow=" + s_2.i(this.yellow) + ")";
        return str;
    }

    /**
     * Every role copies one constant from AppColors when the set is built. The long is copied by
     * value, so a later change to an AppColors field does not reach an existing instance. Which
     * constant backs a role is decided only by these assignments, not by either name.
     */
    public DefaultColorThemeSet() {
        this.black = AppColors.ink;
        this.blue = AppColors.darkGreen;
        this.border = AppColors.sand;
        this.gray = AppColors.slate;
        this.green = AppColors.blue;
        this.lightBlue = AppColors.gray;
        this.lightGray = AppColors.mist;
        this.lightGraySurface = AppColors.silver;
        this.lightGreen = AppColors.steel;
        this.lightOrange = AppColors.blush;
        this.lightPrimary = AppColors.fog;
        this.lightRed = AppColors.cream;
        this.linkText = AppColors.forest;
        this.mainBackground = AppColors.white;
        this.mainText = AppColors.navy;
        this.orange = AppColors.peach;
        this.orangeText = AppColors.lavender;
        this.placeholderText = AppColors.shadow;
        this.primary = AppColors.midnight;
        this.quaternaryText = AppColors.shadowLight;
        this.red = AppColors.olive;
        this.redText = AppColors.rose;
        this.secondaryBackground = AppColors.apricot;
        this.secondaryText = AppColors.pewter;
        this.separator = AppColors.pearl;
        this.standaloneText = AppColors.graphite;
        this.tertiaryBackground = AppColors.snow;
        this.tertiaryText = AppColors.shadowDeep;
        this.veryLightGray = AppColors.linen;
        this.veryLightGraySurface = AppColors.ash;
        this.veryLightPrimary = AppColors.ivory;
        this.white = AppColors.milk;
        this.whiteMainText = AppColors.paper;
        this.whiteQuaternaryText = AppColors.butter;
        this.whiteSecondaryText = AppColors.vanilla;
        this.whiteTertiaryText = AppColors.lemon;
        this.yellow = AppColors.rosy;
    }
}
