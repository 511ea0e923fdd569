/*
 * Converts ImageLayer values to and from an eleven-field structure through one shared instance and
 * a descriptor built once in the static block. The descriptor's element order defines indices 0 to
 * 10, and childSerializers, deserialize and serialize all use those same indices for the same
 * fields. deserialize takes fields in whatever order the decoder reports them and tracks which
 * ones arrived in a bit mask passed to the ImageLayer constructor. serialize writes the fields in
 * index order and skips any field holding its default unless the JSON configuration's
 * encodeDefaults flag is set.
 */
package app.peltedor.data;

import app.descriptors.FieldSpec;
import app.encoding.StructureDecoder;
import app.encoding.ValueDecoder;
import app.encoding.ValueEncoder;
import app.helpers.StringResources;
import app.json.JsonStreamEncoder;
import app.json2.JsonConfig;
import app.runtime.RuntimeChecks;
import app.serialinternal.BooleanValueSerializer;
import app.serialinternal.EnumValueSerializer;
import app.serialinternal.FloatValueSerializer;
import app.serialinternal.GeneratedDescriptor;
import app.serialinternal.IntValueSerializer;
import app.serialinternal.ListValueSerializer;
import app.serialinternal.PluginSerializer;
import app.serialinternal.StringValueSerializer;
import app.serialization.ValueSerializer;
import java.util.List;
import kotlinx.serialization.UnknownFieldException;

public final class ImageLayerSerializer implements PluginSerializer {
    public static final ImageLayerSerializer INSTANCE;
    public static final GeneratedDescriptor descriptor;

