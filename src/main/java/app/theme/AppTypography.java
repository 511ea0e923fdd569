package app.theme;

import b2.g0_2;

import com.galnotro.forumevents.R;

import ui.canvas.s_2;

import g2.d0_2;
import g2.q_2;
import g2.v_2;

import app.state.q3_2;

import vo.o_2;

/**
 * Fields initialize in textual order: akkuraFontFamily and fontFamilyProvider are set before the
 * static block assigns typography, so the block may read them, but nothing may read typography
 * earlier.
 */
public abstract class AppTypography {
    public static final CustomTypography typography;
    /**
     * Ten font resources, an upright and an italic file per weight. The third argument is 1 for
     * exactly the italic files and 0 otherwise. The regular file is the only entry with a null
     * weight.
     */
    public static final v_2 akkuraFontFamily = new v_2(o_2.A2(new q_2[]{
            nm.d_2.c(R.font.akkuratlltt_thin, d0_2.b, 0, 12),
            nm.d_2.c(R.font.akkuratlltt_thin_italic, d0_2.b, 1, 8),
            nm.d_2.c(R.font.akkuratlltt_light, d0_2.c, 0, 12),
            nm.d_2.c(R.font.akkuratlltt_light_italic, d0_2.c, 1, 8),
            nm.d_2.c(R.font.akkuratlltt_regular, null, 0, 14),
            nm.d_2.c(R.font.akkuratlltt_italic, d0_2.d, 1, 8),
            nm.d_2.c(R.font.akkuratlltt_bold, d0_2.g, 0, 12),
            nm.d_2.c(R.font.akkuratlltt_bold_italic, d0_2.g, 1, 8),
            nm.d_2.c(R.font.akkuratlltt_black, d0_2.h, 0, 12),
            nm.d_2.c(R.font.akkuratlltt_black_italic, d0_2.h, 1, 8)}));

    public static final q3_2 fontFamilyProvider = new q3_2(ProviderLambda.second);

    static {
        // Each style name records the size and line height passed to ze.e_2.z: regular27Line31
        // passes 27 and 31. Styles with no Line part pass 0L in the line slot, except semiBold22,
        // which passes ze.e_2.y(25.3); medium14Line20 likewise uses ze.e_2.y(20.3).
        d0_2 regular = d0_2.n;
        g0_2 regular32Line32 = new g0_2(0L, ze.e_2.z(32), regular, null, null, ze.e_2.z(0), ze.e_2.z(32), 16646009);
        g0_2 regular27Line31 = new g0_2(0L, ze.e_2.z(27), regular, null, null, ze.e_2.z(0), ze.e_2.z(31), 16646009);
        g0_2 regular22Line26 = new g0_2(0L, ze.e_2.z(22), regular, null, null, ze.e_2.z(0), ze.e_2.z(26), 16646009);
        d0_2 medium = d0_2.j;
        long unspecified = s_2.b;
        g0_2 medium24 = new g0_2(unspecified, ze.e_2.z(24), medium, null, null, 0L, 0L, 16777208);
        g0_2 regular19Line22 = new g0_2(unspecified, ze.e_2.z(19), regular, null, null, ze.e_2.z(0), ze.e_2.z(22), 16646008);
        g0_2 medium19Line22 = new g0_2(0L, ze.e_2.z(19), medium, null, null, ze.e_2.z(0), ze.e_2.z(22), 16646009);
        g0_2 regular16 = new g0_2(unspecified, ze.e_2.z(16), regular, null, null, ze.e_2.z(0), 0L, 16777080);
        d0_2 semiBold = d0_2.m;
        g0_2 semiBold16Line19 = new g0_2(unspecified, ze.e_2.z(16), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(19), 16646008);
        g0_2 medium16 = new g0_2(unspecified, ze.e_2.z(16), medium, null, null, ze.e_2.z(0), 0L, 16777080);
        g0_2 regular12 = new g0_2(0L, ze.e_2.z(12), regular, null, null, ze.e_2.z(0), 0L, 16777081);
        g0_2 semiBold15Line20 = new g0_2(0L, ze.e_2.z(15), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(20), 16646009);
        g0_2 medium12Line16 = new g0_2(0L, ze.e_2.z(12), medium, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        g0_2 semiBold9Line18 = new g0_2(0L, ze.e_2.z(9), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(18), 16646009);
        g0_2 semiBold8Line9 = new g0_2(0L, ze.e_2.z(8), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(9), 16646009);
        g0_2 regular8Line8 = new g0_2(0L, ze.e_2.z(8), regular, null, null, ze.e_2.z(0), ze.e_2.z(8), 16646009);
        g0_2 semiBold11Line11 = new g0_2(0L, ze.e_2.z(11), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(11), 16646009);
        g0_2 semiBold6Line7 = new g0_2(0L, ze.e_2.z(6), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(7), 16646009);
        g0_2 medium17Line22 = new g0_2(0L, ze.e_2.z(17), medium, null, null, ze.e_2.z(0), ze.e_2.z(22), 16646009);
        g0_2 medium13Line17 = new g0_2(0L, ze.e_2.z(13), medium, null, null, ze.e_2.z(0), ze.e_2.z(17), 16646009);
        g0_2 medium14Line21 = new g0_2(0L, ze.e_2.z(14), medium, null, null, ze.e_2.z(0), ze.e_2.z(21), 16646009);
        g0_2 semiBold14Line21 = new g0_2(0L, ze.e_2.z(14), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(21), 16646009);
        g0_2 medium14 = new g0_2(unspecified, ze.e_2.z(14), medium, null, null, 0L, 0L, 16777208);
        g0_2 semiBold13Line16 = new g0_2(0L, ze.e_2.z(13), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        // These three share identical arguments but are separate objects, each filling its own
        // CustomTypography slot.
        g0_2 semiBold13Line16Second = new g0_2(0L, ze.e_2.z(13), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        g0_2 semiBold13Line16Third = new g0_2(0L, ze.e_2.z(13), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        g0_2 semiBold11Line16 = new g0_2(0L, ze.e_2.z(11), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        g0_2 medium11Line16 = new g0_2(0L, ze.e_2.z(11), medium, null, null, ze.e_2.z(0), ze.e_2.z(16), 16646009);
        g0_2 medium16Line21 = new g0_2(0L, ze.e_2.z(16), medium, null, null, ze.e_2.z(0), ze.e_2.z(21), 16646009);
        g0_2 semiBold16Line21 = new g0_2(0L, ze.e_2.z(16), semiBold, null, null, ze.e_2.z(0), ze.e_2.z(21), 16646009);
        g0_2 semiBold22 = new g0_2(0L, ze.e_2.z(22), semiBold, null, null, ze.e_2.z(0), ze.e_2.y(25.3), 16646009);
        g0_2 medium14Line20 = new g0_2(0L, ze.e_2.z(14), medium, null, null, ze.e_2.z(0), ze.e_2.y(20.3), 16646009);
        // Arguments are positional and all g0_2, so their order must match CustomTypography's
        // parameters; swapping two styles still compiles.
        typography = new CustomTypography(regular32Line32, regular27Line31, regular22Line26, medium24, regular19Line22, medium19Line22, regular16, semiBold16Line19, medium16, regular12, semiBold15Line20, medium12Line16, semiBold9Line18, semiBold8Line9, regular8Line8, semiBold11Line11, semiBold6Line7, medium17Line22, medium13Line17, medium14Line21, semiBold14Line21, medium14, semiBold13Line16, semiBold13Line16Second, semiBold13Line16Third, semiBold11Line16, medium11Line16, medium16Line21, semiBold16Line21, semiBold22, medium14Line20);
    }
}
