/*
 * Converts a five-field key frame of floats named x, y, r, o and s to and from
 * kotlinx.serialization structures. A static descriptor lists the five elements as optional, and
 * childSerializers gives each a nullable float serializer. deserialize reads elements in any order
 * and records which ones appeared in a bitmask. serialize writes only the non-null fields unless
 * the JSON configuration asks for defaults. Both directions share the one descriptor instance, so
 * element indexes 0 to 4 must stay aligned across the descriptor, the decode switch and the encode
 * calls.
 */
package app.peltedor.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;

public final class KeyFrameSchemeSerializer implements GeneratedSerializer {
    public static final KeyFrameSchemeSerializer INSTANCE = new KeyFrameSchemeSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.KeyFrameScheme", INSTANCE, 5);
        // The true in each addElement marks the element optional, so none of x, y, r, o, s is
        // required on input.
        serialDescriptor.addElement("x", true);
        serialDescriptor.addElement("y", true);
        serialDescriptor.addElement("r", true);
        serialDescriptor.addElement("o", true);
        serialDescriptor.addElement("s", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {}

    /**
     * One serializer per element, in descriptor order; every slot is a nullable float, so a JSON
     * null is accepted for each.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[5];
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        serializers[0] = BuiltinSerializersKt.getNullable(floatSerializer);
        serializers[1] = BuiltinSerializersKt.getNullable(floatSerializer);
        serializers[2] = BuiltinSerializersKt.getNullable(floatSerializer);
        serializers[3] = BuiltinSerializersKt.getNullable(floatSerializer);
        serializers[4] = BuiltinSerializersKt.getNullable(floatSerializer);
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        int running = 1;
        // Bit n is set once element n has been read; for example, input with only y and s gives 2
        // | 0x10 = 18.
        int seen0 = 0;
        Object offsetX = null;
        Object offsetY = null;
        Object rotation = null;
        Object opacity = null;
        Object scale = null;
        // Loops until decodeElementIndex returns -1, the decoder's end-of-structure signal; a
        // repeated key overwrites the earlier value, which is also passed in as the previous
        // value.
        while (running != 0) {
            int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (elementIndex) {
                case -1:
                    running = 0;
                    continue;
                case 0:
                    offsetX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0,
                            FloatSerializer.INSTANCE, offsetX);
                    seen0 |= 1;
                    continue;
                case 1:
                    offsetY = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1,
                            FloatSerializer.INSTANCE, offsetY);
                    seen0 |= 2;
                    continue;
                case 2:
                    rotation = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                            FloatSerializer.INSTANCE, rotation);
                    seen0 |= 4;
                    continue;
                case 3:
                    opacity = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3,
                            FloatSerializer.INSTANCE, opacity);
                    seen0 |= 8;
                    continue;
                case 4:
                    scale = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4,
                            FloatSerializer.INSTANCE, scale);
                    seen0 |= 0x10;
                    continue;
                // Any index outside 0 to 4 aborts decoding with UnknownFieldException.
                default:
                    throw new UnknownFieldException(elementIndex);
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Missing elements stay null here, and the seen mask goes to the KeyFrameScheme
        // constructor alongside the values.
        return new KeyFrameScheme(seen0, (Float) offsetX, (Float) offsetY, (Float) rotation, (Float) opacity,
                (Float) scale);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The encoder is cast to StreamingJsonEncoder, so only that JSON encoder is accepted; any
     * other Encoder fails the cast.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        KeyFrameScheme keyFrame = (KeyFrameScheme) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(keyFrame, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        StreamingJsonEncoder output = ((StreamingJsonEncoder) encoder).beginStructure(serialDescriptor);

        // Each element is written only when it is non-null or when encodeDefaults is on. With
        // offsetX 1.5, the rest null and encodeDefaults off, the output object holds just x;
        // decoding it back sets seen0 to 1 and leaves the others null.
        if (output.configuration.encodeDefaults || keyFrame.offsetX != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, FloatSerializer.INSTANCE, keyFrame.offsetX);
        }
        if (output.configuration.encodeDefaults || keyFrame.offsetY != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, FloatSerializer.INSTANCE, keyFrame.offsetY);
        }
        if (output.configuration.encodeDefaults || keyFrame.rotation != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, FloatSerializer.INSTANCE, keyFrame.rotation);
        }
        if (output.configuration.encodeDefaults || keyFrame.opacity != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 3, FloatSerializer.INSTANCE, keyFrame.opacity);
        }
        if (output.configuration.encodeDefaults || keyFrame.scale != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 4, FloatSerializer.INSTANCE, keyFrame.scale);
        }
        output.endStructure(serialDescriptor);
    }
}
