/*
 * Converts a product variant to and from a structured encoding using a six-element descriptor.
 * serialize wraps STRProductVariant.write$Self between beginStructure and endStructure.
 * deserialize loops over element indices until -1, fills locals, records which elements arrived in
 * a bitmask and builds the variant from them. The elements are name, value, key, order, isEnabled
 * and sourceType at indices 0 to 5, and childSerializers, the descriptor and the switch must keep
 * that order. ProductItemSerializer uses INSTANCE for its variants list.
 */
package app.product;

import builtins.SerializerExtensions;

import com.appsamurai.peltedor.data.managers.product.STRProductVariant;

import descriptors.TypeDescriptor;

import encoding.StructureDecoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;

import generated.BooleanSerializer;
import generated.EnumSerializer;
import generated.GeneratedDescriptor;
import generated.GeneratedSerializer;
import generated.IntSerializer;
import generated.StringSerializer;

import json.StreamingEncoder;

import kotlinx.serialization.UnknownFieldException;

import runtime.NullChecks;

import serialization.ValueSerializer;

public final class ProductVariantSerializer implements GeneratedSerializer {

    /**
     * sourceType at 5 uses an enum serializer over the three VariantSourceType constants; order at
     * 3 is the only nullable element.
     */
    @Override
    public final ValueSerializer[] childSerializers() {
        StringSerializer str = StringSerializer.INSTANCE;
        return new ValueSerializer[]{
                str,
                str,
                str,
                SerializerExtensions.nullable(IntSerializer.INSTANCE),
                BooleanSerializer.INSTANCE,
                new EnumSerializer(
                        "com.appsamurai.peltedor.data.managers.product.VariantSourceType",
                        VariantSourceType.values()
                )
        };
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {

        STRProductVariant value = (STRProductVariant) obj;
        NullChecks.checkNotNullParameter(encoder, "encoder");
        NullChecks.checkNotNullParameter(value, "value");
        GeneratedDescriptor variantDescriptor = descriptor;
        StreamingEncoder structure = ((StreamingEncoder) encoder).beginStructure(variantDescriptor);
        STRProductVariant.write$Self(value, structure, variantDescriptor);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {

        NullChecks.checkNotNullParameter(decoder, "decoder");
        GeneratedDescriptor variantDescriptor = descriptor;
        StructureDecoder structure = decoder.beginStructure(variantDescriptor);
        structure.decodeSequentially();

        Object sourceType = null;

        // Each bit marks an element that was read.
        int seen = 0;
        // isEnabled stays false and order stays null when their elements are absent.
        boolean isEnabled = false;
        Object order = null;
        String name = null;
        String value = null;
        String key = null;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(variantDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = structure.decodeStringElement(variantDescriptor, 0);
                    // Bit n marks element n, so a variant that has only name, value and key ends
                    // with seen at 1 | 2 | 4 = 7.
                    seen |= 1;
                    break;
                case 1:
                    value = structure.decodeStringElement(variantDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    key = structure.decodeStringElement(variantDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    order = structure.decodeNullableSerializableElement(variantDescriptor, 3, IntSerializer.INSTANCE, order);
                    seen |= 8;
                    break;
                case 4:
                    isEnabled = structure.decodeBooleanElement(variantDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    // Each sourceType read builds a new EnumSerializer with the same name and
                    // constants as in childSerializers.
                    sourceType = structure.decodeSerializableElement(variantDescriptor, 5, new EnumSerializer(
                            "com.appsamurai.peltedor.data.managers.product.VariantSourceType", VariantSourceType.values()
                    ), sourceType);
                    seen |= 32;
                    break;
                default:
                    // Any index other than -1 and 0 to 5 throws.
                    throw new UnknownFieldException(index);
            }
        }
        structure.endStructure(variantDescriptor);
        // seen goes first, the casts match the Object locals, and the last argument is null.
        return new STRProductVariant(seen, name, value, key, (Integer) order, isEnabled, (VariantSourceType) sourceType, null);
    }

    /**
     * Declared before the static block, so it is already set when the descriptor below is built
     * with it, because Java runs static initializers in text order.
     */
    public static final ProductVariantSerializer INSTANCE = new ProductVariantSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor variantDescriptor = new GeneratedDescriptor("com.appsamurai.peltedor.data.managers.product.STRProductVariant", INSTANCE, 6);
        variantDescriptor.addElement("name", false);
        variantDescriptor.addElement("value", false);
        variantDescriptor.addElement("key", false);
        variantDescriptor.addElement("order", true);
        // The second argument is true only for order and isEnabled.
        variantDescriptor.addElement("isEnabled", true);
        variantDescriptor.addElement("sourceType", false);
        descriptor = variantDescriptor;
    }

    @Override
    public final void typeParameters() {
    }
}
