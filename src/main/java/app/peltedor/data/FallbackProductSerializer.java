/*
 * Converts FallbackProductData to and from a structure with one optional element at index 0, named
 * products, which holds a nullable list of ProductItem values. The static block builds the single
 * shared descriptor, and deserialize, serialize and getDescriptor all use it. Deserialize reads
 * element indices until the decoder returns -1, records element 0 in a bitmask, and leaves
 * products null when the element never appears. Serialize skips the element when products is null,
 * unless the JSON configuration asks for defaults.
 */
package app.peltedor.data;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import checks.Checks;
import descriptors.Descriptor;
import encoding.CompositeDecoder;
import encoding.Decoder;
import encoding.Encoder;
import generated.ClassDescriptor;
import generated.GeneratedSerializer;
import generated.ListSerializer;
import helpers.StringResources;
import json.JsonEncoder;
import serialization.Serializer;

/**
 * Serializer for FallbackProductData.
 */
public final class FallbackProductSerializer implements GeneratedSerializer {
    public static final FallbackProductSerializer INSTANCE = new FallbackProductSerializer();
    public static final ClassDescriptor descriptor;

    static {
        // The last argument declares one element. addElement then registers products as index 0
        // with its optional flag set, which is why deserialize accepts input without it.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.appsamurai.peltedor.data.FallbackProductData", INSTANCE, 1);
        classDescriptor.addElement("products", true);
        descriptor = classDescriptor;
    }

    @Override
    public final void initialize() {}

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringResources.nullable(new ListSerializer(ProductItem.INSTANCE))};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Checks.checkNotNull(decoder, "decoder");
        ClassDescriptor descriptor = FallbackProductSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        boolean decoding = true;
        int seenMask = 0;
        Object products = null;
        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                // Only index 0 exists, so any other index ends decoding with
                // UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                products = composite.decodeNullableElement(descriptor, 0, new ListSerializer(ProductItem.INSTANCE), products);
                // Bit 1 marks products as seen, and the check after the loop reads it.
                seenMask |= 1;
                continue;
            }
            decoding = false;
        }
        composite.endStructure(descriptor);
        List list = (List) products;
        FallbackProductData fallbackData = new FallbackProductData();
        if ((seenMask & 1) == 0) {
            fallbackData.products = null;
        } else {
            fallbackData.products = list;
        }
        return fallbackData;
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        FallbackProductData value = (FallbackProductData) o;
        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(value, "value");
        ClassDescriptor descriptor = FallbackProductSerializer.descriptor;
        // The encoder must be a JsonEncoder, because the configuration read next belongs to it;
        // any other encoder fails this cast before anything is written.
        JsonEncoder composite = ((JsonEncoder) encoder).beginStructure(descriptor);
        boolean encodeDefaults = composite.configuration.encodeDefaults;
        List products = value.products;
        // The products element is written when defaults are encoded or when it is set
        if (encodeDefaults || products != null) {
            composite.encodeNullableElement(descriptor, 0, new ListSerializer(ProductItem.INSTANCE), products);
        }
        composite.endStructure(descriptor);
    }
}
