/*
 * Converts PeltedorButtonActionLayer to and from its 11-element serial form. A static descriptor
 * names the elements in index order, and b() gives the per-index serializers in that same order.
 * deserialize loops over the indices the decoder reports, records each decoded index as a bit in
 * seen, and hands seen and the values to the layer's constructor. serialize always writes text,
 * and writes each other field only when configuration.a is set or the value differs from the one
 * it is compared against.
 */
package app.peltedor.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import peltedor.serializers.ColorPreset;

/**
 * Reads and writes PeltedorButtonActionLayer. Element index, decode case, seen bit and b() slot
 * must all agree; for example, border_radius is index 7 and bit 128.
 */
public final class PeltedorButtonActionLayerSerializer implements eq.w_2 {
    /**
     * Built once in the static block and shared by both directions, so an added element also needs
     * a b() slot, a decode case and a serialize step.
     */
    public static final eq.o0_2 descriptor;
    public static final PeltedorButtonActionLayerSerializer INSTANCE = new PeltedorButtonActionLayerSerializer();

    static {
        // The 11 passed here must equal the number of k() calls below.
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorButtonActionLayer", INSTANCE, 11);
        // Call order sets each element's index: text becomes 0 and is_italic becomes 10. Text is
        // the only element whose second argument is false.
        serialDescriptor.k("text", false);
        serialDescriptor.k("text_alignment", true);
        serialDescriptor.k("text_color", true);
        serialDescriptor.k("text_size", true);
        serialDescriptor.k("bg_color", true);
        serialDescriptor.k("border_color", true);
        serialDescriptor.k("border_thickness", true);
        serialDescriptor.k("border_radius", true);
        serialDescriptor.k("outlink", true);
        serialDescriptor.k("is_bold", true);
        serialDescriptor.k("is_italic", true);
        descriptor = serialDescriptor;
    }

