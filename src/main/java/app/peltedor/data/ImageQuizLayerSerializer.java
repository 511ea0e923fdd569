/*
 * Converts ImageQuizLayer to and from an encoded form of nineteen named elements, in the fixed
 * order registered on descriptor in the static block. serialize writes q_o_images every time. It
 * writes every other element only when output.f's flag a is set or a per-element check on the
 * value passes, then calls output.r. deserialize reads element indices until -1 and records each
 * index seen as bit 1<<index in a mask. It hands that mask, with the values read, to
 * ImageQuizLayer's constructor. Index i means the same element in descriptor, b(), serialize and
 * deserialize, so all four must change together.
 */
package app.peltedor.data;

import java.util.Collection;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class ImageQuizLayerSerializer implements eq.w_2 {
    /**
     * Shared instance that the static block passes into the descriptor. It must be initialized
     * before that block runs, which its earlier declaration ensures under Java's textual
     * static-initialization order.
     */
    public static final ImageQuizLayerSerializer INSTANCE = new ImageQuizLayerSerializer();
    /**
     * Built once in the static block and returned by getDescriptor; serialize and deserialize both
     * use it to address elements by index.
     */
    public static final eq.o0_2 descriptor;

    static {
        // The 19 here matches the nineteen k calls below and the element indices 0 to 18 used in
        // b(), serialize and deserialize.
        eq.o0_2 pluginGeneratedSerialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorImageQuizLayer", INSTANCE, 19);
        // q_o_images is the only element registered with false, and it is also the only one
        // serialize writes without any condition; the other eighteen are registered with true.
        pluginGeneratedSerialDescriptor.k("q_o_images", false);
        pluginGeneratedSerialDescriptor.k("q_title", true);
        pluginGeneratedSerialDescriptor.k("q_o_texts", true);
        pluginGeneratedSerialDescriptor.k("q_alt_texts", true);
        pluginGeneratedSerialDescriptor.k("q_answer", true);
        pluginGeneratedSerialDescriptor.k("q_o_votes", true);
        pluginGeneratedSerialDescriptor.k("q_bg_color", true);
        pluginGeneratedSerialDescriptor.k("q_title_color", true);
        pluginGeneratedSerialDescriptor.k("q_title_bg_color", true);
        // The keys from here to i_q_b_color are elements 9 to 13. Read and write order ties them
        // to wrongOptionFinalBorderColor, correctOptionBorderColor, wrongOptionInitialBorderColor,
        // pollBarBorderColor and imageQuizBorderColor.
        pluginGeneratedSerialDescriptor.k("w_o_f_b_color", true);
        pluginGeneratedSerialDescriptor.k("c_o_b_color", true);
        pluginGeneratedSerialDescriptor.k("w_o_i_b_color", true);
        pluginGeneratedSerialDescriptor.k("p_b_border_color", true);
        pluginGeneratedSerialDescriptor.k("i_q_b_color", true);
        pluginGeneratedSerialDescriptor.k("is_bold", true);
        pluginGeneratedSerialDescriptor.k("is_italic", true);
        pluginGeneratedSerialDescriptor.k("is_result", true);
        pluginGeneratedSerialDescriptor.k("custom_payload", true);
        pluginGeneratedSerialDescriptor.k("options", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void a() {
    }

    /**
     * Serializers of the layer's properties, in element order.
     */
    @Override
    public bq.c_2[] b() {
        // Entry i is the serializer used for element i in serialize and deserialize. Only entry 0
        // and the boolean entries 14 to 16 are not passed through nh.c1_2.F. eq.z0_2.a is the
        // serializer deserialize casts to String, both alone and as the item serializer of the
        // lists.
        return new bq.c_2[]{(new eq.c_2(eq.z0_2.a)), nh.c1_2.F(eq.z0_2.a), nh.c1_2.F((new eq.c_2(eq.z0_2.a))), nh.c1_2.F((new eq.c_2(eq.z0_2.a))), nh.c1_2.F(eq.b0_2.a), nh.c1_2.F((new eq.c_2(eq.b0_2.a))), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER), eq.f_2.a, eq.f_2.a, eq.f_2.a, nh.c1_2.F(eq.z0_2.a), nh.c1_2.F((new eq.c_2(eq.z0_2.a)))};
    }

    @Override
    public cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(dq.e_2 encoder, Object obj) {
        // The cast means any argument other than an ImageQuizLayer fails here with
        // ClassCastException before anything is written.
        ImageQuizLayer value = (ImageQuizLayer) obj;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 serialDesc = descriptor;
        // The encoder is cast to gq.t_2, so only encoders of that type are accepted; output is the
        // structure every element below is written to.
        gq.t_2 output = ((gq.t_2) encoder).a(serialDesc);
        // Element 0 is written with n and without any condition, so imageUrlList is always present
        // in the output regardless of otpions.a.
        output.n(serialDesc, 0, (new eq.c_2(eq.z0_2.a)), value.imageUrlList);
        // otpions.a is read once; when set, it forces every optional element below to be written
        // whatever its value.
        fq.h_2 otpions = output.f;
        Object quizTitle = value.quizTitle;
        // quizTitle is checked against an empty string through fp.a_2.k, whereas the list, number
        // and color elements that follow are only checked for null.
        if (otpions.a || !fp.a_2.k(quizTitle, "")) {
            output.m(serialDesc, 1, eq.z0_2.a, quizTitle);
        }
        // Kept as a Collection because the options check at the end reuses it and calls isEmpty on
        // it.
        Collection optionTextList = value.optionTextList;
        if (otpions.a || optionTextList != null) {
            output.m(serialDesc, 2, (new eq.c_2(eq.z0_2.a)), optionTextList);
        }
        Object altTextList = value.altTextList;
        if (otpions.a || altTextList != null) {
            output.m(serialDesc, 3, (new eq.c_2(eq.z0_2.a)), altTextList);
        }
        Object quizAnswer = value.quizAnswer;
        if (otpions.a || quizAnswer != null) {
            output.m(serialDesc, 4, eq.b0_2.a, quizAnswer);
        }
        Object quizOptionVotes = value.quizOptionVoteCounts;
        if (otpions.a || quizOptionVotes != null) {
            output.m(serialDesc, 5, (new eq.c_2(eq.b0_2.a)), quizOptionVotes);
        }
        Object quizBackgroundColor = value.quizBgColor;
        if (otpions.a || quizBackgroundColor != null) {
            output.m(serialDesc, 6, ColorWrapper.COLOR_SERIALIZER, quizBackgroundColor);
        }
        Object quizTitleColor = value.quizTitleColor;
        if (otpions.a || quizTitleColor != null) {
            output.m(serialDesc, 7, ColorWrapper.COLOR_SERIALIZER, quizTitleColor);
        }
        Object quizTitleBackgroundColor = value.quizTitleBgColor;
        if (otpions.a || quizTitleBackgroundColor != null) {
            output.m(serialDesc, 8, ColorWrapper.COLOR_SERIALIZER, quizTitleBackgroundColor);
        }
        Object wrongOptionFinalBorderColor = value.wrongOptionFinalBorderColor;
        if (otpions.a || wrongOptionFinalBorderColor != null) {
            output.m(serialDesc, 9, ColorWrapper.COLOR_SERIALIZER, wrongOptionFinalBorderColor);
        }
        Object correctOptionBorderColor = value.correctOptionBorderColor;
        if (otpions.a || correctOptionBorderColor != null) {
            output.m(serialDesc, 10, ColorWrapper.COLOR_SERIALIZER, correctOptionBorderColor);
        }
        Object wrongOptionInitialBorder = value.wrongOptionInitialBorderColor;
        if (otpions.a || wrongOptionInitialBorder != null) {
            output.m(serialDesc, 11, ColorWrapper.COLOR_SERIALIZER, wrongOptionInitialBorder);
        }
        Object pollBarBorderColor = value.pollBarBorderColor;
        if (otpions.a || pollBarBorderColor != null) {
            output.m(serialDesc, 12, ColorWrapper.COLOR_SERIALIZER, pollBarBorderColor);
        }
        Object imageQuizBorderColor = value.imageQuizBorderColor;
        if (otpions.a || imageQuizBorderColor != null) {
            output.m(serialDesc, 13, ColorWrapper.COLOR_SERIALIZER, imageQuizBorderColor);
        }
        boolean isBold = value.isBold;
        // The condition is inverted relative to isItalic and isResult. With flag a unset, isBold
        // is written only when false, while those two are written only when true.
        if (otpions.a || !isBold) {
            output.c(serialDesc, 14, isBold);
        }
        boolean isItalic = value.isItalic;
        if (otpions.a || isItalic) {
            output.c(serialDesc, 15, isItalic);
        }
        boolean result = value.isResult;
        if (otpions.a || result) {
            output.c(serialDesc, 16, result);
        }
        Object customPayload = value.customPayload;
        if (otpions.a || customPayload != null) {
            output.m(serialDesc, 17, eq.z0_2.a, customPayload);
        }
        // options default to the option texts when present, otherwise to the image urls
        List options = value.options;
        // Example: a null or empty optionTextList makes imageUrlList the reference value, so
        // options that pass fp.a_2.k against the image urls are left out. With a non-empty
        // optionTextList, options is checked against that list instead.
        if (otpions.a || !fp.a_2.k(options, optionTextList != null && !optionTextList.isEmpty() ? optionTextList : value.imageUrlList)) {
            output.m(serialDesc, 18, new eq.c_2(eq.z0_2.a), options);
        }
        // Called once after all nineteen elements have been handled, pairing with the
        // a(serialDesc) call that produced output.
        output.r(serialDesc);
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 serialDesc = descriptor;
        // input is obtained for this descriptor and serves every read below until the final g
        // call.
        dq.b_2 input = decoder.z(serialDesc);
        input.v();
        // Each local starts as null or false and is passed back as the previous value on reads. An
        // element that never appears keeps this starting value, and its mask bit stays clear.
        List imageUrlList = null;
        String quizTitle = null;
        List optionTextList = null;
        List altTextList = null;
        Integer quizAnswer = null;
        List quizOptionVoteCounts = null;
        ColorWrapper quizBgColor = null;
        ColorWrapper quizTitleColor = null;
        ColorWrapper quizTitleBgColor = null;
        ColorWrapper wrongOptionFinalBorderColor = null;
        ColorWrapper correctOptionBorderColor = null;
        ColorWrapper wrongOptionInitialBorderColor = null;
        ColorWrapper pollBarBorderColor = null;
        ColorWrapper imageQuizBorderColor = null;
        String customPayload = null;
        boolean isBold = false;
        List options = null;
        boolean isItalic = false;
        boolean isResult = false;
        boolean next = true;
        // counter is a bit mask, not a count: reading element i sets bit 1<<i. For example,
        // reading only q_o_images and is_italic gives 1 | 32768 = 32769.
        int counter = 0;
        // Loops until input.b returns -1. An index that comes back twice is read again with the
        // earlier value passed in, and its bit is simply set again.
        while (next) {
            int position = input.b(serialDesc);
            switch (position) {
                case -1:
                    next = false;
                    break;
                case 0:
                    counter |= 1;
                    imageUrlList = (List) input.h(serialDesc, 0, new eq.c_2(eq.z0_2.a), imageUrlList);
                    break;
                case 1:
                    counter |= 2;
                    quizTitle = (String) input.B(serialDesc, 1, eq.z0_2.a, quizTitle);
                    break;
                case 2:
                    counter |= 4;
                    optionTextList = (List) input.B(serialDesc, 2, new eq.c_2(eq.z0_2.a), optionTextList);
                    break;
                case 3:
                    counter |= 8;
                    altTextList = (List) input.B(serialDesc, 3, new eq.c_2(eq.z0_2.a), altTextList);
                    break;
                case 4:
                    counter |= 16;
                    quizAnswer = (Integer) input.B(serialDesc, 4, eq.b0_2.a, quizAnswer);
                    break;
                case 5:
                    counter |= 32;
                    quizOptionVoteCounts = (List) input.B(serialDesc, 5, new eq.c_2(eq.b0_2.a), quizOptionVoteCounts);
                    break;
                case 6:
                    counter |= 64;
                    quizBgColor = (ColorWrapper) input.B(serialDesc, 6, ColorWrapper.COLOR_SERIALIZER, quizBgColor);
                    break;
                case 7:
                    counter |= 128;
                    quizTitleColor = (ColorWrapper) input.B(serialDesc, 7, ColorWrapper.COLOR_SERIALIZER, quizTitleColor);
                    break;
                case 8:
                    counter |= 256;
                    quizTitleBgColor = (ColorWrapper) input.B(serialDesc, 8, ColorWrapper.COLOR_SERIALIZER, quizTitleBgColor);
                    break;
                case 9:
                    counter |= 512;
                    wrongOptionFinalBorderColor = (ColorWrapper) input.B(serialDesc, 9, ColorWrapper.COLOR_SERIALIZER, wrongOptionFinalBorderColor);
                    break;
                case 10:
                    counter |= 1024;
                    correctOptionBorderColor = (ColorWrapper) input.B(serialDesc, 10, ColorWrapper.COLOR_SERIALIZER, correctOptionBorderColor);
                    break;
                case 11:
                    counter |= 2048;
                    wrongOptionInitialBorderColor = (ColorWrapper) input.B(serialDesc, 11, ColorWrapper.COLOR_SERIALIZER, wrongOptionInitialBorderColor);
                    break;
                case 12:
                    counter |= 4096;
                    pollBarBorderColor = (ColorWrapper) input.B(serialDesc, 12, ColorWrapper.COLOR_SERIALIZER, pollBarBorderColor);
                    break;
                case 13:
                    counter |= 8192;
                    imageQuizBorderColor = (ColorWrapper) input.B(serialDesc, 13, ColorWrapper.COLOR_SERIALIZER, imageQuizBorderColor);
                    break;
                case 14:
                    // The three boolean elements are taken from input.o directly rather than
                    // through a serializer, matching the unwrapped eq.f_2.a entries in b().
                    isBold = input.o(serialDesc, 14);
                    counter |= 16384;
                    break;
                case 15:
                    isItalic = input.o(serialDesc, 15);
                    counter |= 32768;
                    break;
                case 16:
                    isResult = input.o(serialDesc, 16);
                    counter |= 65536;
                    break;
                case 17:
                    counter |= 131072;
                    customPayload = (String) input.B(serialDesc, 17, eq.z0_2.a, customPayload);
                    break;
                case 18:
                    counter |= 262144;
                    options = (List) input.B(serialDesc, 18, new eq.c_2(eq.z0_2.a), options);
                    break;
                default:
                    // Any index outside 0 to 18 aborts the whole read with UnknownFieldException
                    // carrying that index; nothing is constructed.
                    throw new UnknownFieldException(position);
            }
        }
        input.g(serialDesc);
        // The mask comes first so ImageQuizLayer can tell which values were actually read; the
        // values follow in element order 0 to 18.
        return new ImageQuizLayer(counter, imageUrlList, quizTitle, optionTextList, altTextList, quizAnswer, quizOptionVoteCounts, quizBgColor, quizTitleColor, quizTitleBgColor, wrongOptionFinalBorderColor, correctOptionBorderColor, wrongOptionInitialBorderColor, pollBarBorderColor, imageQuizBorderColor, isBold, isItalic, isResult, customPayload, options);
    }
}
