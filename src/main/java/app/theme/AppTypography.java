/*
 * Builds the app's text styling once, when the class loads: a font family of ten Akkura font
 * resources, a composition local created from ProviderLambda.typography, and a CustomTypography
 * holding 31 TextStyles made in the static block. Each style comes from ComposeCalls.textStyle
 * with a colour slot, an sp size, a FontWeight, two null slots, a sixth slot given getSp(0) or 0L,
 * a line slot and a final int. The static block builds the styles in the same order as the
 * constructor call at its end, which takes them positionally.
 */
package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.ComposeCalls;

import com.galnotro.forumevents.R;

import java.util.Arrays;

/**
 * Fields initialize in textual order: akkuraFontFamily and typographyProvider are set before the
 * static block assigns typography, so the block may read them, but nothing may read typography
 * earlier.
 */
public abstract class AppTypography {
    /**
     * Has no initializer, so the static block's single assignment is its only value; the compiler
     * rejects a second assignment or a path through the block that skips it.
     */
    public static final CustomTypography typography;
    /**
     * Five weights, each with an upright and an italic file; italic entries pass 1 in the third
     * argument and upright ones 0. The regular file passes null for its weight where its italic
     * partner passes getNormal(), and its fourth argument is 14 rather than the 12 of the other
     * upright entries.
     */
    public static final FontListFontFamily akkuraFontFamily = new FontListFontFamily(Arrays.asList(new Font[]{
            ComposeCalls.font(R.font.akkuratlltt_thin, FontWeight.Companion.getThin(), 0, 12),
            ComposeCalls.font(R.font.akkuratlltt_thin_italic, FontWeight.Companion.getThin(), 1, 8),
            ComposeCalls.font(R.font.akkuratlltt_light, FontWeight.Companion.getLight(), 0, 12),
            ComposeCalls.font(R.font.akkuratlltt_light_italic, FontWeight.Companion.getLight(), 1, 8),
            ComposeCalls.font(R.font.akkuratlltt_regular, null, 0, 14),
            ComposeCalls.font(R.font.akkuratlltt_italic, FontWeight.Companion.getNormal(), 1, 8),
            ComposeCalls.font(R.font.akkuratlltt_bold, FontWeight.Companion.getBold(), 0, 12),
            ComposeCalls.font(R.font.akkuratlltt_bold_italic, FontWeight.Companion.getBold(), 1, 8),
            ComposeCalls.font(R.font.akkuratlltt_black, FontWeight.Companion.getBlack(), 0, 12),
            ComposeCalls.font(R.font.akkuratlltt_black_italic, FontWeight.Companion.getBlack(), 1, 8)}));

    /**
     * Only the local itself is made here; the value it yields when no provider supplies one comes
     * from ProviderLambda.typography, which this class does not define.
     */
    public static final StaticProvidableCompositionLocal typographyProvider = new StaticProvidableCompositionLocal(ProviderLambda.typography);

    static {
        // Each style name records the size and line height passed to TextUnitKt.getSp: regular27Line31
        // passes 27 and 31. Styles with no Line part pass 0L in the line slot, except semiBold22,
        // which passes TextUnitKt.getSp(25.3); medium14Line20 likewise uses TextUnitKt.getSp(20.3).
        FontWeight regular = FontWeight.Companion.getNormal();
        // Most styles pass 0L in the first slot; medium24, regular19Line22, regular16,
        // semiBold16Line19, medium16 and medium14 pass the unspecified colour read below instead.
        TextStyle regular32Line32 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(32), regular, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(32), 16646009);
        TextStyle regular27Line31 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(27), regular, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(31), 16646009);
        TextStyle regular22Line26 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(22), regular, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(26), 16646009);
        FontWeight medium = FontWeight.Companion.getMedium();
        // Read once and reused by the six styles that take it in the first slot.
        long unspecified = ComposeCalls.unspecifiedColor();
        // Passes 0L in both the sixth and the line slot, where other styles with no Line part,
        // such as regular16 and regular12, pass getSp(0) in the sixth; medium14 below matches this
        // one and also ends in 16777208.
        TextStyle medium24 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(24), medium, null, null, 0L, 0L, 16777208);
        // Compared with medium19Line22 on the next line, this style passes unspecified first and
        // 16646008 last instead of 0L and 16646009; the same one-step gap in the last argument
        // separates regular16 (16777080, unspecified) from regular12 (16777081, 0L).
        TextStyle regular19Line22 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(19), regular, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(22), 16646008);
        TextStyle medium19Line22 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(19), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(22), 16646009);
        TextStyle regular16 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(16), regular, null, null, TextUnitKt.getSp(0), 0L, 16777080);
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        TextStyle semiBold16Line19 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(16), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(19), 16646008);
        TextStyle medium16 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(16), medium, null, null, TextUnitKt.getSp(0), 0L, 16777080);
        TextStyle regular12 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(12), regular, null, null, TextUnitKt.getSp(0), 0L, 16777081);
        TextStyle semiBold15Line20 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(15), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(20), 16646009);
        TextStyle medium12Line16 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(12), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        TextStyle semiBold9Line18 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(9), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(18), 16646009);
        TextStyle semiBold8Line9 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(8), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(9), 16646009);
        TextStyle regular8Line8 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(8), regular, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(8), 16646009);
        TextStyle semiBold11Line11 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(11), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(11), 16646009);
        TextStyle semiBold6Line7 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(6), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(7), 16646009);
        TextStyle medium17Line22 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(17), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(22), 16646009);
        TextStyle medium13Line17 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(17), 16646009);
        TextStyle medium14Line21 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(21), 16646009);
        TextStyle semiBold14Line21 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(21), 16646009);
        TextStyle medium14 = ComposeCalls.textStyle(unspecified, TextUnitKt.getSp(14), medium, null, null, 0L, 0L, 16777208);
        TextStyle semiBold13Line16 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        // This and the next style take exactly the same arguments as semiBold13Line16; they differ
        // only in which CustomTypography parameter receives them, so a change meant for all three
        // must be made on all three lines.
        TextStyle semiBold13Line16Second = ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        TextStyle semiBold13Line16Third = ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        TextStyle semiBold11Line16 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(11), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        TextStyle medium11Line16 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(11), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(16), 16646009);
        TextStyle medium16Line21 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(16), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(21), 16646009);
        TextStyle semiBold16Line21 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(16), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(21), 16646009);
        TextStyle semiBold22 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(22), semiBold, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(25.3), 16646009);
        TextStyle medium14Line20 = ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), medium, null, null, TextUnitKt.getSp(0), TextUnitKt.getSp(20.3), 16646009);
        // Arguments are positional and all TextStyle, so their order must match CustomTypography's
        // parameters; swapping two styles still compiles.
        typography = new CustomTypography(regular32Line32, regular27Line31, regular22Line26, medium24, regular19Line22, medium19Line22, regular16, semiBold16Line19, medium16, regular12, semiBold15Line20, medium12Line16, semiBold9Line18, semiBold8Line9, regular8Line8, semiBold11Line11, semiBold6Line7, medium17Line22, medium13Line17, medium14Line21, semiBold14Line21, medium14, semiBold13Line16, semiBold13Line16Second, semiBold13Line16Third, semiBold11Line16, medium11Line16, medium16Line21, semiBold16Line21, semiBold22, medium14Line20);
    }
}
