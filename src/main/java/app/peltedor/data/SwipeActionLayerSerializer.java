/*
 * Converts SwipeActionLayer to and from a seven-element serial form. The static descriptor fixes
 * element names and indices 0 to 6. deserialize reads elements in whatever order the decoder
 * returns them, sets bit 1 << index for each one seen, and passes that mask to the layer
 * constructor, which fills defaults for the rest. serialize always writes button_text and writes
 * the other elements only when config.a is set or the value differs from the constructor default.
 * Both directions must therefore keep the same defaults and the same index order.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;
import peltedor.serializers.PeltedorValueSerializer;

public final class SwipeActionLayerSerializer implements eq.w_2 {
    public static final SwipeActionLayerSerializer instance = new SwipeActionLayerSerializer();
    public static final eq.o0_2 descriptor;

    static {
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorSwipeActionLayer", instance, 7);
        // button_text is the only element registered with false, matching the constructor's demand
        // for mask bit 0. The order of these calls sets each element's index.
        serialDescriptor.k("button_text", false);
        serialDescriptor.k("text_color", true);
        serialDescriptor.k("icon_color", true);
        serialDescriptor.k("border_color", true);
        serialDescriptor.k("outlink", true);
        serialDescriptor.k("is_bold", true);
        serialDescriptor.k("is_italic", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void a() {
    }

    @Override
    public bq.c_2[] b() {
        // The child serializers are listed in element index order. border_color and outlink, whose
        // fields default to null in the layer, go through nh.c1_2.F.
        eq.z0_2 stringSerializer = eq.z0_2.a;
        PeltedorValueSerializer colorSerializer = ColorWrapper.COLOR_SERIALIZER;
        return new bq.c_2[]{stringSerializer, colorSerializer, colorSerializer, nh.c1_2.F(colorSerializer), nh.c1_2.F(stringSerializer), eq.f_2.a, eq.f_2.a};
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        eq.o0_2 serialDescriptor = descriptor;
        dq.b_2 compositeDecoder = decoder.z(serialDescriptor);
        compositeDecoder.v();
        boolean reading = true;
        int mask = 0;
        String buttonText = null;
        Object textColor = null;
        Object iconColor = null;
        Object borderColor = null;
        Object actionUrl = null;
        boolean isBold = false;
        boolean isItalic = false;
        // Index -1 ends the loop, and any index outside 0 to 6 throws UnknownFieldException.
        while (reading) {
            int index = compositeDecoder.b(serialDescriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    buttonText = compositeDecoder.c(serialDescriptor, 0);
                    // Example: input holding only button_text and is_bold gives mask 1 | 0x20 =
                    // 33. The text and icon colors then become ColorWrapper(-1), border and URL
                    // stay null, and isItalic is false.
                    mask |= 1;
                    break;
                }
                case 1: {
                    textColor = compositeDecoder.h(serialDescriptor, 1, ColorWrapper.COLOR_SERIALIZER, textColor);
                    mask |= 2;
                    break;
                }
                case 2: {
                    iconColor = compositeDecoder.h(serialDescriptor, 2, ColorWrapper.COLOR_SERIALIZER, iconColor);
                    mask |= 4;
                    break;
                }
                case 3: {
                    borderColor = compositeDecoder.B(serialDescriptor, 3, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    mask |= 8;
                    break;
                }
                case 4: {
                    actionUrl = compositeDecoder.B(serialDescriptor, 4, eq.z0_2.a, actionUrl);
                    mask |= 0x10;
                    break;
                }
                case 5: {
                    isBold = compositeDecoder.o(serialDescriptor, 5);
                    mask |= 0x20;
                    break;
                }
                case 6: {
                    isItalic = compositeDecoder.o(serialDescriptor, 6);
                    mask |= 0x40;
                    break;
                }
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        // The structure is ended before the layer is built. A missing button_text leaves bit 0
        // clear, so the constructor does not complete.
        compositeDecoder.g(serialDescriptor);
        return new SwipeActionLayer(mask, buttonText, (ColorWrapper) textColor, (ColorWrapper) iconColor, (ColorWrapper) borderColor, (String) actionUrl, isBold, isItalic);
    }

    @Override
    public cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(dq.e_2 encoder, Object value) {
        SwipeActionLayer swipeActionLayer = (SwipeActionLayer) value;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(swipeActionLayer, "value");
        eq.o0_2 serialDescriptor = descriptor;
        // The encoder must be a gq.t_2, or this cast throws ClassCastException.
        gq.t_2 output = ((gq.t_2) encoder).a(serialDescriptor);
        output.q(serialDescriptor, 0, swipeActionLayer.buttonText);
        fq.h_2 config = output.f;
        // When config.a is true every element is written. Otherwise each color is compared through
        // fp.a_2.k with a fresh ColorWrapper(-1), the constructor default, and the remaining
        // elements are skipped when null or false. Example: with config.a false, a layer with only
        // button text and isBold set writes elements 0 and 5.
        if (config.a || !fp.a_2.k(swipeActionLayer.textColor, new ColorWrapper(-1))) {
            output.n(serialDescriptor, 1, ColorWrapper.COLOR_SERIALIZER, swipeActionLayer.textColor);
        }
        if (config.a || !fp.a_2.k(swipeActionLayer.iconColor, new ColorWrapper(-1))) {
            output.n(serialDescriptor, 2, ColorWrapper.COLOR_SERIALIZER, swipeActionLayer.iconColor);
        }
        if (config.a || swipeActionLayer.borderColor != null) {
            output.m(serialDescriptor, 3, ColorWrapper.COLOR_SERIALIZER, swipeActionLayer.borderColor);
        }
        if (config.a || swipeActionLayer.actionUrl != null) {
            output.m(serialDescriptor, 4, eq.z0_2.a, swipeActionLayer.actionUrl);
        }
        if (config.a || swipeActionLayer.isBold) {
            output.c(serialDescriptor, 5, swipeActionLayer.isBold);
        }
        if (config.a || swipeActionLayer.isItalic) {
            output.c(serialDescriptor, 6, swipeActionLayer.isItalic);
        }
        output.r(serialDescriptor);
    }
}
