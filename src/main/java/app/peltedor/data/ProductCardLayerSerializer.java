/*
 * Converts PeltedorProductCardLayer to and from a structured format through one fixed descriptor.
 * deserialize asks the decoder for element indexes until it gets -1. It decodes each element into
 * a local, sets that element's bit in seenFields, and finally passes every value and the mask to
 * the PeltedorProductCardLayer constructor. serialize always writes image_url and outlink. It
 * writes each other element only when encodeDefaults is on or the value differs from the default
 * that this class assumes. The static block fills DESCRIPTOR when the class loads, so it is ready
 * before any method runs.
 */
package app.peltedor.data;

import coding.StructureDecoder;
import coding.ValueDecoder;
import coding.ValueEncoder;
import descriptors.FieldSpec;
import jsonconfig.JsonSettings;
import jsonencoding.JsonStructureEncoder;
import kotlinx.serialization.UnknownFieldException;
import runtime.Checks;
import serial.ElementSerializer;
import serialcore.BooleanValueSerializer;
import serialcore.FloatValueSerializer;
import serialcore.PluginDescriptor;
import serialcore.PluginSerializer;
import serialcore.StringValueSerializer;
import util.StringResources;

/**
 * Reads and writes PeltedorProductCardLayer as 21 indexed elements. The descriptor order, the child
 * serializer order, the case numbers and the seenFields bits must all agree.
 */
public final class ProductCardLayerSerializer implements PluginSerializer {
    /**
     * Must stay above the static block: static initializers run in textual order, and the
     * descriptor constructor receives INSTANCE, which would still be null if it were declared
     * later.
     */
    public static final ProductCardLayerSerializer INSTANCE = new ProductCardLayerSerializer();
    /**
     * Assigned exactly once, in the static block below, and returned by getDescriptor.
     */
    public static final PluginDescriptor DESCRIPTOR;

    static {
        // The count 21 matches the addElement calls that follow. The flag is false only for
        // image_url and outlink, the two elements that serialize always writes.
        PluginDescriptor descriptor = new PluginDescriptor("com.appsamurai.peltedor.data.PeltedorProductCardLayer", INSTANCE, 21);
        // The order of addElement calls fixes the element indexes 0 to 20 that deserialize
        // switches on and serialize writes by.
        descriptor.addElement("image_url", false);
        descriptor.addElement("border_radius", true);
        descriptor.addElement("title", true);
        // Several JSON names differ from the property names: t_color feeds titleColor, p_color
        // feeds priceColor, bg_color feeds backgroundColor and outlink feeds actionUrl.
        descriptor.addElement("t_color", true);
        descriptor.addElement("is_bold", true);
        descriptor.addElement("is_italic", true);
        descriptor.addElement("price", true);
        descriptor.addElement("price_is_bold", true);
        descriptor.addElement("price_is_italic", true);
        descriptor.addElement("p_color", true);
        descriptor.addElement("old_price", true);
        descriptor.addElement("old_price_is_bold", true);
        descriptor.addElement("old_price_is_italic", true);
        descriptor.addElement("old_price_color", true);
        descriptor.addElement("icon_color", true);
        descriptor.addElement("icon_bg_color", true);
        descriptor.addElement("primary_color", true);
        descriptor.addElement("secondary_color", true);
        descriptor.addElement("bg_color", true);
        descriptor.addElement("border_color", true);
        descriptor.addElement("outlink", false);

        DESCRIPTOR = descriptor;
    }

