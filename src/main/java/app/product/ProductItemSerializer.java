/*
 * Converts a product item to and from a structured encoding, element by element, using a
 * sixteen-element descriptor built once in the static block. serialize opens a structure, lets
 * STRProductItem.write$Self write the fields and closes it. deserialize reads element indices
 * until -1, decodes each element into a local, records which ones arrived in a bitmask and passes
 * everything to the STRProductItem constructor. childSerializers, the descriptor and the switch
 * all rely on one index order, from productId at 0 to formattedSalesPrice at 15.
 */
package app.product;

import builtins.SerializerExtensions;

import com.appsamurai.peltedor.data.managers.product.STRProductItem;

import descriptors.TypeDescriptor;

import encoding.StructureDecoder;
import encoding.ValueDecoder;
import encoding.ValueEncoder;

import generated.FloatSerializer;
import generated.GeneratedDescriptor;
import generated.GeneratedSerializer;
import generated.IntSerializer;
import generated.ListSerializer;
import generated.StringSerializer;

import java.util.List;

import json.StreamingEncoder;

import kotlinx.serialization.UnknownFieldException;

import runtime.NullChecks;

import serialization.ValueSerializer;

public final class ProductItemSerializer implements GeneratedSerializer {

    /**
     * Position i holds the serializer for element i. Nullable wrappers mark elements that may hold
     * null, such as description at 4 or salesPrice at 6, while price at 5 is a plain float.
     */
    @Override
    public final ValueSerializer[] childSerializers() {
        StringSerializer str = StringSerializer.INSTANCE;
        return new ValueSerializer[]{
                str,
                str,
                str,
                str,
                SerializerExtensions.nullable(str),
                FloatSerializer.INSTANCE,
                SerializerExtensions.nullable(FloatSerializer.INSTANCE),
                str,
                SerializerExtensions.nullable(new ListSerializer(str)),
                new ListSerializer(ProductVariantSerializer.INSTANCE),
                SerializerExtensions.nullable(str),
                SerializerExtensions.nullable(IntSerializer.INSTANCE),
                SerializerExtensions.nullable(str),
                SerializerExtensions.nullable(str),
                SerializerExtensions.nullable(str),
                SerializerExtensions.nullable(str)
        };
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {

        STRProductItem value = (STRProductItem) obj;
        NullChecks.checkNotNullParameter(encoder, "encoder");
        NullChecks.checkNotNullParameter(value, "value");
        GeneratedDescriptor itemDescriptor = descriptor;
        // The encoder is cast to StreamingEncoder, so any other ValueEncoder fails here with
        // ClassCastException.
        StreamingEncoder structure = ((StreamingEncoder) encoder).beginStructure(itemDescriptor);
        STRProductItem.write$Self(value, structure, itemDescriptor);
        // endStructure has to follow write$Self so that the structure opened above gets closed.
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {

        NullChecks.checkNotNullParameter(decoder, "decoder");
        GeneratedDescriptor itemDescriptor = descriptor;
        StructureDecoder structure = decoder.beginStructure(itemDescriptor);
        structure.decodeSequentially();

        String productId = null;
        String productGroupId = null;
        String title = null;
        String url = null;
        Object description = null;
        // price is a primitive and stays 0 when its element is absent; only bit 32 of seen shows
        // whether it was read.
        float price = 0;
        Object salesPrice = null;
        String currency = null;
        Object imageUrls = null;
        Object variants = null;
        Object ctaText = null;
        Object accountId = null;
        Object id = null;
        Object availability = null;
        Object formattedPrice = null;
        Object formattedSalesPrice = null;
        // Each bit marks an element that was read.
        int seen = 0;

        boolean reading = true;
        // Elements are taken in whatever order the decoder reports them. -1 ends the loop, and any
        // index not handled below throws UnknownFieldException.
        while (reading) {
            int index = structure.decodeElementIndex(itemDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    productId = structure.decodeStringElement(itemDescriptor, 0);
                    // Bit n is set for element n, so reading only productId and price leaves seen
                    // at 1 | 32 = 33.
                    seen |= 1;
                    break;
                case 1:
                    productGroupId = structure.decodeStringElement(itemDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    title = structure.decodeStringElement(itemDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    url = structure.decodeStringElement(itemDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    // The current value is passed back in, so a repeated element is decoded with
                    // the earlier result as its previous value.
                    description = structure.decodeNullableSerializableElement(itemDescriptor, 4, StringSerializer.INSTANCE, description);
                    seen |= 16;
                    break;
                case 5:
                    price = structure.decodeFloatElement(itemDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    salesPrice = structure.decodeNullableSerializableElement(itemDescriptor, 6, FloatSerializer.INSTANCE, salesPrice);
                    seen |= 64;
                    break;
                case 7:
                    currency = structure.decodeStringElement(itemDescriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    imageUrls = structure.decodeNullableSerializableElement(itemDescriptor, 8, new ListSerializer(StringSerializer.INSTANCE), imageUrls);
                    seen |= 256;
                    break;
                case 9:
                    // variants is the only list element without a nullable wrapper, so it uses
                    // decodeSerializableElement.
                    variants = structure.decodeSerializableElement(itemDescriptor, 9, new ListSerializer(ProductVariantSerializer.INSTANCE), variants);
                    seen |= 512;
                    break;
                case 10:
                    ctaText = structure.decodeNullableSerializableElement(itemDescriptor, 10, StringSerializer.INSTANCE, ctaText);
                    seen |= 1024;
                    break;
                case 11:
                    accountId = structure.decodeNullableSerializableElement(itemDescriptor, 11, IntSerializer.INSTANCE, accountId);
                    seen |= 2048;
                    break;
                case 12:
                    id = structure.decodeNullableSerializableElement(itemDescriptor, 12, StringSerializer.INSTANCE, id);
                    seen |= 4096;
                    break;
                case 13:
                    availability = structure.decodeNullableSerializableElement(itemDescriptor, 13, StringSerializer.INSTANCE, availability);
                    seen |= 8192;
                    break;
                case 14:
                    formattedPrice = structure.decodeNullableSerializableElement(itemDescriptor, 14, StringSerializer.INSTANCE, formattedPrice);
                    seen |= 16384;
                    break;
                case 15:
                    formattedSalesPrice = structure.decodeNullableSerializableElement(itemDescriptor, 15, StringSerializer.INSTANCE, formattedSalesPrice);
                    seen |= 32768;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        structure.endStructure(itemDescriptor);
        // Nullable locals are held as Object and cast here. seen goes first, and the trailing null
        // fills the constructor's last parameter.
        return new STRProductItem(seen, productId, productGroupId, title, url, (String) description, price, (Float) salesPrice, currency, (List) imageUrls, (List) variants, (String) ctaText, (Integer) accountId, (String) id, (String) availability, (String) formattedPrice, (String) formattedSalesPrice, null);
    }

    public static final GeneratedDescriptor descriptor;

    static {
        ProductItemSerializer productItemSerializer = new ProductItemSerializer();
        // The descriptor gets a new serializer instance and room for exactly sixteen elements.
        GeneratedDescriptor itemDescriptor = new GeneratedDescriptor("com.appsamurai.peltedor.data.managers.product.STRProductItem", productItemSerializer, 16);
        itemDescriptor.addElement("productId", false);
        itemDescriptor.addElement("productGroupId", false);
        itemDescriptor.addElement("title", false);
        itemDescriptor.addElement("url", false);
        // Element 4 is encoded under the name desc, although its local and constructor slot are
        // called description.
        itemDescriptor.addElement("desc", false);
        itemDescriptor.addElement("price", false);
        // The second argument is true for salesPrice and for every element from ctaText at 10 to
        // the end.
        itemDescriptor.addElement("salesPrice", true);
        itemDescriptor.addElement("currency", false);
        itemDescriptor.addElement("imageUrls", false);
        itemDescriptor.addElement("variants", false);
        itemDescriptor.addElement("ctaText", true);
        itemDescriptor.addElement("accountId", true);
        itemDescriptor.addElement("id", true);
        itemDescriptor.addElement("availability", true);
        itemDescriptor.addElement("formattedPrice", true);
        itemDescriptor.addElement("formattedSalesPrice", true);
        descriptor = itemDescriptor;
    }

    @Override
    public final void typeParameters() {
    }
}
