/*
 * Converts ProductListLayer values to and from kotlinx.serialization form through an 11-element
 * descriptor built in the static block. deserialize reads indexes in any order until -1, ORs 1
 * shifted by each index into a mask, and passes the mask and all values to the ProductListLayer
 * constructor. serialize writes each element only when the configuration asks for defaults or the
 * value fails its default check. b() lists the element serializers in the same index order.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;
import java.util.List;

public final class ProductListLayerSerializer implements eq.w_2 {
    /**
     * Declared before the static block, which passes it to the descriptor constructor.
     */
    public static final ProductListLayerSerializer INSTANCE = new ProductListLayerSerializer();

    public static final eq.o0_2 descriptor;

    @Override
    public void a() {
    }

    @Override
    public bq.c_2[] b() {
        // All 11 entries are wrapped by nh.c1_2.F. Index 8 wraps an eq.c_2 built over
        // Orientation.INSTANCE, the same construction deserialize and serialize use for sProducts,
        // so all three must change together.
        return new bq.c_2[]{
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(ColorWrapper.COLOR_SERIALIZER),
                nh.c1_2.F(eq.z0_2.a),
                nh.c1_2.F(eq.f_2.a),
                nh.c1_2.F(new eq.c_2(Orientation.INSTANCE)),
                nh.c1_2.F(eq.f_2.a),
                nh.c1_2.F(eq.f_2.a)
        };
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 descriptor = ProductListLayerSerializer.descriptor;
        dq.b_2 decoderComposite = decoder.z(descriptor);
        decoderComposite.v();
        boolean decoding = true;

        // Every element goes through B, so all 11 locals are Object, start null, and are cast only
        // at construction.
        Object bgColor = null,
                borderColor = null,
                textColor = null,
                buttonBgColor = null;
        Object buttonTextColor = null,
                oldPriceColor = null,
                ctaText = null,
                isTitleVisible = null,
                sProducts = null,
                isSPriceVisible = null,
                isPriceVisible = null;

        // Each decoded element sets its bit in the mask passed to the constructor
        int field;
        // Bit n is set once index n is read; for example, index 8 (sProducts) sets 0x100, and all
        // 11 present gives 0x7FF.
        int local = 0;
        decodeCompose: while (decoding) {

            field = decoderComposite.b(descriptor);
            switch (field) {
                case -1:
                    decoding = false;
                    continue decodeCompose;
                case 0:
                    bgColor = decoderComposite.B(descriptor, 0, ColorWrapper.COLOR_SERIALIZER, bgColor);
                    local |= 0x1;
                    break;
                case 1:
                    borderColor = decoderComposite.B(descriptor, 1, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    local |= 0x2;
                    break;
                case 2:
                    textColor = decoderComposite.B(descriptor, 2, ColorWrapper.COLOR_SERIALIZER, textColor);
                    local |= 0x4;
                    break;
                case 3:
                    buttonBgColor = decoderComposite.B(descriptor, 3, ColorWrapper.COLOR_SERIALIZER, buttonBgColor);
                    local |= 0x8;
                    break;
                case 4:
                    buttonTextColor = decoderComposite.B(descriptor, 4, ColorWrapper.COLOR_SERIALIZER, buttonTextColor);
                    local |= 0x10;
                    break;
                case 5:
                    oldPriceColor = decoderComposite.B(descriptor, 5, ColorWrapper.COLOR_SERIALIZER, oldPriceColor);
                    local |= 0x20;
                    break;
                case 6:
                    ctaText = decoderComposite.B(descriptor, 6, eq.z0_2.a, ctaText);
                    local |= 0x40;
                    break;
                case 7:
                    isTitleVisible = decoderComposite.B(descriptor, 7, eq.f_2.a, isTitleVisible);
                    local |= 0x80;
                    break;
                case 8:
                    // A new eq.c_2 is built on each read of index 8, and sProducts is passed back
                    // as B's last argument like every other element.
                    sProducts = decoderComposite.B(descriptor, 8, new eq.c_2(Orientation.INSTANCE), sProducts);
                    local |= 0x100;
                    break;
                case 9:
                    isSPriceVisible = decoderComposite.B(descriptor, 9, eq.f_2.a, isSPriceVisible);
                    local |= 0x200;
                    break;
                case 10:
                    isPriceVisible = decoderComposite.B(descriptor, 10, eq.f_2.a, isPriceVisible);
                    local |= 0x400;
                    break;
                default:
                    // Indexes outside 0 to 10 throw UnknownFieldException.
                    throw new UnknownFieldException(field);
            }
        }

        // Closes the composite before the object is built.
        decoderComposite.g(descriptor);
        // sProducts is cast to a raw List, so this cast does not check its element type.
        return new ProductListLayer(
                local,
                (ColorWrapper) bgColor,
                (ColorWrapper) borderColor,
                (ColorWrapper) textColor,
                (ColorWrapper) buttonBgColor,
                (ColorWrapper) buttonTextColor,
                (ColorWrapper) oldPriceColor,
                (String) ctaText,
                (Boolean) isTitleVisible,
                (List) sProducts,
                (Boolean) isSPriceVisible,
                (Boolean) isPriceVisible);
    }

    @Override
    public void serialize(dq.e_2 encoder, Object object) {
        // An argument that is not a ProductListLayer throws ClassCastException before anything is
        // written.
        ProductListLayer value = (ProductListLayer) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 descriptor = ProductListLayerSerializer.descriptor;
        gq.t_2 encoderComposite = ((gq.t_2) encoder).a(descriptor);
        // Elements are written when defaults are encoded or the value differs from its default
        fq.h_2 configuration = encoderComposite.f;
        boolean encodeDefaults = configuration.a;
        // bgColor, borderColor, textColor, oldPriceColor and sProducts are skipped only when null.
        if (encodeDefaults || value.bgColor != null)
            encoderComposite.m(descriptor, 0, ColorWrapper.COLOR_SERIALIZER, value.bgColor);

        // Rereads the same configuration field, so encodeDefaults is unchanged for the remaining
        // checks.
        encodeDefaults = configuration.a;
        if (encodeDefaults || value.borderColor != null)
            encoderComposite.m(descriptor, 1, ColorWrapper.COLOR_SERIALIZER, value.borderColor);

        if (encodeDefaults || value.textColor != null)
            encoderComposite.m(descriptor, 2, ColorWrapper.COLOR_SERIALIZER, value.textColor);

        // The two button colours are skipped only when fp.a_2.k matches them against a
        // ColorWrapper built from -16777216 (index 3) or -1 (index 4); a new wrapper is created on
        // every call.
        if (encodeDefaults || !fp.a_2.k(value.buttonBgColor, new ColorWrapper(-16777216)))
            encoderComposite.m(descriptor, 3, ColorWrapper.COLOR_SERIALIZER, value.buttonBgColor);

        if (encodeDefaults || !fp.a_2.k(value.buttonTextColor, new ColorWrapper(-1)))
            encoderComposite.m(descriptor, 4, ColorWrapper.COLOR_SERIALIZER, value.buttonTextColor);

        if (encodeDefaults || value.oldPriceColor != null)
            encoderComposite.m(descriptor, 5, ColorWrapper.COLOR_SERIALIZER, value.oldPriceColor);

        // ctaText is skipped when its fp.a_2.k check against the empty string succeeds.
        if (encodeDefaults || !fp.a_2.k(value.ctaText, ""))
            encoderComposite.m(descriptor, 6, eq.z0_2.a, value.ctaText);

        // The three visibility flags are checked against Boolean.TRUE: with encodeDefaults false,
        // isTitleVisible = false writes index 7, while Boolean.TRUE skips it.
        if (encodeDefaults || !fp.a_2.k(value.isTitleVisible, Boolean.TRUE))
            encoderComposite.m(descriptor, 7, eq.f_2.a, value.isTitleVisible);

        if (encodeDefaults || value.sProducts != null)
            encoderComposite.m(descriptor, 8, new eq.c_2(Orientation.INSTANCE), value.sProducts);

        if (encodeDefaults || !fp.a_2.k(value.isSPriceVisible, Boolean.TRUE))
            encoderComposite.m(descriptor, 9, eq.f_2.a, value.isSPriceVisible);

        if (encodeDefaults || !fp.a_2.k(value.isPriceVisible, Boolean.TRUE))
            encoderComposite.m(descriptor, 10, eq.f_2.a, value.isPriceVisible);

        // Ends the structure after the last possible element, index 10.
        encoderComposite.r(descriptor);
    }

    @Override
    public eq.o0_2 getDescriptor() {
        return descriptor;
    }

    static {
        // The serial name string and the element count 11 given here must agree with the 11 k
        // calls below.
        eq.o0_2 pluginSerialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorProductListLayer", INSTANCE, 11);
        // Names register in index order with true for every element, matching serialize, which can
        // skip any of them.
        pluginSerialDescriptor.k("bg_color", true);
        pluginSerialDescriptor.k("border_color", true);
        pluginSerialDescriptor.k("text_color", true);
        pluginSerialDescriptor.k("button_bg_color", true);
        pluginSerialDescriptor.k("button_text_color", true);
        pluginSerialDescriptor.k("old_price_color", true);
        // c_b_text is the name for index 6, which deserialize reads into ctaText.
        pluginSerialDescriptor.k("c_b_text", true);
        pluginSerialDescriptor.k("is_title_visible", true);
        pluginSerialDescriptor.k("s_products", true);
        pluginSerialDescriptor.k("is_s_price_visible", true);
        pluginSerialDescriptor.k("is_price_visible", true);
        descriptor = pluginSerialDescriptor;
    }
}