    /**
     * One entry per element index. image_url, border_radius and the six style flags use plain
     * serializers, and every other element is wrapped as nullable, outlink included.
     */
    @Override
    public final ElementSerializer[] getChildSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        return new ElementSerializer[]
                {stringSerializer, FloatValueSerializer.INSTANCE, StringResources.nullable(stringSerializer),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE,
                        StringResources.nullable(stringSerializer), BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE,
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(stringSerializer), BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE,
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER),
                        StringResources.nullable(ColorWrapper.COLOR_SERIALIZER), StringResources.nullable(stringSerializer)};
    }

    /**
     * Reads elements in whatever order the decoder reports them, so a missing element simply
     * leaves its local at the starting value and its bit clear.
     */
    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Checks.checkParameterNotNull(decoder, "decoder");
        PluginDescriptor descriptor = DESCRIPTOR;
        StructureDecoder beginStructure = decoder.beginStructure(descriptor);
        // Its return value is not used; elements are always read through the index loop below.
        beginStructure.decodeSequentially();
        // Nullable elements are held as Object, passed back as the previous value on each decode,
        // and cast to String or ColorWrapper only when the layer is built.
        Object actionUrl = null;
        Object title = null;
        Object backgroundColor = null;
        Object secondaryColor = null;
        Object primaryColor = null;
        Object iconBackgroundColor = null;
        Object iconColor = null;
        Object oldPriceColor = null;
        Object oldPrice = null;
        Object priceColor = null;
        Object price = null;
        Object titleColor = null;
        String imageUrl = null;
        // Primitive locals start at 0.0f and false; when an element is absent, these placeholders
        // still go to the constructor, along with a clear bit.
        float borderRadius = 0.0f;
        boolean reading = true;
        // Bit n is set for element index n. Example: input holding only image_url and title gives
        // 1 | 4 = 5.
        int seenFields = 0;
        boolean isBold = false;
        boolean isItalic = false;
        boolean priceIsBold = false;
        boolean priceIsItalic = false;
        boolean oldPriceIsBold = false;
        boolean oldPriceIsItalic = false;
        Object borderColor = null;
        while (reading) {
            // -1 ends the loop; any index outside 0 to 20 raises UnknownFieldException.
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    // If an element appears twice, the later value replaces the earlier one and
                    // sets the same bit again.
                    imageUrl = beginStructure.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                    continue;
                case 1:
                    borderRadius = beginStructure.decodeFloatElement(descriptor, 1);
                    seenFields |= 2;
                    continue;
                case 2:
                    title = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringValueSerializer.INSTANCE, title);
                    seenFields |= 4;
                    continue;
                case 3:
                    titleColor = beginStructure.decodeNullableSerializableElement(descriptor, 3, ColorWrapper.COLOR_SERIALIZER, titleColor);
                    seenFields |= 8;
                    continue;
                case 4:
                    isBold = beginStructure.decodeBooleanElement(descriptor, 4);
                    seenFields |= 16;
                    continue;
                case 5:
                    isItalic = beginStructure.decodeBooleanElement(descriptor, 5);
                    seenFields |= 32;
                    continue;
                case 6:
                    price = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, price);
                    seenFields |= 64;
                    continue;
                case 7:
                    priceIsBold = beginStructure.decodeBooleanElement(descriptor, 7);
                    seenFields |= 128;
                    continue;
                case 8:
                    priceIsItalic = beginStructure.decodeBooleanElement(descriptor, 8);
                    seenFields |= 256;
                    continue;
                case 9:
                    priceColor = beginStructure.decodeNullableSerializableElement(descriptor, 9, ColorWrapper.COLOR_SERIALIZER, priceColor);
                    seenFields |= 512;
                    continue;
                case 10:
                    oldPrice = beginStructure.decodeNullableSerializableElement(descriptor, 10, StringValueSerializer.INSTANCE, oldPrice);
                    seenFields |= 1024;
                    continue;
                case 11:
                    oldPriceIsBold = beginStructure.decodeBooleanElement(descriptor, 11);
                    seenFields |= 2048;
                    continue;
                case 12:
                    oldPriceIsItalic = beginStructure.decodeBooleanElement(descriptor, 12);
                    seenFields |= 4096;
                    continue;
                case 13:
                    oldPriceColor = beginStructure.decodeNullableSerializableElement(descriptor, 13, ColorWrapper.COLOR_SERIALIZER, oldPriceColor);
                    seenFields |= 8192;
                    continue;
                case 14:
                    iconColor = beginStructure.decodeNullableSerializableElement(descriptor, 14, ColorWrapper.COLOR_SERIALIZER, iconColor);
                    seenFields |= 16384;
                    continue;
                case 15:
                    iconBackgroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 15, ColorWrapper.COLOR_SERIALIZER, iconBackgroundColor);
                    seenFields |= 32768;
                    continue;
                case 16:
                    primaryColor = beginStructure.decodeNullableSerializableElement(descriptor, 16, ColorWrapper.COLOR_SERIALIZER, primaryColor);
                    seenFields |= 65536;
                    continue;
                case 17:
                    secondaryColor = beginStructure.decodeNullableSerializableElement(descriptor, 17, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
                    seenFields |= 131072;
                    continue;
                case 18:
                    backgroundColor = beginStructure.decodeNullableSerializableElement(descriptor, 18, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
                    seenFields |= 262144;
                    continue;
                case 19:
                    borderColor = beginStructure.decodeNullableSerializableElement(descriptor, 19, ColorWrapper.COLOR_SERIALIZER, borderColor);
                    seenFields |= 524288;
                    continue;
                case 20:
                    actionUrl = beginStructure.decodeNullableSerializableElement(descriptor, 20, StringValueSerializer.INSTANCE, actionUrl);
                    // 0x100000 is 1 << 20, the same bit pattern as the decimal constants above,
                    // each of which equals 1 << index.
                    seenFields |= 0x100000;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the layer is built, so a decoder error at the close stops
        // construction.
        beginStructure.endStructure(descriptor);
        // After seenFields, the arguments follow element indexes 0 to 20; reordering them here
        // without reordering the constructor would put values into the wrong properties.
        return new PeltedorProductCardLayer(seenFields, imageUrl, borderRadius, (String) title, (ColorWrapper) titleColor,
                isBold, isItalic, (String) price, priceIsBold, priceIsItalic, (ColorWrapper) priceColor,
                (String) oldPrice, oldPriceIsBold, oldPriceIsItalic, (ColorWrapper) oldPriceColor,
                (ColorWrapper) iconColor, (ColorWrapper) iconBackgroundColor, (ColorWrapper) primaryColor,
                (ColorWrapper) secondaryColor, (ColorWrapper) backgroundColor, (ColorWrapper) borderColor,
                (String) actionUrl);
    }

    @Override
    public final FieldSpec getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // The cast comes before the parameter checks, so a value of another type fails here with
        // ClassCastException.
        PeltedorProductCardLayer layer = (PeltedorProductCardLayer) value;
        Checks.checkParameterNotNull(encoder, "encoder");
        Checks.checkParameterNotNull(layer, "value");
        PluginDescriptor descriptor = DESCRIPTOR;
        // The encoder must be a JsonStructureEncoder; its configuration supplies the
        // encodeDefaults switch used below.
        JsonStructureEncoder output = ((JsonStructureEncoder) encoder).beginStructure(descriptor);
        // image_url is written first and always.
        output.encodeStringElement(descriptor, 0, layer.imageUrl);
        JsonSettings settings = output.configuration;
        boolean encodeDefaults = settings.encodeDefaults;
        // border_radius is skipped at 0.0F. Example: 8.0F is written, and 0.0F is left out unless
        // defaults are encoded.
        float borderRadius = layer.borderRadius;
        // Optional elements are written only when they differ from their defaults, unless defaults are encoded
        if (encodeDefaults || !Checks.areEqual(borderRadius, 0.0F)) {
            output.encodeFloatElement(descriptor, 1, borderRadius);
        }
        String title = layer.title;
        // Null strings and colors are treated as defaults, so a null title is omitted, while a
        // non-null title is written as is.
        if (settings.encodeDefaults || title != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringValueSerializer.INSTANCE, title);
        }
        ColorWrapper titleColor = layer.titleColor;
        if (settings.encodeDefaults || titleColor != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ColorWrapper.COLOR_SERIALIZER, titleColor);
        }
        // is_bold is written only when false, so true is the default this writer assumes. Example:
        // false writes is_bold false, while true writes nothing.
        boolean isBold = layer.isBold;
        if (settings.encodeDefaults || !isBold) {
            output.encodeBooleanElement(descriptor, 4, isBold);
        }
        // is_italic is written only when true, so false is its assumed default.
        boolean isItalic = layer.isItalic;
        if (settings.encodeDefaults || isItalic) {
            output.encodeBooleanElement(descriptor, 5, isItalic);
        }
        String price = layer.price;
        if (settings.encodeDefaults || price != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, price);
        }
        // Same rule as is_bold: written only when false.
        boolean priceIsBold = layer.priceIsBold;
        if (settings.encodeDefaults || !priceIsBold) {
            output.encodeBooleanElement(descriptor, 7, priceIsBold);
        }
        boolean priceIsItalic = layer.priceIsItalic;
        if (settings.encodeDefaults || priceIsItalic) {
            output.encodeBooleanElement(descriptor, 8, priceIsItalic);
        }
        ColorWrapper priceColor = layer.priceColor;
        if (settings.encodeDefaults || priceColor != null) {
            output.encodeNullableSerializableElement(descriptor, 9, ColorWrapper.COLOR_SERIALIZER, priceColor);
        }
        String oldPrice = layer.oldPrice;
        if (settings.encodeDefaults || oldPrice != null) {
            output.encodeNullableSerializableElement(descriptor, 10, StringValueSerializer.INSTANCE, oldPrice);
        }
        // Unlike is_bold and price_is_bold, old_price_is_bold is written only when true, so its
        // assumed default here is false.
        boolean oldPriceIsBold = layer.oldPriceIsBold;
        if (settings.encodeDefaults || oldPriceIsBold) {
            output.encodeBooleanElement(descriptor, 11, oldPriceIsBold);
        }
        boolean oldPriceIsItalic = layer.oldPriceIsItalic;
        if (settings.encodeDefaults || oldPriceIsItalic) {
            output.encodeBooleanElement(descriptor, 12, oldPriceIsItalic);
        }
        ColorWrapper oldPriceColor = layer.oldPriceColor;
        if (settings.encodeDefaults || oldPriceColor != null) {
            output.encodeNullableSerializableElement(descriptor, 13, ColorWrapper.COLOR_SERIALIZER, oldPriceColor);
        }
        ColorWrapper iconColor = layer.iconColor;
        if (settings.encodeDefaults || iconColor != null) {
            output.encodeNullableSerializableElement(descriptor, 14, ColorWrapper.COLOR_SERIALIZER, iconColor);
        }
        ColorWrapper iconBackgroundColor = layer.iconBackgroundColor;
        if (settings.encodeDefaults || iconBackgroundColor != null) {
            output.encodeNullableSerializableElement(descriptor, 15, ColorWrapper.COLOR_SERIALIZER, iconBackgroundColor);
        }
        ColorWrapper primaryColor = layer.primaryColor;
        if (settings.encodeDefaults || primaryColor != null) {
            output.encodeNullableSerializableElement(descriptor, 16, ColorWrapper.COLOR_SERIALIZER, primaryColor);
        }
        ColorWrapper secondaryColor = layer.secondaryColor;
        if (settings.encodeDefaults || secondaryColor != null) {
            output.encodeNullableSerializableElement(descriptor, 17, ColorWrapper.COLOR_SERIALIZER, secondaryColor);
        }
        ColorWrapper backgroundColor = layer.backgroundColor;
        if (settings.encodeDefaults || backgroundColor != null) {
            output.encodeNullableSerializableElement(descriptor, 18, ColorWrapper.COLOR_SERIALIZER, backgroundColor);
        }
        ColorWrapper borderColor = layer.borderColor;
        if (settings.encodeDefaults || borderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 19, ColorWrapper.COLOR_SERIALIZER, borderColor);
        }
        // outlink is written every time, even when actionUrl is null, through the nullable string
        // serializer.
        output.encodeNullableSerializableElement(descriptor, 20, StringValueSerializer.INSTANCE, layer.actionUrl);
        output.endStructure(descriptor);
    }

    /**
     * Has no work to do; all setup happens in the static block.
     */
    @Override
    public final void initialize() {
    }
}
