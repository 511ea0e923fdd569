/*
 * Immutable value holder for one font family and twenty-one named text styles. equals, hashCode
 * and toString each cover all twenty-two fields in declaration order. TypographyDefaults builds
 * the default instance by passing every field positionally to the constructor.
 */
package ui.theme;

import b2.g0_2;

import com.google.android.gms.internal.measurement.g6_2;

import g2.s_2;
import g2.v_2;

public final class CustomTypographyV2 {
    /**
     * The field is declared as s_2, but the constructor takes a v_2, which must therefore be
     * assignable to s_2.
     */
    public final s_2 defaultFontFamily;
    public final g0_2 titleLarge;
    public final g0_2 titleMedium;
    public final g0_2 titleRegularBlack;
    public final g0_2 titleRegularBold;
    public final g0_2 titleRegular;
    public final g0_2 titleSmallBold;
    public final g0_2 titleSmall;
    public final g0_2 subtitleBold;
    public final g0_2 subtitleRegular;
    public final g0_2 bodyBold;
    public final g0_2 bodyRegular;
    public final g0_2 bodySmall;
    public final g0_2 buttonBold;
    public final g0_2 buttonRegular;
    public final g0_2 statusBold;
    public final g0_2 statusMedium;
    public final g0_2 statusRegular;
    public final g0_2 statusSmall;
    public final g0_2 statusSuperSmall;
    public final g0_2 listLabel;
    public final g0_2 tabBarLabel;

    /**
     * All twenty-one style parameters share one type, so swapping two of them still compiles and
     * only moves styles between fields. Only defaultFontFamily goes through fp.a_2.u; the styles
     * are stored exactly as given.
     */
    public CustomTypographyV2(v_2 defaultFontFamily, g0_2 titleLarge, g0_2 titleMedium, g0_2 titleRegularBlack, g0_2 titleRegularBold, g0_2 titleRegular, g0_2 titleSmallBold, g0_2 titleSmall, g0_2 subtitleBold, g0_2 subtitleRegular, g0_2 bodyBold, g0_2 bodyRegular, g0_2 bodySmall, g0_2 buttonBold, g0_2 buttonRegular, g0_2 statusBold, g0_2 statusMedium, g0_2 statusRegular, g0_2 statusSmall, g0_2 statusSuperSmall, g0_2 listLabel, g0_2 tabBarLabel) {
        fp.a_2.u(defaultFontFamily, "defaultFontFamily");
        this.defaultFontFamily = defaultFontFamily;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleRegularBlack = titleRegularBlack;
        this.titleRegularBold = titleRegularBold;
        this.titleRegular = titleRegular;
        this.titleSmallBold = titleSmallBold;
        this.titleSmall = titleSmall;
        this.subtitleBold = subtitleBold;
        this.subtitleRegular = subtitleRegular;
        this.bodyBold = bodyBold;
        this.bodyRegular = bodyRegular;
        this.bodySmall = bodySmall;
        this.buttonBold = buttonBold;
        this.buttonRegular = buttonRegular;
        this.statusBold = statusBold;
        this.statusMedium = statusMedium;
        this.statusRegular = statusRegular;
        this.statusSmall = statusSmall;
        this.statusSuperSmall = statusSuperSmall;
        this.listLabel = listLabel;
        this.tabBarLabel = tabBarLabel;
    }

    /**
     * This is the only getter. The other fields are public and final, so callers read them
     * directly.
     */
    public final g0_2 getStatusSmall() {
        return statusSmall;
    }

