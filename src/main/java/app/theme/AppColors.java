/*
 * Defines the app's color constants as packed Compose color values built through ColorKt.Color,
 * along with a dark UiColor scheme and a composition local that supplies a color scheme. The
 * fields with inline initializers are set first, in textual order. The static block then runs once
 * on the first use of the class and assigns the blank finals declared after Mustard. DarkScheme is
 * built from the slots of DefaultColorThemes.defaultColorThemeSet, and several of its entries are
 * alpha-scaled copies made with ComposeCalls.colorWithAlpha. Touching any field here runs that
 * whole block, which includes building DarkScheme.
 */
package app.theme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.ComposeCalls;

/**
 * The class is abstract and has only static members, so it is read through the class name and
 * never instantiated as written.
 */
public abstract class AppColors {
    /**
     * White, Paper, Milk and Bright pass the same argument, so they are equal values; changing one
     * does not change the others.
     */
    public static final long White = ColorKt.Color(0xFFFFFFFFL);
    public static final long Ink = ColorKt.Color(0xFF141414L);
    /**
     * Azure and Cobalt share one argument. Sapphire, further down, is a separate value and not an
     * alias of these two.
     */
    public static final long Azure = ColorKt.Color(0xFF0065F2L);
    /**
     * The top byte of an ARGB long is alpha. 0x80 is 128 of 255, about half opacity, over the same
     * RGB that Frost uses fully opaque.
     */
    public static final long FrostTranslucent = ColorKt.Color(0x80E6E4EBL);
    public static final long Graphite = ColorKt.Color(0xFF5C5E63L);
    public static final long Jade = ColorKt.Color(0xFF32987FL);
    /**
     * Periwinkle and PaleSky are built from the same argument.
     */
    public static final long Periwinkle = ColorKt.Color(0xFFBFD8FCL);
    public static final long Silver = ColorKt.Color(0xFFB9C1C6L);
    public static final long SilverMist = ColorKt.Color(0xFFBAC1C7L);
    public static final long Mint = ColorKt.Color(0xFF8AD9C5L);
    public static final long Peach = ColorKt.Color(0xFFF4C4AAL);
    public static final long PaleSky = ColorKt.Color(0xFFBFD8FCL);
    public static final long Blush = ColorKt.Color(0xFFFCCBCBL);
    public static final long Cobalt = ColorKt.Color(0xFF0065F2L);
    public static final long Charcoal = ColorKt.Color(0xFF33363DL);
    public static final long Cinnamon = ColorKt.Color(0xFF995D3BL);
    public static final long Tangerine = ColorKt.Color(0xFFFF9B63L);
    /**
     * Color(int) takes an int rather than a long. Every int argument here has a high byte below 0x80, so
     * each literal is positive without an L suffix. Dusk repeats this exact argument.
     */
    public static final long SlateShade = ColorKt.Color(0x3B4F614C);
    public static final long Sapphire = ColorKt.Color(0xFF0064F1L);
    public static final long OliveShade = ColorKt.Color(0x3B4F612E);
    public static final long Brick = ColorKt.Color(0xFF944040L);
    public static final long Coral = ColorKt.Color(0xFFF76A6AL);
    public static final long Snow = ColorKt.Color(0xFFF8F9F9L);
    public static final long Pewter = ColorKt.Color(0xFF84919CL);
    public static final long Frost = ColorKt.Color(0xFFE6E4EBL);
    public static final long Stone = ColorKt.Color(0xFF63656CL);
    public static final long Paper = ColorKt.Color(0xFFFFFFFFL);
    public static final long Dusk = ColorKt.Color(0x3B4F614C);
    /**
     * Platinum and Smoke are built from the same argument.
     */
    public static final long Platinum = ColorKt.Color(0xFFEBEBEBL);
    public static final long Smoke = ColorKt.Color(0xFFEBEBEBL);
    public static final long Ice = ColorKt.Color(0xFFF1F7FDL);
    public static final long Milk = ColorKt.Color(0xFFFFFFFFL);
    public static final long Butter = ColorKt.Color(0xFFFFFF80L);
    public static final long Cream = ColorKt.Color(0xFFFFFFE6L);
    public static final long Lemon = ColorKt.Color(0xFFFFFFB2L);
    public static final long Bright = ColorKt.Color(0xFFFFFFFFL);
    public static final long Mustard = ColorKt.Color(0xFFF7DB5EL);
    /**
     * These are blank finals, so the compiler requires each to be assigned exactly once in the
     * static block below. Removing an assignment or adding a second one stops compilation.
     */
    public static final long Emerald;
    public static final long Amber;
    public static final StaticProvidableCompositionLocal colorSchemeProvider;
    public static final UiColor DarkScheme;
    public static final long Primary;
    public static final long PrimaryHalf;
    public static final long PrimaryFaint;
    public static final long Danger;
    public static final long Porcelain;
    public static final long Chalk;
    public static final long Glass;
    public static final long Haze;
    public static final long Fog;
    public static final long Onyx;
    public static final long Linen;
    public static final long Ash;
    public static final long AshShade;
    public static final long Steel;
    public static final long Soot;
    public static final long Black;

