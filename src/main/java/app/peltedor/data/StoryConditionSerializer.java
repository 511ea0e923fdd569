/*
 * Converts a story condition to and from kotlinx.serialization structures with six elements:
 * group, story and interactive ids, a rule, an interactive type, and an optional isSatisfied flag.
 * The static descriptor marks the first five as required, and deserialize checks that with a
 * bitmask before building a StoryCondition field by field. serialize always writes the five
 * required elements and writes the flag only when it is true or defaults are requested, so an
 * omitted flag decodes back to the same false value. Element indexes 0 to 5 must stay aligned
 * across the descriptor, childSerializers, the decode switch and the encode calls.
 */
package app.peltedor.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;

public final class StoryConditionSerializer implements GeneratedSerializer {
    public static final StoryConditionSerializer INSTANCE = new StoryConditionSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.StoryCondition", INSTANCE, 6);
        // The false in addElement marks g, s, i, r and t as required; only isSatisfied is
        // optional.
        serialDescriptor.addElement("g", false);
        serialDescriptor.addElement("s", false);
        serialDescriptor.addElement("i", false);
        serialDescriptor.addElement("r", false);
        serialDescriptor.addElement("t", false);
        serialDescriptor.addElement("isSatisfied", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {}

    /**
     * Order matches the descriptor: strings at 0, 1, 2 and 4, Rule.Companion at index 3, and a
     * boolean for the flag; none is wrapped as nullable.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[6];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = Rule.Companion;
        serializers[4] = stringSerializer;
        serializers[5] = BooleanSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        int running = 1;
        // Bit n records that element n was read; the required check below needs bits 0 to 4, which
        // is the mask 31.
        int seen0 = 0;
        boolean isSatisfied = false;
        Object rule = null;
        String groupId = null;
        String storyId = null;
        String interactiveId = null;
        String interactiveType = null;
        // Reads until decodeElementIndex returns -1; any index beyond 5 throws
        // UnknownFieldException.
        while (running != 0) {
            int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (elementIndex) {
                case -1:
                    running = 0;
                    continue;
                case 0:
                    groupId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen0 |= 1;
                    continue;
                case 1:
                    storyId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen0 |= 2;
                    continue;
                case 2:
                    interactiveId = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    seen0 |= 4;
                    continue;
                case 3:
                    rule = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, Rule.Companion, rule);
                    seen0 |= 8;
                    continue;
                case 4:
                    interactiveType = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                    seen0 |= 0x10;
                    continue;
                case 5:
                    isSatisfied = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
                    seen0 |= 0x20;
                    continue;
                default:
                    throw new UnknownFieldException(elementIndex);
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        Rule decodedRule = (Rule) rule;
        // the first five elements are required
        if (31 != (seen0 & 0x1f)) {
            // For example, input lacking i sets bits 0, 1, 3, 4 and 5, so seen0 is 59 and 59 & 31
            // is 27, not 31; throwMissingFieldException then throws, naming the absent element.
            PluginExceptionsKt.throwMissingFieldException(seen0, 31, serialDescriptor);
            throw null;
        }
        // Fields are assigned only after the check passes, so each of the five has been read from
        // the input.
        StoryCondition condition = new StoryCondition();
        condition.groupId = groupId;
        condition.storyId = storyId;
        condition.interactiveId = interactiveId;
        condition.rule = decodedRule;
        condition.interactiveType = interactiveType;
        // The isSatisfied element is stored in isDisabled; when it is absent, isDisabled defaults
        // to false.
        if ((seen0 & 0x20) == 0) {
            condition.isDisabled = false;
        } else {
            condition.isDisabled = isSatisfied;
        }
        return condition;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StoryCondition condition = (StoryCondition) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(condition, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        // Requires a StreamingJsonEncoder; any other Encoder fails the cast.
        StreamingJsonEncoder output = ((StreamingJsonEncoder) encoder).beginStructure(serialDescriptor);

        output.encodeStringElement(serialDescriptor, 0, condition.groupId);
        output.encodeStringElement(serialDescriptor, 1, condition.storyId);
        output.encodeStringElement(serialDescriptor, 2, condition.interactiveId);
        output.encodeSerializableElement(serialDescriptor, 3, Rule.Companion, condition.rule);
        output.encodeStringElement(serialDescriptor, 4, condition.interactiveType);
        // A false flag is omitted unless encodeDefaults is on; decoding then takes the absent
        // branch and yields false again.
        if (output.configuration.encodeDefaults || condition.isDisabled) {
            output.encodeBooleanElement(serialDescriptor, 5, condition.isDisabled);
        }
        output.endStructure(serialDescriptor);
    }
}