    /**
     * The class is final, so instanceof accepts only CustomTypographyV2 and rejects null. The &&
     * chain stops at the first field that fp.a_2.k reports as different.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomTypographyV2)) {
            return false;
        }
        CustomTypographyV2 that = (CustomTypographyV2) other;
        return fp.a_2.k(this.defaultFontFamily, that.defaultFontFamily) && fp.a_2.k(this.titleLarge, that.titleLarge) && fp.a_2.k(this.titleMedium, that.titleMedium) && fp.a_2.k(this.titleRegularBlack, that.titleRegularBlack) && fp.a_2.k(this.titleRegularBold, that.titleRegularBold) && fp.a_2.k(this.titleRegular, that.titleRegular) && fp.a_2.k(this.titleSmallBold, that.titleSmallBold) && fp.a_2.k(this.titleSmall, that.titleSmall) && fp.a_2.k(this.subtitleBold, that.subtitleBold) && fp.a_2.k(this.subtitleRegular, that.subtitleRegular) && fp.a_2.k(this.bodyBold, that.bodyBold) && fp.a_2.k(this.bodyRegular, that.bodyRegular) && fp.a_2.k(this.bodySmall, that.bodySmall) && fp.a_2.k(this.buttonBold, that.buttonBold) && fp.a_2.k(this.buttonRegular, that.buttonRegular) && fp.a_2.k(this.statusBold, that.statusBold) && fp.a_2.k(this.statusMedium, that.statusMedium) && fp.a_2.k(this.statusRegular, that.statusRegular) && fp.a_2.k(this.statusSmall, that.statusSmall) && fp.a_2.k(this.statusSuperSmall, that.statusSuperSmall) && fp.a_2.k(this.listLabel, that.listLabel) && fp.a_2.k(this.tabBarLabel, that.tabBarLabel);
    }

    @Override
    public final int hashCode() {
        // The hash starts with the font family's hash times 31. Each style is then folded in by
        // g6_2.f, together with the running result and 31. A null defaultFontFamily throws
        // NullPointerException here.
        int result = this.defaultFontFamily.hashCode() * 31;
        result = g6_2.f(this.titleLarge, result, 31);
        result = g6_2.f(this.titleMedium, result, 31);
        result = g6_2.f(this.titleRegularBlack, result, 31);
        result = g6_2.f(this.titleRegularBold, result, 31);
        result = g6_2.f(this.titleRegular, result, 31);
        result = g6_2.f(this.titleSmallBold, result, 31);
        result = g6_2.f(this.titleSmall, result, 31);
        result = g6_2.f(this.subtitleBold, result, 31);
        result = g6_2.f(this.subtitleRegular, result, 31);
        result = g6_2.f(this.bodyBold, result, 31);
        result = g6_2.f(this.bodyRegular, result, 31);
        result = g6_2.f(this.bodySmall, result, 31);
        result = g6_2.f(this.buttonBold, result, 31);
        result = g6_2.f(this.buttonRegular, result, 31);
        result = g6_2.f(this.statusBold, result, 31);
        result = g6_2.f(this.statusMedium, result, 31);
        result = g6_2.f(this.statusRegular, result, 31);
        result = g6_2.f(this.statusSmall, result, 31);
        result = g6_2.f(this.statusSuperSmall, result, 31);
        result = g6_2.f(this.listLabel, result, 31);
        // The last field is added directly rather than passed to g6_2.f, so a null tabBarLabel
        // throws NullPointerException here.
        return this.tabBarLabel.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Fields are listed in declaration order as name=value and closed with ')'. String
        // concatenation prints any null field as "null" instead of throwing.
        return "CustomTypographyV2(defaultFontFamily=" + this.defaultFontFamily + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleRegularBlack=" + this.titleRegularBlack + ", titleRegularBold=" + this.titleRegularBold + ", titleRegular=" + this.titleRegular + ", titleSmallBold=" + this.titleSmallBold + ", titleSmall=" + this.titleSmall + ", subtitleBold=" + this.subtitleBold + ", subtitleRegular=" + this.subtitleRegular + ", bodyBold=" + this.bodyBold + ", bodyRegular=" + this.bodyRegular + ", bodySmall=" + this.bodySmall + ", buttonBold=" + this.buttonBold + ", buttonRegular=" + this.buttonRegular + ", statusBold=" + this.statusBold + ", statusMedium=" + this.statusMedium + ", statusRegular=" + this.statusRegular + ", statusSmall=" + this.statusSmall + ", statusSuperSmall=" + this.statusSuperSmall + ", listLabel=" + this.listLabel + ", tabBarLabel=" + this.tabBarLabel + ')';
    }
}
