/*
 * Reads and writes GroupSponsoredData as a structure of two nullable strings, tag at element 0 and
 * description at element 1, described by one shared ClassDescriptor. deserialize walks element
 * indices until the reader returns -1, recording each field it saw in a bitmask that the
 * GroupSponsoredData constructor uses to tell absent fields from present ones. serialize writes
 * each field only when it is non-null or the JSON settings ask for defaults.
 */
package app.peltedor.data;

import coding.CompositeReader;
import coding.ValueDecoder;
import coding.ValueEncoder;
import descriptors.FieldSpec;
import generated.ClassDescriptor;
import generated.PluginSerializer;
import generated.StringValueSerializer;
import helpers.StringResources;
import json.JsonWriter;
import jsonconfig.JsonSettings;
import kotlinx.serialization.UnknownFieldException;
import lang.Checks;
import serial.ValueSerializer;

public final class StoryGroupSponsoredDataSerializer implements PluginSerializer {

    public static final StoryGroupSponsoredDataSerializer INSTANCE = new StoryGroupSponsoredDataSerializer();
    public static final ClassDescriptor DESCRIPTOR;

    static {
        // The order of the addElement calls fixes tag at index 0 and description at index 1, and
        // childSerializers, deserialize and serialize all assume those indices.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.appsamurai.peltedor.data.StoryGroupSponsoredData", INSTANCE, 2);
        classDescriptor.addElement("tag", true);
        classDescriptor.addElement("description", true);
        DESCRIPTOR = classDescriptor;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        // One nullable string serializer per element, in descriptor order.
        return new ValueSerializer[]{StringResources.nullable(stringSerializer), StringResources.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        ClassDescriptor descriptor = DESCRIPTOR;
        CompositeReader reader = decoder.beginStructure(descriptor);
        reader.decodeSequentially();
        Object description = null;
        Object tag = null;
        boolean reading = true;
        // Bit 1 marks tag and bit 2 marks description. Example: input carrying only description
        // ends the loop with seen = 2 and tag still null.
        int seen = 0;
        while (reading) {
            int index = reader.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    tag = reader.decodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, tag);
                    seen |= 1;
                } else if (index != 1) {
                    // Any index other than 0, 1 or the -1 end marker stops decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                } else {
                    description = reader.decodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, description);
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }
        reader.endStructure(descriptor);
        // The casts succeed for null as well, so a field that was absent or decoded as null
        // reaches the constructor as null.
        return new GroupSponsoredData(seen, (String) tag, (String) description);
    }

    @Override
    public final FieldSpec getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        GroupSponsoredData data = (GroupSponsoredData) value;
        Checks.checkNotNullParameter(encoder, "encoder");
        Checks.checkNotNullParameter(data, "value");
        ClassDescriptor descriptor = DESCRIPTOR;
        // The encoder is cast to JsonWriter, so an encoder of any other type fails here with
        // ClassCastException.
        JsonWriter writer = ((JsonWriter) encoder).beginStructure(descriptor);
        JsonSettings settings = writer.settings;
        // A null tag is left out unless encodeDefaults is on, in which case the null is written
        // explicitly; description follows the same rule.
        if (settings.encodeDefaults || data.tag != null) {
            writer.encodeNullableElement(descriptor, 0, StringValueSerializer.INSTANCE, data.tag);
        }
        if (settings.encodeDefaults || data.description != null) {
            writer.encodeNullableElement(descriptor, 1, StringValueSerializer.INSTANCE, data.description);
        }
        writer.endStructure(descriptor);
    }
}
