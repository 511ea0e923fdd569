/*
 * Converts StoryFont to and from a two-element structure of a nullable name and a url. Decoding
 * records which elements appeared in a bit mask and lets StoryFont's mask constructor fill
 * defaults for the rest. Encoding leaves out elements equal to their defaults unless the output
 * settings ask for defaults. The typeface is never written or read, and the descriptor built in
 * the static block fixes the element indices 0 and 1 used in both directions.
 */
package app.font;

import serialinternal.PluginGeneratedSerialDescriptor;
import serialinternal.GeneratedSerializer;
import serialinternal.StringSerializer;

import jsonencoding.StructureEncoder;

import kotlinx.serialization.UnknownFieldException;

import serializers.StringResources;

import serialcore.KSerializer;
import descriptors.FieldSpec;
import encoding.CompositeDecoder;
import encoding.Decoder;
import encoding.Encoder;

import app.kotlin.util.Intrinsics;

public final class StoryFontSerializer implements GeneratedSerializer {
    public static final StoryFontSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        StoryFontSerializer storyFontSerializer = new StoryFontSerializer();
        INSTANCE = storyFontSerializer;
        // The serial name matches StoryFont's toString label; both elements are added with true,
        // and decoding copes with either being absent.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.util.font.STRFont", storyFontSerializer, 2);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("url", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order must follow the descriptor indices: element 0 accepts null, element 1 does not.
        return new KSerializer[]{StringResources.nullable(stringSerializer), stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        compositeDecoder.decodeSequentially();
        boolean hasMore = true;
        // Bits mark which fields were present in the input
        int seenMask = 0;
        Object name = null;
        String url = null;
        while (hasMore) {
            // Reads indices until -1; elements may come in any order, and a repeated one
            // overwrites the earlier value.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                hasMore = false;
            } else if (index == 0) {
                name = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                seenMask |= 1;
            } else if (index != 1) {
                // Any index other than 0 or 1 aborts decoding.
                throw new UnknownFieldException(index);
            } else {
                url = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Example: input with only a url gives mask 2, so name stays null; empty input gives mask
        // 0 and the default url.
        return new StoryFont(seenMask, (String) name, url);
    }

    @Override
    public final FieldSpec getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        StoryFont value = (StoryFont) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        // The encoder must be a StructureEncoder, or the cast throws.
        StructureEncoder output = ((StructureEncoder) encoder).beginStructure(serialDescriptor);
        // Default values are only written when the settings ask for them
        if (output.settings.encodeDefaults || value.name != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.name);
        }
        // Example: with encodeDefaults off, a font with a null name and the default url encodes as
        // an empty structure.
        if (output.settings.encodeDefaults || !Intrinsics.areEqual(
                value.url,
                "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf")) {
            output.encodeStringElement(serialDescriptor, 1, value.url);
        }
        output.endStructure(serialDescriptor);
    }
}