    static {
        ImageLayerSerializer serializer = new ImageLayerSerializer();
        INSTANCE = serializer;
        // The capacity of 11 matches the eleven addElement calls below, and each element's
        // position in this sequence becomes the index that the decode switch and the encode calls
        // use.
        GeneratedDescriptor builder = new GeneratedDescriptor("com.appsamurai.peltedor.data.PeltedorImageLayer", serializer, 11);
        builder.addElement("sizing", true);
        builder.addElement("position", true);
        builder.addElement("content_mode", true);
        builder.addElement("image_url", true);
        builder.addElement("bg_color", true);
        builder.addElement("gradient_colors", true);
        builder.addElement("border_radius", true);
        builder.addElement("outlink", true);
        builder.addElement("is_bg", true);
        builder.addElement("alt_text", true);
        builder.addElement("imageSource", true);
        descriptor = builder;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Position i in this array serves element index i. Reference fields are wrapped as
        // nullable, matching the decodeNullableElement calls. contentMode, borderRadius, isBg and
        // imageSource are not wrapped, matching their non-nullable decode calls.
        ValueSerializer[] serializers = new ValueSerializer[]{StringResources.nullable(Sizing.SERIALIZER), StringResources.nullable(Position.SERIALIZER), IntValueSerializer.INSTANCE, StringResources.nullable(StringValueSerializer.INSTANCE), StringResources.nullable(ColorWrapper.SERIALIZER), StringResources.nullable(new ListValueSerializer(ColorWrapper.SERIALIZER)), FloatValueSerializer.INSTANCE, StringResources.nullable(StringValueSerializer.INSTANCE), BooleanValueSerializer.INSTANCE, StringResources.nullable(StringValueSerializer.INSTANCE), new EnumValueSerializer("com.appsamurai.peltedor.data.PeltedorImageLayer.ImageSourceType", ImageSourceType.values())};
        return serializers;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        RuntimeChecks.checkParameterNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        // The result is ignored, so decoding always goes through the index loop below.
        input.decodeSequentially();
        // The loop keeps running while this flag is nonzero and stops when the decoder returns -1.
        int reading = 1;
        Object gradientColors = null;
        Object bgColor = null;
        Object imageUrl = null;
        Object altText = null;
        Object position = null;
        Object sizing = null;
        Object outlink = null;
        float borderRadius = 0.0F;
        int contentMode = 0;
        // Bit i is set once element i has been decoded. For example, input holding only image_url
        // and is_bg gives 8 | 256 = 264.
        int seenFields = 0;
        boolean isBg = false;
        Object imageSource = null;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
            case -1:
                reading = 0;
                break;
            case 0:
                // The value decoded so far is passed back in, so a repeated key hands its earlier
                // result to the decoder.
                sizing = input.decodeNullableElement(desc, 0, Sizing.SERIALIZER, sizing);
                seenFields |= 1;
                break;
            case 1:
                position = input.decodeNullableElement(desc, 1, Position.SERIALIZER, position);
                seenFields |= 2;
                break;
            case 2:
                contentMode = input.decodeIntElement(desc, 2);
                seenFields |= 4;
                break;
            case 3:
                imageUrl = input.decodeNullableElement(desc, 3, StringValueSerializer.INSTANCE, imageUrl);
                seenFields |= 8;
                break;
            case 4:
                bgColor = input.decodeNullableElement(desc, 4, ColorWrapper.SERIALIZER, bgColor);
                seenFields |= 16;
                break;
            case 5:
                gradientColors = input.decodeNullableElement(desc, 5, new ListValueSerializer(ColorWrapper.SERIALIZER), gradientColors);
                seenFields |= 32;
                break;
            case 6:
                borderRadius = input.decodeFloatElement(desc, 6);
                seenFields |= 64;
                break;
            case 7:
                outlink = input.decodeNullableElement(desc, 7, StringValueSerializer.INSTANCE, outlink);
                seenFields |= 128;
                break;
            case 8:
                isBg = input.decodeBooleanElement(desc, 8);
                seenFields |= 256;
                break;
            case 9:
                altText = input.decodeNullableElement(desc, 9, StringValueSerializer.INSTANCE, altText);
                seenFields |= 512;
                break;
            case 10:
                imageSource = input.decodeElement(desc, 10, new EnumValueSerializer("com.appsamurai.peltedor.data.PeltedorImageLayer.ImageSourceType", ImageSourceType.values()), imageSource);
                seenFields |= 1024;
                break;
            default:
                // Any index other than -1 or 0 to 10 aborts decoding.
                throw new UnknownFieldException(index);
            }
        }

        // The structure is closed before the object is built. Fields never seen keep null, 0, 0.0
        // or false here, and the mask lets the constructor tell them apart from fields that were
        // decoded.
        input.endStructure(desc);
        return new ImageLayer(seenFields, (Sizing) sizing, (Position) position, contentMode, (String) imageUrl, (ColorWrapper) bgColor, (List) gradientColors, borderRadius, (String) outlink, isBg, (String) altText, (ImageSourceType) imageSource);
    }

    @Override
    public final FieldSpec getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        ImageLayer value = (ImageLayer) obj;
        RuntimeChecks.checkParameterNotNull(encoder, "encoder");
        RuntimeChecks.checkParameterNotNull(value, "value");
        GeneratedDescriptor desc = descriptor;
        // the encoder is expected to be the streaming JSON encoder
        JsonStreamEncoder output = ((JsonStreamEncoder) encoder).beginStructure(desc);
        JsonConfig config = output.configuration;
        // This flag is read once and decides every skip check below. When it is true, every field
        // is written.
        boolean encodeDefaults = config.encodeDefaults;
        boolean encode = (encodeDefaults || value.sizing != null);
        if (encode) {
            output.encodeNullableElement(desc, 0, Sizing.SERIALIZER, value.sizing);
        }

        encode = (encodeDefaults || value.position != null);
        if (encode) {
            output.encodeNullableElement(desc, 1, Position.SERIALIZER, value.position);
        }

        // This field's skip value is 1, not 0. A contentMode of 0 is written, while 1 is omitted.
        encode = (encodeDefaults || value.contentMode != 1);
        if (encode) {
            output.encodeIntElement(desc, 2, value.contentMode);
        }

        encode = (encodeDefaults || value.imageUrl != null);
        if (encode) {
            output.encodeNullableElement(desc, 3, StringValueSerializer.INSTANCE, value.imageUrl);
        }

        encode = (encodeDefaults || value.bgColor != null);
        if (encode) {
            output.encodeNullableElement(desc, 4, ColorWrapper.SERIALIZER, value.bgColor);
        }

        encode = (encodeDefaults || value.gradientColors != null);
        if (encode) {
            output.encodeNullableElement(desc, 5, new ListValueSerializer(ColorWrapper.SERIALIZER), value.gradientColors);
        }

        // The float comparison goes through floatEquals. A radius of 0.0 is omitted, and 4.5 is
        // written.
        encode = (encodeDefaults || !RuntimeChecks.floatEquals(value.borderRadius, 0.0F));
        if (encode) {
            output.encodeFloatElement(desc, 6, value.borderRadius);
        }

        encode = (encodeDefaults || value.outlink != null);
        if (encode) {
            output.encodeNullableElement(desc, 7, StringValueSerializer.INSTANCE, value.outlink);
        }

        // The boolean is written only when it is true, unless defaults are being encoded.
        encode = (encodeDefaults || value.isBg);
        if (encode) {
            output.encodeBooleanElement(desc, 8, value.isBg);
        }

        encode = (encodeDefaults || value.altText != null);
        if (encode) {
            output.encodeNullableElement(desc, 9, StringValueSerializer.INSTANCE, value.altText);
        }

        // the default source follows from which color fields are set
        encode = (encodeDefaults || value.imageSource != (value.bgColor != null ? ImageSourceType.Color : (value.gradientColors != null ? ImageSourceType.Gradient : ImageSourceType.ImageUrl)));
        // For example, with bgColor set and imageSource Color, the value equals its expected
        // default and is skipped. With bgColor null, gradientColors set and imageSource ImageUrl,
        // it differs from Gradient and is written.
        if (encode) {
            output.encodeElement(desc, 10, new EnumValueSerializer("com.appsamurai.peltedor.data.PeltedorImageLayer.ImageSourceType", ImageSourceType.values()), value.imageSource);
        }

        // Closes the structure opened by beginStructure, after fields 0 to 10.
        output.endStructure(desc);
    }
}
