/*
 * Reads and writes PeltedorProductTagLayer as a 25-element structure, some of whose element names
 * differ from the Java field names. deserialize loops over element indices, keeps each value and
 * sets the matching bit in seenMask, then hands everything to the layer's mask-taking constructor.
 * That constructor rejects a missing title or theme and fills the other gaps with defaults.
 * serialize always writes title and theme, and writes any other field only when configuration.a is
 * set or the value differs from the constructor's default, so omitted fields read back unchanged.
 * descriptor is built once in the static block and is shared by all three methods.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;
import peltedor.serializers.PeltedorValueSerializer;

/**
 * Serializer for PeltedorProductTagLayer. Element indices 0 to 24 must agree across the descriptor,
 * b(), the deserialize switch, the constructor's mask bits and serialize. Element i owns mask bit
 * 1 << i.
 */
public final class ProductTagLayerSerializer implements eq.w_2 {
    /**
     * INSTANCE is passed into the descriptor in the static block below. It is already set when
     * that block runs only because its declaration comes first in the source; Java runs static
     * initialisers in textual order.
     */
    public static final ProductTagLayerSerializer INSTANCE = new ProductTagLayerSerializer();

    public static final eq.o0_2 descriptor;

    static {
        // The count 25 must match the array size in b() and the highest case, 24, in deserialize.
        // The quoted string is the serial name stored in the descriptor, and it names a different
        // package from this class's own.
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorProductTagLayer", INSTANCE, 25);
        // Only title and theme pass false as the second argument, and these are the two elements
        // whose bits (mask 3) the layer's constructor requires.
        serialDescriptor.k("title", false);
        serialDescriptor.k("theme", false);
        // Wire names map to fields: outlink fills actionUrl, t_color fills titleColor, p_color
        // fills priceColor and bg_color fills backgroundColor.
        serialDescriptor.k("outlink", true);
        serialDescriptor.k("tooltip_placement", true);

        serialDescriptor.k("primary_color", true);
        serialDescriptor.k("secondary_color", true);
        serialDescriptor.k("bg_color", true);
        serialDescriptor.k("border_color", true);
        serialDescriptor.k("t_color", true);
        serialDescriptor.k("p_color", true);
        serialDescriptor.k("price", true);
        serialDescriptor.k("is_bold", true);
        serialDescriptor.k("is_italic", true);
        serialDescriptor.k("price_is_bold", true);
        serialDescriptor.k("price_is_italic", true);
        serialDescriptor.k("old_price_is_bold", true);
        serialDescriptor.k("old_price_is_italic", true);
        serialDescriptor.k("price_bg_color", true);
        serialDescriptor.k("old_price", true);
        serialDescriptor.k("old_price_color", true);

        serialDescriptor.k("chevron_color", true);
        serialDescriptor.k("icon_type", true);
        serialDescriptor.k("icon_color", true);
        serialDescriptor.k("icon_bg_color", true);
        serialDescriptor.k("icon_border_color", true);

        descriptor = serialDescriptor;
    }

