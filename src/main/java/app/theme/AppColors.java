package app.theme;

import androidx.compose.ui.graphics.a_2;
import app.state.EventViewModel2;
import ui.canvas.ColorValue;

/**
 * Holds only static values and is abstract with no instance members, so it cannot be instantiated
 * directly and works as a namespace for colors.
 */
public abstract class AppColors {
    /**
     * The field initializers from White to Mustard run in textual order before the static block
     * below, so the block could read them. White, Paper, Milk, Bright and Chalk are built from the
     * same argument, so editing one leaves the others unchanged.
     */
    public static final long White = a_2.c(0xFFFFFFFFL);
    public static final long Ink = a_2.c(0xFF141414L);
    /**
     * Azure, Cobalt and Primary receive the same argument, and Periwinkle and PaleSky share
     * another, so a change to one name must be repeated by hand on its twins.
     */
    public static final long Azure = a_2.c(0xFF0065F2L);
    public static final long FrostTranslucent = a_2.c(0x80E6E4EBL);
    public static final long Graphite = a_2.c(0xFF5C5E63L);
    public static final long Jade = a_2.c(0xFF32987FL);
    public static final long Periwinkle = a_2.c(0xFFBFD8FCL);
    public static final long Silver = a_2.c(0xFFB9C1C6L);
    public static final long SilverMist = a_2.c(0xFFBAC1C7L);
    public static final long Mint = a_2.c(0xFF8AD9C5L);
    public static final long Peach = a_2.c(0xFFF4C4AAL);
    public static final long PaleSky = a_2.c(0xFFBFD8FCL);
    public static final long Blush = a_2.c(0xFFFCCBCBL);
    public static final long Cobalt = a_2.c(0xFF0065F2L);
    public static final long Charcoal = a_2.c(0xFF33363DL);
    public static final long Cinnamon = a_2.c(0xFF995D3BL);
    public static final long Tangerine = a_2.c(0xFFFF9B63L);
    /**
     * b takes an int rather than a long. Every int argument here has a high byte below 0x80, so
     * each literal is positive without an L suffix. Dusk repeats this exact argument.
     */
    public static final long SlateShade = a_2.b(0x3B4F614C);
    public static final long Sapphire = a_2.c(0xFF0064F1L);
    public static final long OliveShade = a_2.b(0x3B4F612E);
    public static final long Brick = a_2.c(0xFF944040L);
    public static final long Coral = a_2.c(0xFFF76A6AL);
    public static final long Snow = a_2.c(0xFFF8F9F9L);
    public static final long Pewter = a_2.c(0xFF84919CL);
    public static final long Frost = a_2.c(0xFFE6E4EBL);
    public static final long Stone = a_2.c(0xFF63656CL);
    public static final long Paper = a_2.c(0xFFFFFFFFL);
    public static final long Dusk = a_2.b(0x3B4F614C);
    /**
     * Platinum and Smoke share one argument; Snow and Porcelain differ only in the low bytes.
     */
    public static final long Platinum = a_2.c(0xFFEBEBEBL);
    public static final long Smoke = a_2.c(0xFFEBEBEBL);
    public static final long Ice = a_2.c(0xFFF1F7FDL);
    public static final long Milk = a_2.c(0xFFFFFFFFL);
    public static final long Butter = a_2.c(0xFFFFFF80L);
    public static final long Cream = a_2.c(0xFFFFFFE6L);
    public static final long Lemon = a_2.c(0xFFFFFFB2L);
    public static final long Bright = a_2.c(0xFFFFFFFFL);
    public static final long Mustard = a_2.c(0xFFF7DB5EL);
    /**
     * Emerald through Black are blank finals, so the static block must assign each exactly once or
     * compilation fails.
     */
    public static final long Emerald;
    public static final long Amber;
    public static final EventViewModel2 Shapes;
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
        a_2.c(0xFF9BF494L);
        a_2.c(0xFFFFE39BL);
        a_2.c(0xFFFF7B7BL);
        a_2.c(0xFF808080L);
        a_2.c(0xFFFF2156L);
        a_2.c(0xFFEEF5FFL);
        // triggers ColorValue's class initialization
        int initToken = ColorValue.initToken;
        a_2.c(0xFFD9B3FFL);
        a_2.c(0xFFF8E076L);
        a_2.c(0xFF8AD9C5L);
        a_2.c(0xFFBFD8FCL);
        Emerald = a_2.c(0xFF45C76CL);
        Amber = a_2.c(0xFFFCC028L);
        a_2.c(0xFFF3F2F5L);
        a_2.c(0xFFFAFAFBL);
        a_2.c(0xFFA1A1A1L);
        Shapes = new EventViewModel2(ProviderLambda.first);

