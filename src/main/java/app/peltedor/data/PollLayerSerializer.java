/*
 * Converts PollLayer objects to and from an encoded form, element by element, through one shared
 * INSTANCE and one static descriptor of 27 named elements. The element order is the contract that
 * ties the code together: b() lists one child serializer per index, deserialize maps each decoded
 * index to a local and a bit, and serialize writes the fields under the same indices. Reading
 * collects the values plus a bitmask of the indices that appeared and passes both to the PollLayer
 * constructor. Writing always emits the first six elements and emits the rest only when
 * encodeDefaults is on or a value differs from its default.
 */
package app.peltedor.data;

import android.graphics.Color;

import peltedor.serializers.ColorPreset;
import kotlinx.serialization.UnknownFieldException;

public final class PollLayerSerializer implements eq.w_2 {

    /**
     * The single instance is created in the static block before the descriptor, because the
     * descriptor is built with a reference to it.
     */
    public static final PollLayerSerializer INSTANCE;
    public static final eq.o0_2 descriptor;

    static {
        PollLayerSerializer serializer = new PollLayerSerializer();
        INSTANCE = serializer;
        // 27 must equal the number of names registered below and the length of the array from b().
        // Each name takes the next index from 0, so l_o_vote_count is 0 and defaultSecondaryColor
        // is 26. Inserting or reordering a name shifts every later index in b(), deserialize and
        // serialize.
        eq.o0_2 pollDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorPollLayer", serializer, 27);
        // The six names passed false are exactly the elements serialize writes without a check.
        // The 21 names passed true are written only conditionally.
        pollDescriptor.k("l_o_vote_count", false);
        pollDescriptor.k("r_o_vote_count", false);
        pollDescriptor.k("l_o_text", false);
        pollDescriptor.k("r_o_text", false);
        pollDescriptor.k("p_text", false);
        pollDescriptor.k("o_h", false);
        pollDescriptor.k("theme", true);
        pollDescriptor.k("scale", true);
        pollDescriptor.k("has_title", true);
        pollDescriptor.k("primary_color", true);
        pollDescriptor.k("secondary_color", true);
        pollDescriptor.k("p_border_color", true);
        pollDescriptor.k("p_middle_color", true);
        pollDescriptor.k("p_text_color", true);
        pollDescriptor.k("p_text_shadow_color", true);
        pollDescriptor.k("l_o_text_color", true);
        pollDescriptor.k("r_o_text_color", true);
        pollDescriptor.k("o_percentage_color", true);
        pollDescriptor.k("o_button_color", true);
        pollDescriptor.k("is_bold", true);
        pollDescriptor.k("is_italic", true);
        pollDescriptor.k("p_option_is_bold", true);
        pollDescriptor.k("p_option_is_italic", true);
        pollDescriptor.k("is_result", true);
        pollDescriptor.k("custom_payload", true);
        pollDescriptor.k("defaultPrimaryColor", true);
        pollDescriptor.k("defaultSecondaryColor", true);
        descriptor = pollDescriptor;
    }

    @Override
    public final bq.c_2[] b() {
        eq.b0_2 intSerializer = eq.b0_2.a;
        eq.z0_2 stringSerializer = eq.z0_2.a;
        return new bq.c_2[]{intSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, eq.v_2.a, nh.c1_2.F(stringSerializer), intSerializer, eq.f_2.a, nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), eq.f_2.a, eq.f_2.a, eq.f_2.a, eq.f_2.a, eq.f_2.a, nh.c1_2.F(stringSerializer), ColorWrapper.COLOR_SERIALIZER, ColorWrapper.COLOR_SERIALIZER};
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 desc = descriptor;
        // Only index -1 clears this flag; the only other way out of the loop is an exception.
        byte readMore = 1;
        dq.b_2 input = decoder.z(desc);
        input.v();
        // For example, input holding only elements 0, 1 and 7 yields 1 | 2 | 128 = 131.
        int seenMask = 0;
        int leftOptionVoteCount = 0;
        int rightOptionVoteCount = 0;
        String leftOptionText = null;
        String rightOptionText = null;
        String pollText = null;
        float optionsButtonHeight = 0.0F;
        // Object elements are kept as Object and cast back in the constructor call at the end.
        // Each read passes the previous value as its last argument.
        Object theme = null;
        int scale = 0;
        Object primaryColor = null;
        boolean hasTitle = false;
        Object secondaryColor = null;
        Object pollBorderColor = null;
        Object pollMiddleColor = null;
        Object pollTextColor = null;
        Object pollTextShadowColor = null;
        Object leftOptionTextColor = null;
        Object rightOptionTextColor = null;
        Object optionPercentageColor = null;
        Object optionsButtonColor = null;
        boolean isBold = false;
        boolean isItalic = false;
        boolean optionIsBold = false;
        boolean optionIsItalic = false;
        boolean isResult = false;
        Object customPayload = null;
        Object defaultTextColor = null;
        Object defaultSecondaryColor = null;