    /**
     * Does nothing, and neither serialize nor deserialize calls it.
     */
    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        // Slots follow index order. Slots 0 and 8 use eq.z0_2.a, with slot 8 wrapped by nh.c1_2.F.
        // The int slots 1, 3, 6 and 7 use eq.b0_2.a, the color slots 2, 4 and 5 use
        // ColorWrapper.COLOR_SERIALIZER, and the boolean slots 9 and 10 use eq.f_2.a.
        return new bq.c_2[]{eq.z0_2.a, eq.b0_2.a, ColorWrapper.COLOR_SERIALIZER, eq.b0_2.a, ColorWrapper.COLOR_SERIALIZER, ColorWrapper.COLOR_SERIALIZER, eq.b0_2.a, eq.b0_2.a, nh.c1_2.F(eq.z0_2.a), eq.f_2.a, eq.f_2.a};
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        eq.o0_2 serialDescriptor = descriptor;
        // Every read below goes through this composite decoder, which is opened here and closed
        // with g() once the loop ends.
        dq.b_2 compositeDecoder = decoder.z(serialDescriptor);
        compositeDecoder.v();
        Object actionUrl = null;
        boolean _continue = true;
        // Bit i (1 << i) is set when element i is decoded. The locals below keep their starting
        // values for any field whose bit stays clear.
        int seen = 0;
        int textAlignment = 0;
        int textSize = 0;
        int borderThickness = 0;
        int borderRadius = 0;
        boolean isBold = false;
        boolean isItalic = false;
        Object borderColor = null;
        Object backgroundColor = null;
        Object textColor = null;
        String text = null;
        // Indices may arrive in any order, and the loop ends only when b() returns -1. A repeated
        // index overwrites the earlier value and sets the same bit again.
        while (_continue) {
            int index = compositeDecoder.b(serialDescriptor);
            switch (index) {
                case -1:
                    _continue = false;
                    break;
                case 0:
                    text = compositeDecoder.c(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    textAlignment = compositeDecoder.w(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // Color reads pass the value read so far back in as the last argument; it is
                    // null the first time.
                    textColor = compositeDecoder.h(serialDescriptor, 2, ColorWrapper.COLOR_SERIALIZER, textColor);
                    seen |= 4;
                    break;
                case 3:
                    textSize = compositeDecoder.w(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    backgroundColor = compositeDecoder.h(serialDescriptor, 4, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
                    seen |= 16;
                    break;
                case 5:
                    borderColor = compositeDecoder.h(serialDescriptor, 5, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    seen |= 32;
                    break;
                case 6:
                    borderThickness = compositeDecoder.w(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    borderRadius = compositeDecoder.w(serialDescriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    // Unlike the colors, the outlink string is read through B rather than h, with
                    // the same previous-value argument.
                    actionUrl = compositeDecoder.B(serialDescriptor, 8, eq.z0_2.a, actionUrl);
                    seen |= 256;
                    break;
                case 9:
                    isBold = compositeDecoder.o(serialDescriptor, 9);
                    seen |= 512;
                    break;
                case 10:
                    isItalic = compositeDecoder.o(serialDescriptor, 10);
                    seen |= 1024;
                    break;
                // An index outside 0..10 aborts decoding with UnknownFieldException instead of
                // being skipped.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.g(serialDescriptor);
        // Example: input with only text and is_bold gives seen = 1 | 512 = 513, so every other
        // argument is the local starting value set above.
        return new PeltedorButtonActionLayer(seen, text, textAlignment, (ColorWrapper) textColor, textSize, (ColorWrapper) backgroundColor, (ColorWrapper) borderColor, borderThickness, borderRadius, (String) actionUrl, isBold, isItalic);
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object value) {
        // The cast runs before the null checks, so a value of another type fails with
        // ClassCastException first.
        PeltedorButtonActionLayer layer = (PeltedorButtonActionLayer) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(layer, "value");
        eq.o0_2 serialDescriptor = descriptor;
        // The encoder must be a gq.t_2. Every field write goes through the object a() returns, and
        // r() is the last call made on it.
        gq.t_2 streamingJsonEncoder = ((gq.t_2) encoder).a(serialDescriptor);
        streamingJsonEncoder.q(serialDescriptor, 0, layer.text);
        // When configuration.a is true, every field is written. When it is false, each field from
        // index 1 onward is written only if it differs from the value it is compared with below.
        fq.h_2 configuration = streamingJsonEncoder.f;
        // Example: with configuration.a false, a textAlignment of 1 is left out and a value of 2
        // is written.
        if (configuration.a || layer.textAlignment != 1) {
            streamingJsonEncoder.k(1, layer.textAlignment, serialDescriptor);
        }
        // Colors are compared with Intrinsics.areEqual against a freshly built ColorWrapper, so
        // skipping depends on ColorWrapper's equals. textColor is compared with -1 and borderColor
        // with 0.
        if (configuration.a || !Intrinsics.areEqual(layer.textColor, new ColorWrapper(-1))) {
            streamingJsonEncoder.n(serialDescriptor, 2, ColorWrapper.COLOR_SERIALIZER, layer.textColor);
        }
        if (configuration.a || layer.textSize != 0) {
            streamingJsonEncoder.k(3, layer.textSize, serialDescriptor);
        }
        // backgroundColor is compared with the color of ColorPreset.COLOR_189FFF rather than with
        // a literal.
        if (configuration.a || !Intrinsics.areEqual(layer.backgroundColor, ColorPreset.COLOR_189FFF.getColor())) {
            streamingJsonEncoder.n(serialDescriptor, 4, ColorWrapper.COLOR_SERIALIZER, layer.backgroundColor);
        }
        if (configuration.a || !Intrinsics.areEqual(layer.borderColor, new ColorWrapper(0))) {
            streamingJsonEncoder.n(serialDescriptor, 5, ColorWrapper.COLOR_SERIALIZER, layer.borderColor);
        }
        if (configuration.a || layer.borderThickness != 0) {
            streamingJsonEncoder.k(6, layer.borderThickness, serialDescriptor);
        }
        if (configuration.a || layer.borderRadius != 0) {
            streamingJsonEncoder.k(7, layer.borderRadius, serialDescriptor);
        }
        // A null actionUrl is skipped unless configuration.a is set. In that case it is written
        // through m with the same serializer used for decoding.
        if (configuration.a || layer.actionUrl != null) {
            streamingJsonEncoder.m(serialDescriptor, 8, eq.z0_2.a, layer.actionUrl);
        }
        // Booleans are written only when true or when configuration.a is set, so false is always
        // the value left out.
        if (configuration.a || layer.isBold) {
            streamingJsonEncoder.c(serialDescriptor, 9, layer.isBold);
        }
        if (configuration.a || layer.isItalic) {
            streamingJsonEncoder.c(serialDescriptor, 10, layer.isItalic);
        }
        // Ends the structure opened by a(); every field write must come before this call.
        streamingJsonEncoder.r(serialDescriptor);
    }
}
