/*
 * Converts PeltedorCommentLayer values to and from kotlinx.serialization form through one
 * 24-element descriptor that the static block builds once. deserialize reads element indexes in
 * whatever order the decoder gives them until -1. It stores each value in a local, ORs one bit per
 * index into a mask, and passes the mask with all values to the PeltedorCommentLayer constructor.
 * serialize always writes theme and writes each other element only when the configuration asks for
 * defaults or the value fails its default check. b() supplies the per-index element serializers in
 * that same index order.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for PeltedorCommentLayer, which has 24 elements. Element index n means the same
 * property in four places: b(), deserialize, serialize and the static block. Reordering one of
 * them means reordering all four.
 */
public final class CommentLayerSerializer implements eq.w_2 {
    /**
     * Declared before the static block, so it is already set when the block passes it to the
     * descriptor constructor; static initializers run in textual order.
     */
    public static final CommentLayerSerializer INSTANCE = new CommentLayerSerializer();
    /**
     * Holds the 24 element names at indexes 0 to 23, the same indexes the switch in deserialize
     * handles.
     */
    public static final eq.o0_2 descriptor;

    @Override
    public void a() {
    }

    @Override
    public bq.c_2[] b() {
        // Entry n is the serializer for element n. The 14 entries from index 7 to 20 are the ones
        // wrapped by nh.c1_2.F, matching the elements deserialize reads through B into locals that
        // stay null when absent.
        return new bq.c_2[]{
                eq.z0_2.a,
                eq.b0_2.a,
                eq.z0_2.a,
                eq.f_2.a,
                eq.z0_2.a,
                eq.f_2.a,
                eq.f_2.a,
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(eq.z0_2.a),
                nh.c1_2.F(eq.v_2.a),
                nh.c1_2.F(eq.b0_2.a),
                nh.c1_2.F(eq.v_2.a),
                eq.v_2.a,
                eq.v_2.a,
                eq.v_2.a
        };
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 descriptor = CommentLayerSerializer.descriptor;
        dq.b_2 decoderComposite = decoder.z(descriptor);
        decoderComposite.v();
        boolean decoding = true;

        // These stay null when their element never arrives, and the matching mask bit is then
        // clear.
        String theme = null;
        String title = null;
        String inputPlaceholder = null;

        // Zero and false are only placeholders: an absent element leaves its bit clear, and the
        // constructor receives the mask alongside these values.
        int scale = 0;
        boolean hasTitle = false, isBold = false, isItalic = false;
        float defaultBorderColorAlpha = 0f, defaultInputBackgroundColorAlpha = 0f, defaultInputBorderColorAlpha = 0f;

        // Held as Object because B takes the current value as its last argument and its result is
        // stored back here; each is cast to its real type only when the constructor is called.
        Object primaryColor = null,
                secondaryColor = null,
                backgroundColor = null,
                borderColor = null,
                titleTextColor = null,
                inputBackgroundColor = null,
                inputBorderColor = null,
                inputColor = null,
                sendButtonBackgroundColor = null,
                sendButtonColor = null,
                answerHeight = null,
                answerLineCount = null,
                answerLineHeight = null,
                answerText = null;

        // Each decoded element sets its bit in the mask passed to the constructor
        int field, local = 0, flag;
        // Runs until the decoder reports -1, so elements may arrive in any order and any subset
        // may be missing.
        decodeCompose: while (decoding) {

            field = decoderComposite.b(descriptor);
            switch (field) {
                case -1:
                    decoding = false;
                    continue decodeCompose;
                // Each case sets flag to 1 shifted left by its index, so bit n of the mask means
                // element n was read. For example, index 4 gives 0x10 and index 20 gives 0x100000.
                case 0:
                    theme = decoderComposite.c(descriptor, 0);
                    flag = 0x01;
                    break;
                case 1:
                    scale = decoderComposite.w(descriptor, 1);
                    flag = 0x02;
                    break;
                case 2:
                    title = decoderComposite.c(descriptor, 2);
                    flag = 0x04;
                    break;
                case 3:
                    hasTitle = decoderComposite.o(descriptor, 3);
                    flag = 0x08;
                    break;
                case 4:
                    inputPlaceholder = decoderComposite.c(descriptor, 4);
                    flag = 0x10;
                    break;
                case 5:
                    isBold = decoderComposite.o(descriptor, 5);
                    flag = 0x20;
                    break;
                case 6:
                    isItalic = decoderComposite.o(descriptor, 6);
                    flag = 0x40;
                    break;
                case 7:
                    // Colour elements pass their previous local as the last argument of B, so a
                    // repeated index hands the earlier value back to the decoder.
                    primaryColor = decoderComposite.B(descriptor, 7, ColorWrapper.COLOR_SERIALIZER, primaryColor);
                    flag = 0x80;
                    break;
                case 8:
                    secondaryColor = decoderComposite.B(descriptor, 8, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
                    flag = 0x100;
                    break;
                case 9:
                    backgroundColor = decoderComposite.B(descriptor, 9, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
                    flag = 0x200;
                    break;
                case 10:
                    borderColor = decoderComposite.B(descriptor, 10, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    flag = 0x400;
                    break;
                case 11:
                    titleTextColor = decoderComposite.B(descriptor, 11, ColorWrapper.COLOR_SERIALIZER, titleTextColor);
                    flag = 0x800;
                    break;
                case 12:
                    inputBackgroundColor = decoderComposite.B(descriptor, 12, ColorWrapper.COLOR_SERIALIZER, inputBackgroundColor);
                    flag = 0x1000;
                    break;
                case 13:
                    inputBorderColor = decoderComposite.B(descriptor, 13, ColorWrapper.COLOR_SERIALIZER, inputBorderColor);
                    flag = 0x2000;
                    break;
                case 14:
                    inputColor = decoderComposite.B(descriptor, 14, ColorWrapper.COLOR_SERIALIZER, inputColor);
                    flag = 0x4000;
                    break;
                case 15:
                    sendButtonBackgroundColor = decoderComposite.B(descriptor, 15, ColorWrapper.COLOR_SERIALIZER, sendButtonBackgroundColor);
                    flag = 0x8000;
                    break;
                case 16:
                    sendButtonColor = decoderComposite.B(descriptor, 16, ColorWrapper.COLOR_SERIALIZER, sendButtonColor);
                    flag = 0x10000;
                    break;
                // Index 17 is answerText even though its local is declared last; the index, not
                // the declaration order, decides which bit and constructor slot it uses.
                case 17:
                    answerText = decoderComposite.B(descriptor, 17, eq.z0_2.a, answerText);
                    flag = 0x20000;
                    break;
                case 18:
                    answerHeight = decoderComposite.B(descriptor, 18, eq.v_2.a, answerHeight);
                    flag = 0x40000;
                    break;
                case 19:
                    answerLineCount = decoderComposite.B(descriptor, 19, eq.b0_2.a, answerLineCount);
                    flag = 0x80000;
                    break;
                case 20:
                    answerLineHeight = decoderComposite.B(descriptor, 20, eq.v_2.a, answerLineHeight);
                    flag = 0x100000;
                    break;
                case 21:
                    // Alpha values are read with u into primitive floats, unlike answerHeight and
                    // answerLineHeight, which go through B and may stay null.
                    defaultBorderColorAlpha = decoderComposite.u(descriptor, 21);
                    flag = 0x200000;
                    break;
                case 22:
                    defaultInputBackgroundColorAlpha = decoderComposite.u(descriptor, 22);
                    flag = 0x400000;
                    break;
                case 23:
                    defaultInputBorderColorAlpha = decoderComposite.u(descriptor, 23);
                    flag = 0x800000;
                    break;
                default:
                    // Any index outside 0 to 23 stops decoding with UnknownFieldException, so a
                    // new element needs a case here as well as a descriptor name.
                    throw new UnknownFieldException(field);
            }

            // A repeated index ORs the same bit again and leaves the mask unchanged. With all 24
            // elements present, the mask equals 0xFFFFFF.
            local |= flag;
        }

        // Closes the composite opened by z once the loop has consumed every element and before the
        // object is built.
        decoderComposite.g(descriptor);
        // After the mask, arguments follow index order 0 to 23. Casting null succeeds, so absent
        // nullable elements arrive as null.
        return new PeltedorCommentLayer(
                local,
                theme,
                scale,
                title,
                hasTitle,
                inputPlaceholder,
                isBold,
                isItalic,
                (ColorWrapper) primaryColor,
                (ColorWrapper) secondaryColor,
                (ColorWrapper) backgroundColor,
                (ColorWrapper) borderColor,
                (ColorWrapper) titleTextColor,
                (ColorWrapper) inputBackgroundColor,
                (ColorWrapper) inputBorderColor,
                (ColorWrapper) inputColor,
                (ColorWrapper) sendButtonBackgroundColor,
                (ColorWrapper) sendButtonColor,
                (String) answerText,
                (Float) answerHeight,
                (Integer) answerLineCount,
                (Float) answerLineHeight,
                defaultBorderColorAlpha,
                defaultInputBackgroundColorAlpha,
                defaultInputBorderColorAlpha);
    }

    @Override
    public void serialize(dq.e_2 encoder, Object object) {
        // An argument that is not a PeltedorCommentLayer fails here with ClassCastException before
        // any output is written.
        PeltedorCommentLayer value = (PeltedorCommentLayer) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 descriptor = CommentLayerSerializer.descriptor;
        // Opens the composite on the encoder cast to gq.t_2; every write below goes through
        // encoderComposite, and r closes it at the end.
        gq.t_2 encoderComposite = ((gq.t_2) encoder).a(descriptor);
        // theme is the one element registered with false in the static block, and it is written on
        // every call without a check.
        encoderComposite.q(descriptor, 0, value.theme);
        // Optional elements are written when defaults are encoded or the value differs from its default
        fq.h_2 configuration = encoderComposite.f;
        // When configuration.a is true, every condition below is true and all 24 elements are
        // written.
        boolean encodeDefaults = configuration.a;
        if (encodeDefaults || value.scale != 0)
            encoderComposite.k(1, value.scale, descriptor);

        // Reads the same configuration field again, so encodeDefaults keeps its value for the
        // remaining checks.
        encodeDefaults = configuration.a;
        if (encodeDefaults || !fp.a_2.k(value.title, ""))
            encoderComposite.q(descriptor, 2, value.title);

        // The three boolean flags differ in what they omit: hasTitle and isBold are skipped when
        // true, isItalic when false. With encodeDefaults false and all three false, indexes 3 and
        // 5 are written and index 6 is skipped.
        if (encodeDefaults || !value.hasTitle)
            encoderComposite.c(descriptor, 3, value.hasTitle);

        if (encodeDefaults || !fp.a_2.k(value.inputPlaceholder, ""))
            encoderComposite.q(descriptor, 4, value.inputPlaceholder);

        if (encodeDefaults || !value.isBold)
            encoderComposite.c(descriptor, 5, value.isBold);

        if (encodeDefaults || value.isItalic)
            encoderComposite.c(descriptor, 6, value.isItalic);

        // Indexes 7 to 20 are skipped only when the field is null; the colours come from the
        // raw-prefixed fields.
        if (encodeDefaults || value.rawPrimaryColor != null)
            encoderComposite.m(descriptor, 7, ColorWrapper.COLOR_SERIALIZER, value.rawPrimaryColor);

        if (encodeDefaults || null != value.rawSecondaryColor)
            encoderComposite.m(descriptor, 8, ColorWrapper.COLOR_SERIALIZER, value.rawSecondaryColor);

        if (encodeDefaults || null != value.rawBackgroundColor)
            encoderComposite.m(descriptor, 9, ColorWrapper.COLOR_SERIALIZER, value.rawBackgroundColor);

        if (encodeDefaults || null != value.rawBorderColor)
            encoderComposite.m(descriptor, 10, ColorWrapper.COLOR_SERIALIZER, value.rawBorderColor);

        if (encodeDefaults || null != value.rawTitleTextColor)
            encoderComposite.m(descriptor, 11, ColorWrapper.COLOR_SERIALIZER, value.rawTitleTextColor);

        if (encodeDefaults || null != value.rawInputBackgroundColor)
            encoderComposite.m(descriptor, 12, ColorWrapper.COLOR_SERIALIZER, value.rawInputBackgroundColor);

        if (encodeDefaults || null != value.rawInputBorderColor)
            encoderComposite.m(descriptor, 13, ColorWrapper.COLOR_SERIALIZER, value.rawInputBorderColor);

        if (encodeDefaults || null != value.rawInputColor)
            encoderComposite.m(descriptor, 14, ColorWrapper.COLOR_SERIALIZER, value.rawInputColor);

        if (encodeDefaults || null != value.rawSendButtonBackgroundColor)
            encoderComposite.m(descriptor, 15, ColorWrapper.COLOR_SERIALIZER, value.rawSendButtonBackgroundColor);

        if (encodeDefaults || null != value.rawSendButtonColor)
            encoderComposite.m(descriptor, 16, ColorWrapper.COLOR_SERIALIZER, value.rawSendButtonColor);

        if (encodeDefaults || null != value.answerText)
            encoderComposite.m(descriptor, 17, eq.z0_2.a, value.answerText);

        if (encodeDefaults || null != value.answerHeight)
            encoderComposite.m(descriptor, 18, eq.v_2.a, value.answerHeight);

        if (encodeDefaults || null != value.answerLineCount)
            encoderComposite.m(descriptor, 19, eq.b0_2.a, value.answerLineCount);

        if (encodeDefaults || null != value.answerLineHeight)
            encoderComposite.m(descriptor, 20, eq.v_2.a, value.answerLineHeight);

        // Each alpha is skipped only when its fp.a_2.k check against a literal succeeds: 0.1F for
        // indexes 21 and 23, 0.8F for index 22. For example, a defaultBorderColorAlpha of 0.8F is
        // still written.
        if (encodeDefaults || !fp.a_2.k(value.defaultBorderColorAlpha, 0.1F))
            encoderComposite.h(descriptor, 21, value.defaultBorderColorAlpha);

        if (encodeDefaults || !fp.a_2.k(value.defaultInputBackgroundColorAlpha, 0.8F))
            encoderComposite.h(descriptor, 22, value.defaultInputBackgroundColorAlpha);

        if (encodeDefaults || !fp.a_2.k(value.defaultInputBorderColorAlpha, 0.1F))
            encoderComposite.h(descriptor, 23, value.defaultInputBorderColorAlpha);

        // Ends the structure and must follow the last element write.
        encoderComposite.r(descriptor);
    }

    @Override
    public eq.o0_2 getDescriptor() {
        return descriptor;
    }

    static {
        // The string is the serial name stored in the descriptor, and the 24 passed with INSTANCE
        // is the element count, which must equal the number of k calls below.
        eq.o0_2 pluginSerialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorCommentLayer", INSTANCE, 24);
        // Names are registered in index order, so the nth k call names element n. The boolean is
        // false only here, for the theme element that serialize always writes.
        pluginSerialDescriptor.k("theme", false);
        pluginSerialDescriptor.k("scale", true);
        pluginSerialDescriptor.k("title", true);
        pluginSerialDescriptor.k("has_title", true);
        pluginSerialDescriptor.k("placeholder", true);
        pluginSerialDescriptor.k("is_bold", true);
        pluginSerialDescriptor.k("is_italic", true);
        pluginSerialDescriptor.k("primary_color", true);
        pluginSerialDescriptor.k("secondary_color", true);
        pluginSerialDescriptor.k("bg_color", true);
        pluginSerialDescriptor.k("border_color", true);
        pluginSerialDescriptor.k("t_color", true);
        pluginSerialDescriptor.k("i_bg_color", true);
        pluginSerialDescriptor.k("i_border_color", true);
        pluginSerialDescriptor.k("i_color", true);
        pluginSerialDescriptor.k("s_button_bg_color", true);
        pluginSerialDescriptor.k("s_button_color", true);
        // a_t, a_h, a_l_c and a_l_h are the names for indexes 17 to 20, which deserialize reads
        // into answerText, answerHeight, answerLineCount and answerLineHeight.
        pluginSerialDescriptor.k("a_t", true);
        pluginSerialDescriptor.k("a_h", true);
        pluginSerialDescriptor.k("a_l_c", true);
        pluginSerialDescriptor.k("a_l_h", true);
        // The last three names match the Java field names exactly, unlike the snake_case names
        // above, so input must use them as written.
        pluginSerialDescriptor.k("defaultBorderColorAlpha", true);
        pluginSerialDescriptor.k("defaultInputBackgroundColorAlpha", true);
        pluginSerialDescriptor.k("defaultInputBorderColorAlpha", true);
        descriptor = pluginSerialDescriptor;
    }
}