        while (readMore != 0) {
            int index = input.b(desc);
            int mask;
            switch (index) {
                case -1:
                    readMore = 0;
                    // Index -1 leaves through continue, which skips the mask update below because
                    // no element was read.
                    continue;
                case 0:
                    leftOptionVoteCount = input.w(desc, 0);
                    // Each mask is 1 shifted left by the case index, so index 5 gives 32 and index
                    // 18 gives 262144.
                    mask = 1;
                    break;
                case 1:
                    rightOptionVoteCount = input.w(desc, 1);
                    mask = 2;
                    break;
                case 2:
                    leftOptionText = input.c(desc, 2);
                    mask = 4;
                    break;
                case 3:
                    rightOptionText = input.c(desc, 3);
                    mask = 8;
                    break;
                case 4:
                    pollText = input.c(desc, 4);
                    mask = 16;
                    break;
                case 5:
                    optionsButtonHeight = input.u(desc, 5);
                    mask = 32;
                    break;
                case 6:
                    theme = input.B(desc, 6, eq.z0_2.a, theme);
                    mask = 64;
                    break;
                case 7:
                    scale = input.w(desc, 7);
                    mask = 128;
                    break;
                case 8:
                    hasTitle = input.o(desc, 8);
                    mask = 256;
                    break;
                case 9:
                    primaryColor = input.B(desc, 9, ColorWrapper.COLOR_SERIALIZER, primaryColor);
                    mask = 512;
                    break;
                case 10:
                    secondaryColor = input.B(desc, 10, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
                    mask = 1024;
                    break;
                case 11:
                    pollBorderColor = input.B(desc, 11, ColorWrapper.COLOR_SERIALIZER, pollBorderColor);
                    mask = 2048;
                    break;
                case 12:
                    pollMiddleColor = input.B(desc, 12, ColorWrapper.COLOR_SERIALIZER, pollMiddleColor);
                    mask = 4096;
                    break;
                case 13:
                    pollTextColor = input.B(desc, 13, ColorWrapper.COLOR_SERIALIZER, pollTextColor);
                    mask = 8192;
                    break;
                case 14:
                    pollTextShadowColor = input.B(desc, 14, ColorWrapper.COLOR_SERIALIZER, pollTextShadowColor);
                    mask = 16384;
                    break;
                case 15:
                    leftOptionTextColor = input.B(desc, 15, ColorWrapper.COLOR_SERIALIZER, leftOptionTextColor);
                    mask = 32768;
                    break;
                case 16:
                    rightOptionTextColor = input.B(desc, 16, ColorWrapper.COLOR_SERIALIZER, rightOptionTextColor);
                    mask = 65536;
                    break;
                case 17:
                    optionPercentageColor = input.B(desc, 17, ColorWrapper.COLOR_SERIALIZER, optionPercentageColor);
                    mask = 131072;
                    break;
                case 18:
                    optionsButtonColor = input.B(desc, 18, ColorWrapper.COLOR_SERIALIZER, optionsButtonColor);
                    mask = 262144;
                    break;
                case 19:
                    isBold = input.o(desc, 19);
                    mask = 524288;
                    break;
                case 20:
                    isItalic = input.o(desc, 20);
                    mask = 1048576;
                    break;
                case 21:
                    optionIsBold = input.o(desc, 21);
                    mask = 2097152;
                    break;
                case 22:
                    optionIsItalic = input.o(desc, 22);
                    mask = 4194304;
                    break;
                case 23:
                    isResult = input.o(desc, 23);
                    mask = 8388608;
                    break;
                case 24:
                    customPayload = input.B(desc, 24, eq.z0_2.a, customPayload);
                    mask = 16777216;
                    break;
                case 25:
                    // Elements 25 and 26 are read with input.h instead of the input.B used for the
                    // other object elements. This pairs with their unwrapped serializers in b().
                    defaultTextColor = input.h(desc, 25, ColorWrapper.COLOR_SERIALIZER, defaultTextColor);
                    mask = 33554432;
                    break;
                case 26:
                    defaultSecondaryColor = input.h(desc, 26, ColorWrapper.COLOR_SERIALIZER, defaultSecondaryColor);
                    // This case sets its own bit (1 << 26) and continues, skipping the shared
                    // update at the bottom; the resulting mask is the same as with the other
                    // cases.
                    seenMask |= 67108864;
                    continue;
                default:
                    // Any index other than -1 and 0 to 26 ends decoding with
                    // UnknownFieldException, so no partial PollLayer is built.
                    throw new UnknownFieldException(index);
            }

            seenMask |= mask;
        }

        input.g(desc);
        // The arguments follow descriptor order, with seenMask first, and the Object locals are
        // cast back to String or ColorWrapper here.
        return new PollLayer(seenMask, leftOptionVoteCount, rightOptionVoteCount, leftOptionText, rightOptionText, pollText, optionsButtonHeight, (String) theme, scale, hasTitle, (ColorWrapper) primaryColor, (ColorWrapper) secondaryColor, (ColorWrapper) pollBorderColor, (ColorWrapper) pollMiddleColor, (ColorWrapper) pollTextColor, (ColorWrapper) pollTextShadowColor, (ColorWrapper) leftOptionTextColor, (ColorWrapper) rightOptionTextColor, (ColorWrapper) optionPercentageColor, (ColorWrapper) optionsButtonColor, isBold, isItalic, optionIsBold, optionIsItalic, isResult, (String) customPayload, (ColorWrapper) defaultTextColor, (ColorWrapper) defaultSecondaryColor);
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object value) {
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 desc = descriptor;
        // Only encoders of type gq.t_2 are accepted, because of this cast. Elements are then
        // written in ascending index order.
        gq.t_2 output = ((gq.t_2) encoder).a(desc);
        // Elements 0 to 5 are written without any check, matching the six names registered with
        // false.
        output.k(0, ((PollLayer) value).leftOptionVoteCount, desc);
        output.k(1, ((PollLayer) value).rightOptionVoteCount, desc);
        output.q(desc, 2, ((PollLayer) value).leftOptionText);
        output.q(desc, 3, ((PollLayer) value).rightOptionText);
        output.q(desc, 4, ((PollLayer) value).pollText);
        output.h(desc, 5, ((PollLayer) value).optionsButtonHeight);
        fq.h_2 configuration = output.f;
        // encodeDefaults comes from the output's configuration. When it is true, every guard below
        // passes and all 27 elements are written.
        boolean encodeDefaults = configuration.a;
        // theme is kept in a local because both default colors at the end depend on it.
        String theme = ((PollLayer) value).theme;
        if (encodeDefaults || theme != null) {
            output.m(desc, 6, eq.z0_2.a, theme);
        }

        encodeDefaults = configuration.a;
        int scale = ((PollLayer) value).scale;
        // scale is skipped only when it is 2 and encodeDefaults is off: scale 3 is written, scale
        // 2 is not.
        if (encodeDefaults || scale != 2) {
            output.k(7, scale, desc);
        }

        boolean flag = ((PollLayer) value).hasTitle;
        // hasTitle, isBold and optionIsBold are written only when false, while isItalic,
        // optionIsItalic and isResult are written only when true. So an omitted flag was true in
        // the first group and false in the second.
        if (encodeDefaults || !flag) {
            output.c(desc, 8, flag);
        }

        ColorWrapper color = ((PollLayer) value).primaryColor;
        // Each optional color, like theme and customPayload, is omitted when it is null.
        if (encodeDefaults || color != null) {
            output.m(desc, 9, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).secondaryColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 10, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).pollBorderColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 11, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).pollMiddleColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 12, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).pollTextColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 13, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).pollTextShadowColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 14, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).leftOptionTextColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 15, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).rightOptionTextColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 16, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).optionPercentageColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 17, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).optionsButtonColor;
        if (encodeDefaults || color != null) {
            output.m(desc, 18, ColorWrapper.COLOR_SERIALIZER, color);
        }

        flag = ((PollLayer) value).isBold;
        if (encodeDefaults || !flag) {
            output.c(desc, 19, flag);
        }

        flag = ((PollLayer) value).isItalic;
        if (encodeDefaults || flag) {
            output.c(desc, 20, flag);
        }

        flag = ((PollLayer) value).optionIsBold;
        if (encodeDefaults || !flag) {
            output.c(desc, 21, flag);
        }

        flag = ((PollLayer) value).optionIsItalic;
        if (encodeDefaults || flag) {
            output.c(desc, 22, flag);
        }

        flag = ((PollLayer) value).isResult;
        if (encodeDefaults || flag) {
            output.c(desc, 23, flag);
        }

        String customPayload = ((PollLayer) value).customPayload;
        if (encodeDefaults || customPayload != null) {
            output.m(desc, 24, eq.z0_2.a, customPayload);
        }

        // The default colors depend on the theme
        color = ((PollLayer) value).defaultTextColor;
        ColorWrapper themeDefault;
        // Only a theme passing the check against "Dark" selects Color.BLACK; every other theme
        // selects Color.WHITE.
        if (fp.a_2.k(theme, "Dark")) {
            themeDefault = new ColorWrapper(Color.BLACK);
        } else {
            themeDefault = new ColorWrapper(Color.WHITE);
        }

        // A fresh ColorWrapper is built on every call for this comparison. Element 25 is written
        // when encodeDefaults is on or the color differs from the theme default, and it uses
        // output.n rather than the output.m used for the other optional objects.
        if (encodeDefaults || !fp.a_2.k(color, themeDefault)) {
            output.n(desc, 25, ColorWrapper.COLOR_SERIALIZER, color);
        }

        color = ((PollLayer) value).defaultSecondaryColor;
        ColorPreset preset;
        if (fp.a_2.k(theme, "Dark")) {
            // This is the same theme switch as above, but the default comes from ColorPreset
            // through getColor(): a Dark theme pairs with COLOR_CCFFFFFF, any other with
            // COLOR_CC000000.
            preset = ColorPreset.COLOR_CCFFFFFF;
        } else {
            preset = ColorPreset.COLOR_CC000000;
        }

        if (encodeDefaults || !fp.a_2.k(color, preset.getColor())) {
            output.n(desc, 26, ColorWrapper.COLOR_SERIALIZER, color);
        }

        output.r(desc);
    }
}