    static {
        // Java runs this block after the field initializers above and only once per class load, so
        // every value declared earlier is already set here.
        ColorKt.Color(0xFF9BF494L);
        ColorKt.Color(0xFFFFE39BL);
        ColorKt.Color(0xFFFF7B7BL);
        ColorKt.Color(0xFF808080L);
        ColorKt.Color(0xFFFF2156L);
        ColorKt.Color(0xFFEEF5FFL);
        // triggers Color's class initialization
        Object initToken = Color.Companion;
        ColorKt.Color(0xFFD9B3FFL);
        ColorKt.Color(0xFFF8E076L);
        ColorKt.Color(0xFF8AD9C5L);
        ColorKt.Color(0xFFBFD8FCL);
        // Emerald and Amber are the only blank finals assigned before colorSchemeProvider. Any
        // order works within the block, as long as each is assigned once.
        Emerald = ColorKt.Color(0xFF45C76CL);
        Amber = ColorKt.Color(0xFFFCC028L);
        ColorKt.Color(0xFFF3F2F5L);
        ColorKt.Color(0xFFFAFAFBL);
        ColorKt.Color(0xFFA1A1A1L);
        // A static composition local does not track which composables read it, so providing a new
        // value recomposes everything under the provider. The factory passed here supplies the
        // value used when no provider is present.
        colorSchemeProvider = new StaticProvidableCompositionLocal(ProviderLambda.darkColorScheme);

        /*
        colorScheme
         */
        DefaultColorThemeSet themeSet = DefaultColorThemes.defaultColorThemeSet;
        // The arguments are positional, and the trailing notes name the slot each one fills, so
        // moving a line shifts every later color into the wrong slot. Each alt entry is its base
        // color at a fixed alpha; for example, text01alt is mainText at 0.6 and separator1alt is
        // separator at 0.5. Blue01 and Blue02 both receive themeSet.blue.
        DarkScheme = new UiColor(
                themeSet.mainBackground, // bg
                themeSet.secondaryBackground, // surface
                themeSet.tertiaryBackground, // surfacealt

                themeSet.mainText, // text01
                ComposeCalls.colorWithAlpha(themeSet.mainText, 0.6f), // text01alt
                themeSet.secondaryText, // text02
                themeSet.tertiaryText, // text03
                themeSet.quaternaryText, // text04
                themeSet.placeholderText, // text05
                themeSet.standaloneText, // text06
                ComposeCalls.colorWithAlpha(themeSet.standaloneText, 0.2f), // text06alt
                themeSet.whiteMainText, // text07
                themeSet.whiteSecondaryText, // text08
                themeSet.whiteTertiaryText, // text09
                themeSet.whiteQuaternaryText, // text10

                themeSet.linkText, // text11
                themeSet.redText, // text12
                themeSet.orangeText, // text13

                themeSet.separator, // separator1
                ComposeCalls.colorWithAlpha(themeSet.separator, .5f), // separator1alt
                themeSet.border, // border1

                themeSet.primary, // primary
                ComposeCalls.colorWithAlpha(themeSet.primary, 0.75f), // primaryalt
                themeSet.lightPrimary, //primary01
                themeSet.veryLightPrimary, //primary02
                themeSet.lightGraySurface, //primary03
                themeSet.veryLightGraySurface, //primary04
                //Error
                themeSet.red, // error
                ComposeCalls.colorWithAlpha(themeSet.red, .15f),//erroralt
                themeSet.lightRed,//error01

                themeSet.green, //green
                themeSet.lightGreen, //green1
                themeSet.yellow,//yellow

                themeSet.blue,//Blue01
                themeSet.blue,//Blue02
                themeSet.orange,//Orange01
                themeSet.lightOrange,//Orange01alt

                themeSet.gray,//gray01
                themeSet.lightGray, //gray01alt
                themeSet.veryLightGray, //gray01alt2
                //white
                themeSet.white, // white
                ComposeCalls.colorWithAlpha(themeSet.white, .2f), //whitealt
                themeSet.black// black
        );
        // Primary, PrimaryHalf and PrimaryFaint share RGB 0065F2 and differ only in alpha: FF is
        // opaque, 0x80 is 128 of 255 (about 50%), and 0x0D is 13 of 255 (about 5%).
        Primary = ColorKt.Color(0xFF0065F2L);
        ColorKt.Color(0xC00065F2L);
        PrimaryHalf = ColorKt.Color(0x800065F2L);
        ColorKt.Color(0x400065F2);
        PrimaryFaint = ColorKt.Color(0x0D0065F2);
        ColorKt.Color(0xFF32987FL);
        ColorKt.Color(0xFF8AD9C5L);
        ColorKt.Color(0x1A32987F);
        ColorKt.Color(0xFF944040L);
        // Danger uses the same argument as Coral above.
        Danger = ColorKt.Color(0xFFF76A6AL);
        ColorKt.Color(0xFFFCCBCBL);
        ColorKt.Color(0x26E05184);
        ColorKt.Color(0x26E46369);
        ColorKt.Color(0xFF995D3BL);
        ColorKt.Color(0xFFFF9B63L);
        ColorKt.Color(0xFFF4C4AAL);
        ColorKt.Color(0x1AFF9B63);
        ColorKt.Color(0xFFF8E076L);
        ColorKt.Color(0x1AF8E076);
        Porcelain = ColorKt.Color(0xFFF9FAFAL);
        Chalk = ColorKt.Color(0xFFFFFFFFL);
        // Glass is white at alpha 0x33, which is 51 of 255 or 20%. AshShade applies that same
        // alpha to Ash's RGB.
        Glass = ColorKt.Color(0x33FFFFFF);
        ColorKt.Color(0xAAFFFFFFL);
        // Haze is Fog's RGB at alpha 0x80, about half opacity.
        Haze = ColorKt.Color(0x80E6E5EBL);
        Fog = ColorKt.Color(0xFFE6E5EBL);
        // Onyx matches Charcoal, Ash matches Stone, Steel matches Pewter and Soot matches Ink.
        // Each pair is built from the same argument.
        Onyx = ColorKt.Color(0xFF33363DL);
        ColorKt.Color(0xCC33363DL);
        Linen = ColorKt.Color(0xFFEBEBECL);
        Ash = ColorKt.Color(0xFF63656CL);
        AshShade = ColorKt.Color(0x3363656C);
        Steel = ColorKt.Color(0xFF84919CL);
        ColorKt.Color(0x3384919C);
        Soot = ColorKt.Color(0xFF141414L);
        ColorKt.Color(0x66141414);
        // Black is opaque with all three color channels at zero.
        Black = ColorKt.Color(0xFF000000L);
        ColorKt.Color(0xFFBAC1C7L);
        ColorKt.Color(0xFF80B2F9L);
        ColorKt.Color(0xFF877EF2L);
        ColorKt.Color(0xFF9747FFL);
        ColorKt.Color(0xFFE6A23AL);
        ColorKt.Color(0xFF52B46FL);
        ColorKt.Color(0xFF29B4ACL);
        ColorKt.Color(0xFFCF685EL);
        ColorKt.Color(0xFF8295B0L);
        ColorKt.Color(0xFFF2F7FEL);
    }
}