    @Override
    public bq.c_2[] b() {
        bq.c_2[] serializers = new bq.c_2[25];
        eq.z0_2 stringSerializer = eq.z0_2.a;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = nh.c1_2.F(stringSerializer);
        serializers[3] = TooltipPlacement.Companion;
        PeltedorValueSerializer peltedorValueSerializer = ColorWrapper.COLOR_SERIALIZER;
        serializers[4] = nh.c1_2.F(peltedorValueSerializer);
        serializers[5] = nh.c1_2.F(peltedorValueSerializer);
        serializers[6] = nh.c1_2.F(peltedorValueSerializer);
        serializers[7] = nh.c1_2.F(peltedorValueSerializer);
        serializers[8] = nh.c1_2.F(peltedorValueSerializer);
        serializers[9] = nh.c1_2.F(peltedorValueSerializer);
        serializers[10] = stringSerializer;
        // A single booleanSerializer instance fills all six style-flag slots, 11 through 16.
        eq.f_2 booleanSerializer = eq.f_2.a;
        serializers[11] = booleanSerializer;
        serializers[12] = booleanSerializer;
        serializers[13] = booleanSerializer;
        serializers[14] = booleanSerializer;
        serializers[15] = booleanSerializer;
        serializers[16] = booleanSerializer;
        serializers[17] = nh.c1_2.F(peltedorValueSerializer);
        serializers[18] = nh.c1_2.F(stringSerializer);
        serializers[19] = nh.c1_2.F(peltedorValueSerializer);
        serializers[20] = nh.c1_2.F(peltedorValueSerializer);
        serializers[21] = nh.c1_2.F(stringSerializer);
        serializers[22] = nh.c1_2.F(peltedorValueSerializer);
        serializers[23] = nh.c1_2.F(peltedorValueSerializer);
        serializers[24] = nh.c1_2.F(peltedorValueSerializer);

        return serializers;
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 serialDescriptor = descriptor;
        dq.b_2 input = decoder.z(serialDescriptor);
        input.v();

        Object actionUrl = null;
        Object tooltipPlacement = null;
        Object primaryColor = null;
        Object secondaryColor = null;
        Object backgroundColor = null;
        Object borderColor = null;
        Object titleColor = null;
        Object priceColor = null;
        Object priceBackgroundColor = null;
        Object oldPrice = null;
        Object oldPriceColor = null;
        Object chevronColor = null;
        Object iconType = null;
        Object iconColor = null;
        Object iconBackgroundColor = null;
        Object iconBorderColor = null;
        String title = null;
        String theme = null;
        String price = null;
        int reading = 1;
        // Each bit marks a field that was present in the input
        int seenMask = 0;
        // Initial values matter only for elements that actually appear. For absent ones the
        // constructor ignores these locals and applies its own defaults, which is why isBold can
        // start as false here although its default is true.
        boolean isBold = false;
        boolean isItalic = false;
        boolean priceIsBold = false;
        boolean priceIsItalic = false;
        boolean oldPriceIsBold = false;
        boolean oldPriceIsItalic = false;
        while (reading != 0) {
            // Each pass takes the next element index from input.b. -1 ends the loop, 0 to 24
            // select a case, and any other value throws UnknownFieldException carrying that index.
            // Example: input holding title, theme and is_bold leaves seenMask at 1 | 2 | 2048 =
            // 2051.
            int index = input.b(serialDescriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    seenMask |= 1;
                    // title, theme and price (cases 0, 1 and 10) are read through input.c without
                    // any previous value. The nullable elements instead pass the value held so far
                    // to input.B.
                    title = input.c(serialDescriptor, 0);
                    break;
                case 1:
                    seenMask |= 2;
                    theme = input.c(serialDescriptor, 1);
                    break;
                case 2:
                    actionUrl = input.B(serialDescriptor, 2, eq.z0_2.a, actionUrl);
                    seenMask |= 4;
                    break;
                case 3:
                    // tooltipPlacement alone goes through input.h rather than input.B, in line
                    // with its unwrapped entry at index 3 in b().
                    tooltipPlacement = input.h(serialDescriptor, 3, TooltipPlacement.Companion, tooltipPlacement);
                    seenMask |= 8;
                    break;
                case 4:
                    primaryColor = input.B(serialDescriptor, 4, ColorWrapper.COLOR_SERIALIZER, primaryColor);
                    seenMask |= 16;
                    break;
                case 5:
                    secondaryColor = input.B(serialDescriptor, 5, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
                    seenMask |= 32;
                    break;
                case 6:
                    backgroundColor = input.B(serialDescriptor, 6, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
                    seenMask |= 64;
                    break;
                case 7:
                    borderColor = input.B(serialDescriptor, 7, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    seenMask |= 128;
                    break;
                case 8:
                    titleColor = input.B(serialDescriptor, 8, ColorWrapper.COLOR_SERIALIZER, titleColor);
                    seenMask |= 256;
                    break;
                case 9:
                    priceColor = input.B(serialDescriptor, 9, ColorWrapper.COLOR_SERIALIZER, priceColor);
                    seenMask |= 512;
                    break;
                case 10:
                    price = input.c(serialDescriptor, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    // The six flags are read through input.o straight into primitive locals, so
                    // they need no cast when the layer is built.
                    isBold = input.o(serialDescriptor, 11);
                    seenMask |= 2048;
                    break;
                case 12:
                    isItalic = input.o(serialDescriptor, 12);
                    seenMask |= 4096;
                    break;
                case 13:
                    priceIsBold = input.o(serialDescriptor, 13);
                    seenMask |= 8192;
                    break;
                case 14:
                    priceIsItalic = input.o(serialDescriptor, 14);
                    seenMask |= 16384;
                    break;
                case 15:
                    oldPriceIsBold = input.o(serialDescriptor, 15);
                    seenMask |= 32768;
                    break;
                case 16:
                    oldPriceIsItalic = input.o(serialDescriptor, 16);
                    seenMask |= 65536;
                    break;
                case 17:
                    priceBackgroundColor = input.B(serialDescriptor, 17, ColorWrapper.COLOR_SERIALIZER, priceBackgroundColor);
                    seenMask |= 131072;
                    break;
                case 18:
                    oldPrice = input.B(serialDescriptor, 18, eq.z0_2.a, oldPrice);
                    seenMask |= 262144;
                    break;
                case 19:
                    oldPriceColor = input.B(serialDescriptor, 19, ColorWrapper.COLOR_SERIALIZER, oldPriceColor);
                    seenMask |= 524288;
                    break;
                case 20:
                    chevronColor = input.B(serialDescriptor, 20, ColorWrapper.COLOR_SERIALIZER, chevronColor);
                    seenMask |= 1048576;
                    break;
                case 21:
                    iconType = input.B(serialDescriptor, 21, eq.z0_2.a, iconType);
                    seenMask |= 2097152;
                    break;
                case 22:
                    iconColor = input.B(serialDescriptor, 22, ColorWrapper.COLOR_SERIALIZER, iconColor);
                    seenMask |= 4194304;
                    break;
                case 23:
                    iconBackgroundColor = input.B(serialDescriptor, 23, ColorWrapper.COLOR_SERIALIZER, iconBackgroundColor);
                    seenMask |= 8388608;
                    break;
                case 24:
                    iconBorderColor = input.B(serialDescriptor, 24, ColorWrapper.COLOR_SERIALIZER, iconBorderColor);
                    seenMask |= 16777216;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // input.g runs after the loop ends and before the layer is built, so a missing title or
        // theme is rejected only after this call.
        input.g(serialDescriptor);
        // Each cast assumes the local holds what its element's serializer produced. Absent
        // elements are still null and pass the cast, and the constructor's mask tests then decide
        // their final values.
        return new PeltedorProductTagLayer(seenMask, title, theme, (String) actionUrl, (TooltipPlacement) tooltipPlacement, (ColorWrapper) primaryColor, (ColorWrapper) secondaryColor, (ColorWrapper) backgroundColor, (ColorWrapper) borderColor, (ColorWrapper) titleColor, (ColorWrapper) priceColor, price, isBold, isItalic, priceIsBold, priceIsItalic, oldPriceIsBold, oldPriceIsItalic, (ColorWrapper) priceBackgroundColor, (String) oldPrice, (ColorWrapper) oldPriceColor, (ColorWrapper) chevronColor, (String) iconType, (ColorWrapper) iconColor, (ColorWrapper) iconBackgroundColor, (ColorWrapper) iconBorderColor);
    }

    @Override
    public cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(dq.e_2 encoder, Object obj) {
        // obj must be a PeltedorProductTagLayer, or this cast throws ClassCastException.
        PeltedorProductTagLayer value = (PeltedorProductTagLayer) obj;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 serialDescriptor = descriptor;
        // Casting encoder to gq.t_2 throws ClassCastException for any other encoder type. Elements
        // are then written in ascending index order, starting with title and theme
        // unconditionally.
        gq.t_2 output = ((gq.t_2) encoder).a(serialDescriptor);
        output.q(serialDescriptor, 0, value.title);
        output.q(serialDescriptor, 1, value.theme);
        fq.h_2 configuration = output.f;
        // configuration.a is read into both encodeDefaults and alwaysEncode, so the two always
        // hold the same value. When it is true, every element is passed to output even if it is
        // null or equal to its default.
        boolean encodeDefaults = configuration.a;
        String actionUrl = value.actionUrl;
        if (encodeDefaults || actionUrl != null) {
            output.m(serialDescriptor, 2, eq.z0_2.a, actionUrl);
        }
        boolean alwaysEncode = configuration.a;
        TooltipPlacement tooltipPlacement = value.tooltipPlacement;
        // This skip test mirrors the constructor's default of UpMiddle, so an omitted element is
        // restored to the same value on read.
        if (alwaysEncode || tooltipPlacement != TooltipPlacement.UpMiddle) {
            output.n(serialDescriptor, 3, TooltipPlacement.Companion, tooltipPlacement);
        }

        ColorWrapper primaryColor = value.primaryColor;
        if (alwaysEncode || primaryColor != null) {
            output.m(serialDescriptor, 4, ColorWrapper.COLOR_SERIALIZER, primaryColor);
        }

        ColorWrapper secondaryColor = value.secondaryColor;
        if (alwaysEncode || secondaryColor != null) {
            output.m(serialDescriptor, 5, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
        }

        ColorWrapper backgroundColor = value.backgroundColor;
        if (alwaysEncode || backgroundColor != null) {
            output.m(serialDescriptor, 6, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
        }

        ColorWrapper borderColor = value.borderColor;
        if (alwaysEncode || borderColor != null) {
            output.m(serialDescriptor, 7, ColorWrapper.COLOR_SERIALIZER, borderColor);
        }

        ColorWrapper titleColor = value.titleColor;
        if (alwaysEncode || titleColor != null) {
            output.m(serialDescriptor, 8, ColorWrapper.COLOR_SERIALIZER, titleColor);
        }

        ColorWrapper priceColor = value.priceColor;
        if (alwaysEncode || priceColor != null) {
            output.m(serialDescriptor, 9, ColorWrapper.COLOR_SERIALIZER, priceColor);
        }

        String price = value.price;
        // Element 10 is skipped when fp.a_2.k matches price against the empty-string default.
        if (alwaysEncode || !fp.a_2.k(price, "")) {
            output.q(serialDescriptor, 10, price);
        }
        boolean isBold = value.isBold;
        // The test is inverted here because isBold defaults to true, so it is written only when
        // false. The five flags below default to false and are written only when true. Example:
        // with configuration.a false, isBold false and isItalic true, elements 11 and 12 are
        // written and 13 to 16 are skipped.
        if (alwaysEncode || !isBold) {
            output.c(serialDescriptor, 11, isBold);
        }
        boolean isItalic = value.isItalic;
        if (alwaysEncode || isItalic) {
            output.c(serialDescriptor, 12, isItalic);
        }
        boolean priceIsBold = value.priceIsBold;
        if (alwaysEncode || priceIsBold) {
            output.c(serialDescriptor, 13, priceIsBold);
        }
        boolean priceIsItalic = value.priceIsItalic;
        if (alwaysEncode || priceIsItalic) {
            output.c(serialDescriptor, 14, priceIsItalic);
        }
        boolean oldPriceIsBold = value.oldPriceIsBold;
        if (alwaysEncode || oldPriceIsBold) {
            output.c(serialDescriptor, 15, oldPriceIsBold);
        }
        boolean oldPriceIsItalic = value.oldPriceIsItalic;
        if (alwaysEncode || oldPriceIsItalic) {
            output.c(serialDescriptor, 16, oldPriceIsItalic);
        }

        ColorWrapper priceBackgroundColor = value.priceBackgroundColor;
        if (alwaysEncode || priceBackgroundColor != null) {
            output.m(serialDescriptor, 17, ColorWrapper.COLOR_SERIALIZER, priceBackgroundColor);
        }

        String oldPrice = value.oldPrice;
        // oldPrice and iconType default to null, unlike price, so they are skipped only when null.
        if (alwaysEncode || oldPrice != null) {
            output.m(serialDescriptor, 18, eq.z0_2.a, oldPrice);
        }

        ColorWrapper oldPriceColor = value.oldPriceColor;
        if (alwaysEncode || oldPriceColor != null) {
            output.m(serialDescriptor, 19, ColorWrapper.COLOR_SERIALIZER, oldPriceColor);
        }

        ColorWrapper chevronColor = value.chevronColor;
        if (alwaysEncode || chevronColor != null) {
            output.m(serialDescriptor, 20, ColorWrapper.COLOR_SERIALIZER, chevronColor);
        }

        String iconType = value.iconType;
        if (alwaysEncode || iconType != null) {
            output.m(serialDescriptor, 21, eq.z0_2.a, iconType);
        }

        ColorWrapper iconColor = value.iconColor;
        if (alwaysEncode || iconColor != null) {
            output.m(serialDescriptor, 22, ColorWrapper.COLOR_SERIALIZER, iconColor);
        }
        ColorWrapper iconBackgroundColor = value.iconBackgroundColor;
        if (alwaysEncode || iconBackgroundColor != null) {
            output.m(serialDescriptor, 23, ColorWrapper.COLOR_SERIALIZER, iconBackgroundColor);
        }
        ColorWrapper iconBorderColor = value.iconBorderColor;
        if (alwaysEncode || iconBorderColor != null) {
            output.m(serialDescriptor, 24, ColorWrapper.COLOR_SERIALIZER, iconBorderColor);
        }
        // output.r is called once, after element 24 has been considered.
        output.r(serialDescriptor);
    }

    @Override
    public final void a() {
    }
}