        /*
        colorScheme
         */
        ColorThemeSet themeSet = DefaultColorThemes.defaultColorThemeSet;
        // UiColor's arguments are positional, so this list must follow its parameter order, and
        // the trailing comments name each slot. Blue01 and Blue02 both receive themeSet.blue. Each
        // alt slot applies a fixed alpha to its base color, for example text01alt is mainText at
        // 0.6, erroralt is red at 0.15 and whitealt is white at 0.2.
        DarkScheme = new UiColor(
                themeSet.mainBackground, // bg
                themeSet.secondaryBackground, // surface
                themeSet.tertiaryBackground, // surfacealt

                themeSet.mainText, // text01
                ColorValue.withAlpha(themeSet.mainText, 0.6f), // text01alt
                themeSet.secondaryText, // text02
                themeSet.tertiaryText, // text03
                themeSet.quaternaryText, // text04
                themeSet.placeholderText, // text05
                themeSet.standaloneText, // text06
                ColorValue.withAlpha(themeSet.standaloneText, 0.2f), // text06alt
                themeSet.whiteMainText, // text07
                themeSet.whiteSecondaryText, // text08
                themeSet.whiteTertiaryText, // text09
                themeSet.whiteQuaternaryText, // text10

                themeSet.linkText, // text11
                themeSet.redText, // text12
                themeSet.orangeText, // text13

                themeSet.separator, // separator1
                ColorValue.withAlpha(themeSet.separator, .5f), // separator1alt
                themeSet.border, // border1

                themeSet.primary, // primary
                ColorValue.withAlpha(themeSet.primary, 0.75f), // primaryalt
                themeSet.lightPrimary, //primary01
                themeSet.veryLightPrimary, //primary02
                themeSet.lightGraySurface, //primary03
                themeSet.veryLightGraySurface, //primary04
                //Error
                themeSet.red, // error
                ColorValue.withAlpha(themeSet.red, .15f),//erroralt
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
                ColorValue.withAlpha(themeSet.white, .2f), //whitealt
                themeSet.black// black
        );
        Primary = a_2.c(0xFF0065F2L);
        a_2.c(0xC00065F2L);
        PrimaryHalf = a_2.c(0x800065F2L);
        a_2.b(0x400065F2);
        PrimaryFaint = a_2.b(0x0D0065F2);
        a_2.c(0xFF32987FL);
        a_2.c(0xFF8AD9C5L);
        a_2.b(0x1A32987F);
        a_2.c(0xFF944040L);
        Danger = a_2.c(0xFFF76A6AL);
        a_2.c(0xFFFCCBCBL);
        a_2.b(0x26E05184);
        a_2.b(0x26E46369);
        a_2.c(0xFF995D3BL);
        a_2.c(0xFFFF9B63L);
        a_2.c(0xFFF4C4AAL);
        a_2.b(0x1AFF9B63);
        a_2.c(0xFFF8E076L);
        a_2.b(0x1AF8E076);
        Porcelain = a_2.c(0xFFF9FAFAL);
        Chalk = a_2.c(0xFFFFFFFFL);
        Glass = a_2.b(0x33FFFFFF);
        a_2.c(0xAAFFFFFFL);
        Haze = a_2.c(0x80E6E5EBL);
        Fog = a_2.c(0xFFE6E5EBL);
        Onyx = a_2.c(0xFF33363DL);
        a_2.c(0xCC33363DL);
        Linen = a_2.c(0xFFEBEBECL);
        Ash = a_2.c(0xFF63656CL);
        AshShade = a_2.b(0x3363656C);
        Steel = a_2.c(0xFF84919CL);
        a_2.b(0x3384919C);
        Soot = a_2.c(0xFF141414L);
        a_2.b(0x66141414);
        Black = a_2.c(0xFF000000L);
        a_2.c(0xFFBAC1C7L);
        a_2.c(0xFF80B2F9L);
        a_2.c(0xFF877EF2L);
        a_2.c(0xFF9747FFL);
        a_2.c(0xFFE6A23AL);
        a_2.c(0xFF52B46FL);
        a_2.c(0xFF29B4ACL);
        a_2.c(0xFFCF685EL);
        a_2.c(0xFF8295B0L);
        a_2.c(0xFFF2F7FEL);
    }
}
