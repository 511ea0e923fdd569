/*
 * Converts PromoCodeLayer values to and from an encoded form, using one shared instance and an
 * eight-element descriptor named after the wire keys. text and theme are plain strings, read and
 * written every time. Line height goes through eq.v_2.a, the three colors through
 * ColorWrapper.COLOR_SERIALIZER, and the two flags are booleans. deserialize records each index it
 * reads as a bit in seen and passes that mask with the values to the PromoCodeLayer constructor.
 * serialize writes the optional elements only when configuration.a is set or their value passes a
 * per-field check.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;
import peltedor.serializers.PeltedorValueSerializer;

public final class PeltedorPromoCodeLayerSerializer implements eq.w_2 {
    public static final PeltedorPromoCodeLayerSerializer instance = new PeltedorPromoCodeLayerSerializer();
    public static final eq.o0_2 descriptor;

    static {
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorPromoCodeLayer", instance, 8);
        // text and theme are registered with false and the other six with true. In b, the two
        // strings and the two boolean entries are the ones not wrapped by nh.c1_2.F.
        serialDescriptor.k("text", false);
        serialDescriptor.k("theme", false);
        serialDescriptor.k("l_h", true);
        serialDescriptor.k("b_color", true);
        serialDescriptor.k("t_color", true);
        serialDescriptor.k("border_color", true);
        serialDescriptor.k("is_bold", true);
        serialDescriptor.k("is_italic", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        eq.z0_2 stringSerializer = eq.z0_2.a;
        PeltedorValueSerializer peltedorValueSerializer = ColorWrapper.COLOR_SERIALIZER;
        return new bq.c_2[]{stringSerializer, stringSerializer, nh.c1_2.F(eq.v_2.a), nh.c1_2.F(peltedorValueSerializer), nh.c1_2.F(peltedorValueSerializer), nh.c1_2.F(peltedorValueSerializer), eq.f_2.a, eq.f_2.a};
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 desc = descriptor;
        dq.b_2 input = decoder.z(desc);
        input.v();
        String text = null;
        String theme = null;
        Object lineHeight = null;
        Object backgroundColor = null;
        Object textColor = null;
        Object borderColor = null;
        int seen = 0;
        boolean reading = true;
        // Both flags start as false, so an absent is_bold or is_italic reaches the constructor as
        // false with its seen bit (64 or 128) clear.
        boolean isBold = false;
        boolean isItalic = false;
        while (reading) {
            int index = input.b(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // text and theme are read with input.c and no previous value, unlike the other
                    // elements, which go through input.B.
                    text = input.c(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    theme = input.c(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    lineHeight = input.B(desc, 2, eq.v_2.a, lineHeight);
                    seen |= 4;
                    break;
                case 3:
                    backgroundColor = input.B(desc, 3, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
                    seen |= 8;
                    break;
                case 4:
                    textColor = input.B(desc, 4, ColorWrapper.COLOR_SERIALIZER, textColor);
                    seen |= 16;
                    break;
                case 5:
                    borderColor = input.B(desc, 5, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    seen |= 32;
                    break;
                case 6:
                    isBold = input.o(desc, 6);
                    seen |= 64;
                    break;
                case 7:
                    isItalic = input.o(desc, 7);
                    seen |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.g(desc);
        return new PromoCodeLayer(seen, text, theme, (Float) lineHeight, (ColorWrapper) backgroundColor, (ColorWrapper) textColor, (ColorWrapper) borderColor, isBold, isItalic);
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object object) {
        PromoCodeLayer value = (PromoCodeLayer) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 desc = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(desc);
        // text and theme are written before configuration is read and regardless of it, so they
        // appear in every output.
        output.q(desc, 0, value.text);
        output.q(desc, 1, value.theme);
        fq.h_2 configuration = output.f;
        boolean encodeDefaults = configuration.a;
        Float lineHeight = value.lineHeight;
        if (encodeDefaults || lineHeight != null) {
            output.m(desc, 2, eq.v_2.a, lineHeight);
        }
        boolean encodeAll = configuration.a;
        ColorWrapper backgroundColor = value.backgroundColor;
        if (encodeAll || backgroundColor != null) {
            output.m(desc, 3, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
        }
        ColorWrapper textColor = value.textColor;
        if (encodeAll || textColor != null) {
            output.m(desc, 4, ColorWrapper.COLOR_SERIALIZER, textColor);
        }
        ColorWrapper borderColor = value.borderColor;
        if (encodeAll || borderColor != null) {
            output.m(desc, 5, ColorWrapper.COLOR_SERIALIZER, borderColor);
        }
        boolean isBold = value.isBold;
        // The two flags use opposite conditions: is_bold is written when false and is_italic when
        // true. With configuration.a false, isBold true and isItalic false, neither flag is
        // emitted.
        if (encodeAll || !isBold) {
            output.c(desc, 6, isBold);
        }
        boolean isItalic = value.isItalic;
        if (encodeAll || isItalic) {
            output.c(desc, 7, isItalic);
        }
        output.r(desc);
    }
}
