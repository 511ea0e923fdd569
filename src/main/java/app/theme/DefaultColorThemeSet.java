/*
 * Groups 37 colour roles, each a long read from an AppColors constant in the no-argument
 * constructor, and gives them value semantics. equals walks the fields in declaration order
 * through ComposeCalls.colorEquals and stops at the first mismatch; hashCode folds the same fields
 * in the same order with Long.hashCode and a multiplier of 31; toString prints them in that order
 * through ComposeCalls.colorString. Every field is final and this is the only constructor, so all
 * instances read the same AppColors fields. Adding or removing a role means editing the field
 * list, the constructor, equals, hashCode and toString together.
 */
package app.theme;

import app.compose.ComposeCalls;

public final class DefaultColorThemeSet {
    /**
     * Roles are stored as raw longs; this class reads them only through ComposeCalls.colorEquals,
     * ComposeCalls.colorString and Long.hashCode, and does no colour conversion itself.
     */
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
     * Two sets are equal only when all 37 field pairs pass ComposeCalls.colorEquals, checked in declaration order;
     * the chain stops at the first pair that fails. The same instance returns true before any
     * field is read.
     */
    @Override
    public final boolean equals(Object other) {
        // Starts true so that comparing an instance with itself returns without reading any field;
        // every branch below can only clear it.
        boolean result = true;
        if (this != other) {
            // null fails instanceof, so equals(null) returns false through the else branch; the
            // class is final, so no subclass instance can reach the cast.
            if (other instanceof DefaultColorThemeSet) {
                DefaultColorThemeSet that = (DefaultColorThemeSet) other;
                // Each else-if is reached only when every earlier pair matched, so a mismatch in
                // black skips the other 36 colorEquals calls.
                if (!ComposeCalls.colorEquals(this.black, that.black)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.blue, that.blue)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.border, that.border)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.gray, that.gray)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.green, that.green)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightBlue, that.lightBlue)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightGray, that.lightGray)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightGraySurface, that.lightGraySurface)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightGreen, that.lightGreen)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightOrange, that.lightOrange)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightPrimary, that.lightPrimary)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.lightRed, that.lightRed)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.linkText, that.linkText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.mainBackground, that.mainBackground)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.mainText, that.mainText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.orange, that.orange)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.orangeText, that.orangeText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.placeholderText, that.placeholderText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.primary, that.primary)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.quaternaryText, that.quaternaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.red, that.red)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.redText, that.redText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.secondaryBackground, that.secondaryBackground)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.secondaryText, that.secondaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.separator, that.separator)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.standaloneText, that.standaloneText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.tertiaryBackground, that.tertiaryBackground)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.tertiaryText, that.tertiaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.veryLightGray, that.veryLightGray)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.veryLightGraySurface, that.veryLightGraySurface)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.veryLightPrimary, that.veryLightPrimary)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.white, that.white)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.whiteMainText, that.whiteMainText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.whiteQuaternaryText, that.whiteQuaternaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.whiteSecondaryText, that.whiteSecondaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.whiteTertiaryText, that.whiteTertiaryText)) {
                    result = false;
                } else if (!ComposeCalls.colorEquals(this.yellow, that.yellow)) {
                    result = false;
                }
            } else {
                // Reached only for null or an argument of another type.
                result = false;
            }
        }
        // Single exit: true for the same instance or when all 37 pairs match, false otherwise.
        return result;
    }

    /**
     * Covers the same 37 fields as equals; a field that equals does not compare must not be added
     * here, or two equal sets could hash differently.
     */
    @Override
    public final int hashCode() {
        // Base-31 polynomial with black highest: each step adds the next field's Long.hashCode,
        // which is (int)(v ^ (v >>> 32)), then multiplies by 31, wrapping on int overflow. With
        // every field 1L each Long.hashCode is 1, and the running value goes 31, then (1 + 31) *
        // 31 = 992, then (1 + 992) * 31 = 30783.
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
        // yellow is added without a final multiply, so it carries weight 1 while black carries 31
        // to the 36th power, reduced modulo 2^32 by int overflow.
        return Long.hashCode(this.yellow) + result;
    }

    /**
     * Lists every role as name=value in declaration order, each value passed through ComposeCalls.colorString. Keep
     * this string in step with the fields when adding or renaming one.
     */
    @Override
    public final String toString() {
        // Each value goes through colorString rather than printing the raw long, so the text form
        // of a colour depends on that helper.
        String str = "DefaultColorThemeSet(black=" + ComposeCalls.colorString(this.black) + ", blue=" + ComposeCalls.colorString(this.blue) + ", border=" + ComposeCalls.colorString(this.border) + ", gray=" + ComposeCalls.colorString(this.gray) + ", green=" + ComposeCalls.colorString(this.green) + ", lightBlue=" + ComposeCalls.colorString(this.lightBlue) + ", lightGray=" + ComposeCalls.colorString(this.lightGray) + ", lightGraySurface=" + ComposeCalls.colorString(this.lightGraySurface) + ", lightGreen=" + ComposeCalls.colorString(this.lightGreen) + ", lightOrange=" + ComposeCalls.colorString(this.lightOrange) + ", lightPrimary=" + ComposeCalls.colorString(this.lightPrimary) + ", lightRed=" + ComposeCalls.colorString(this.lightRed) + ", linkText=" + ComposeCalls.colorString(this.linkText) + ", mainBackground=" + ComposeCalls.colorString(this.mainBackground) + ", mainText=" + ComposeCalls.colorString(this.mainText) + ", orange=" + ComposeCalls.colorString(this.orange) + ", orangeText=" + ComposeCalls.colorString(this.orangeText) + ", placeholderText=" + ComposeCalls.colorString(this.placeholderText) + ", primary=" + ComposeCalls.colorString(this.primary) + ", quaternaryText=" + ComposeCalls.colorString(this.quaternaryText) + ", red=" + ComposeCalls.colorString(this.red) + ", redText=" + ComposeCalls.colorString(this.redText) + ", secondaryBackground=" + ComposeCalls.colorString(this.secondaryBackground) + ", secondaryText=" + ComposeCalls.colorString(this.secondaryText) + ", separator=" + ComposeCalls.colorString(this.separator) + ", standaloneText=" + ComposeCalls.colorString(this.standaloneText) + ", tertiaryBackground=" + ComposeCalls.colorString(this.tertiaryBackground) + ", tertiaryText=" + ComposeCalls.colorString(this.tertiaryText) + ", veryLightGray=" + ComposeCalls.colorString(this.veryLightGray) + ", veryLightGraySurface=" + ComposeCalls.colorString(this.veryLightGraySurface) + ", veryLightPrimary=" + ComposeCalls.colorString(this.veryLightPrimary) + ", white=" + ComposeCalls.colorString(this.white) + ", whiteMainText=" + ComposeCalls.colorString(this.whiteMainText) + ", whiteQuaternaryText=" + ComposeCalls.colorString(this.whiteQuaternaryText) + ", whiteSecondaryText=" + ComposeCalls.colorString(this.whiteSecondaryText) + ", whiteTertiaryText=" + ComposeCalls.colorString(this.whiteTertiaryText) + ", yellow=" + ComposeCalls.colorString(this.yellow) + ")";
        // Nothing is cached: each call rebuilds the whole string and calls colorString 37 times.
        return str;
    }

    /**
     * Takes no arguments, so every instance copies the same 37 AppColors fields; this class offers
     * no way to build a set with other colours.
     */
    public DefaultColorThemeSet() {
        // Assignments follow field declaration order, the order equals, hashCode and toString also
        // use, which makes a role missed in one of them easier to spot.
        this.black = AppColors.Ink;
        this.blue = AppColors.Sapphire;
        this.border = AppColors.Frost;
        this.gray = AppColors.SlateShade;
        this.green = AppColors.Jade;
        this.lightBlue = AppColors.PaleSky;
        this.lightGray = AppColors.Dusk;
        this.lightGraySurface = AppColors.Silver;
        this.lightGreen = AppColors.Mint;
        this.lightOrange = AppColors.Peach;
        this.lightPrimary = AppColors.Periwinkle;
        this.lightRed = AppColors.Blush;
        this.linkText = AppColors.Cobalt;
        // mainBackground takes AppColors.White while the field named white takes AppColors.Milk
        // further down; go by these assignments, not by the role name, when choosing a role.
        this.mainBackground = AppColors.White;
        this.mainText = AppColors.Charcoal;
        this.orange = AppColors.Tangerine;
        this.orangeText = AppColors.Cinnamon;
        this.placeholderText = AppColors.OliveShade;
        this.primary = AppColors.Azure;
        this.quaternaryText = AppColors.SilverMist;
        this.red = AppColors.Coral;
        this.redText = AppColors.Brick;
        this.secondaryBackground = AppColors.Bright;
        this.secondaryText = AppColors.Pewter;
        this.separator = AppColors.Platinum;
        this.standaloneText = AppColors.Graphite;
        this.tertiaryBackground = AppColors.Snow;
        this.tertiaryText = AppColors.Stone;
        this.veryLightGray = AppColors.Smoke;
        // border takes Frost and this role FrostTranslucent, two separate constants, so changing
        // one leaves the other role as it was.
        this.veryLightGraySurface = AppColors.FrostTranslucent;
        this.veryLightPrimary = AppColors.Ice;
        this.white = AppColors.Milk;
        this.whiteMainText = AppColors.Paper;
        this.whiteQuaternaryText = AppColors.Butter;
        this.whiteSecondaryText = AppColors.Cream;
        this.whiteTertiaryText = AppColors.Lemon;
        this.yellow = AppColors.Mustard;
    }
}
