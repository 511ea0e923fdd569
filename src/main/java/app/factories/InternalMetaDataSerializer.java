/*
 * Describes InternalMetaData to the serialization framework and converts it in both directions. A
 * static descriptor lists three optional elements whose indexes 0, 1 and 2 match both
 * childSerializers and the branches in deserialize. Decoding gathers the fields in any order and
 * records which ones arrived in a bitmask that the InternalMetaData mask constructor consumes.
 * Encoding writes each field only when it is non-null or defaults are to be encoded.
 */
package app.factories;

import app.kotlin.util.Intrinsics;

import builtins.StringResources;

import codecs.GeneratedCodec;
import codecs.GeneratedDescriptor;
import codecs.LongCodec;
import codecs.StringCodec;

import descriptors.Descriptor;

import json.JsonSettings;

import jsonstream.JsonStreamEncoder;

import kotlinx.serialization.UnknownFieldException;

import serialapi.Codec;

import streams.Decoder;
import streams.Encoder;
import streams.StructureDecoder;

public final class InternalMetaDataSerializer implements GeneratedCodec {
    /**
     * Shared stateless instance; the descriptor built below refers back to it, so it is declared
     * first.
     */
    public static final InternalMetaDataSerializer INSTANCE = new InternalMetaDataSerializer();
    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.appsamurai.peltedor.data.managers.processing.InternalMetaData", INSTANCE, 3);
        serialDesc.addElement("eTag", true);
        serialDesc.addElement("cacheEndTs", true);
        serialDesc.addElement("cacheHash", true);
        descriptor = serialDesc;
    }

    @Override
    public final void configure() {
    }

    @Override
    public Codec[] childSerializers() {
        // Order must match the element indexes: nullable string, nullable long, nullable string.
        return new Codec[]{StringResources.nullable(StringCodec.INSTANCE), StringResources.nullable(LongCodec.INSTANCE), StringResources.nullable(StringCodec.INSTANCE)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int updatedMask;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        GeneratedDescriptor serialDescriptor = descriptor;
        StructureDecoder result = decoder.beginStructure(serialDescriptor);
        result.decodeSequentially();
        Object eTag = null;
        int reading = 1;
        int seenMask = 0;
        Object cacheEndTs = null;
        Object cacheHash = null;
        // Loops until decodeElementIndex returns -1; a repeated index decodes again and replaces
        // the earlier value.
        while (reading != 0) {
            int index = result.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = 0;
            } else if (index == 0) {
                eTag = result.decodeNullableElement(serialDescriptor, 0, StringCodec.INSTANCE, eTag);
                updatedMask = seenMask | 1;
                seenMask = updatedMask;
            } else if (index == 1) {
                cacheEndTs = result.decodeNullableElement(serialDescriptor, 1, LongCodec.INSTANCE, cacheEndTs);
                updatedMask = seenMask | 2;
                seenMask = updatedMask;
            } else if (index != 2) {
                // Any index beyond the three declared elements aborts decoding.
                throw new UnknownFieldException(index);
            } else {
                cacheHash = result.decodeNullableElement(serialDescriptor, 2, StringCodec.INSTANCE, cacheHash);
                updatedMask = seenMask | 4;
                seenMask = updatedMask;
            }
        }
        result.endStructure(serialDescriptor);
        // The mask, e.g. 3 when only eTag and cacheEndTs arrived, leaves unread fields null.
        return new InternalMetaData(seenMask, (String) eTag, (Long) cacheEndTs, (String) cacheHash);
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        InternalMetaData internalMetaData = (InternalMetaData) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(internalMetaData, "value");
        GeneratedDescriptor serialDesc = descriptor;
        // The cast means only JsonStreamEncoder instances are accepted; any other Encoder fails
        // with ClassCastException.
        JsonStreamEncoder beginStructure = ((JsonStreamEncoder) encoder).beginStructure(serialDesc);
        JsonSettings configuration = beginStructure.configuration;
        boolean encodeFirst = configuration.encodeDefaults;
        String eTag = internalMetaData.eTag;
        // Null fields are left out unless encodeDefaults is set, so a fully null value encodes as
        // an empty structure.
        if (encodeFirst || eTag != null) {
            beginStructure.encodeNullableElement(serialDesc, 0, StringCodec.INSTANCE, eTag);
        }
        boolean encodeDefaults = configuration.encodeDefaults;
        Long cacheEndTs = internalMetaData.cacheEndTs;
        if (encodeDefaults || cacheEndTs != null) {
            beginStructure.encodeNullableElement(serialDesc, 1, LongCodec.INSTANCE, cacheEndTs);
        }
        String cacheHash = internalMetaData.cacheHash;
        if (encodeDefaults || cacheHash != null) {
            beginStructure.encodeNullableElement(serialDesc, 2, StringCodec.INSTANCE, cacheHash);
        }
        beginStructure.endStructure(serialDesc);
    }
}
