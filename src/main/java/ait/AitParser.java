/*
 * Turns a metadata payload into a SendInvitationAction, choosing the format by the tag given at
 * construction. With tag 0 it walks a binary section with a BitReader: a header, then a loop of
 * entries, each with a descriptor list from which a URL base and a URL extension are collected and
 * joined into an AitEntry. Any other tag reads the payload as one EventMessage through readEntry.
 * The backing array of the ByteBuffer is read directly, so the buffer must be array-backed.
 */
package ait;

import bits.BitReader;

import buffer.MetadataBuffer;

import common.AcceptOnlineAction;

import decoding.Dimensions;

import event.EventMessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import metadata.MeasurePolicy;
import metadata.SendInvitationAction;

import text.CharsetConstants;

public final class AitParser extends Dimensions {
    /**
     * 0 selects the bit-level section format; every other value selects the EventMessage layout.
     */
    public final int tag;

    public AitParser(int tag) {
        this.tag = tag;
    }

    /**
     * Reads two strings, then two longs, in that fixed order, and copies every byte left between
     * the reader's position and limit as the message body; an empty tail gives an empty array.
     */
    public static EventMessage readEntry(AcceptOnlineAction acceptOnlineAction) {
        String firstString = acceptOnlineAction.readString();
        String secondString = acceptOnlineAction.readString();
        long firstLong = acceptOnlineAction.readLong();
        long secondLong = acceptOnlineAction.readLong();
        byte[] copyOfRange = Arrays.copyOfRange(acceptOnlineAction.data, acceptOnlineAction.position, acceptOnlineAction.limit);
        return new EventMessage(firstString, secondString, firstLong, secondLong, copyOfRange);
    }

    @Override
    public SendInvitationAction parse(MetadataBuffer inputBuffer, ByteBuffer byteBuffer) {
        switch (this.tag) {
            case 0:
                if (byteBuffer.get() != ((byte) 116)) {
                    return null;
                }
                BitReader bitReader = new BitReader(byteBuffer.limit(), 0, byteBuffer.array());
                bitReader.skipBits(12);
                // End of the entry area is the 12-bit length counted from the current byte, minus
                // four trailing bytes; e.g. length 100 read at byte 3 gives 99.
                int sectionEnd = bitReader.readBits(12) + bitReader.getBytePosition() - 4;
                bitReader.skipBits(44);
                bitReader.skipBytes(bitReader.readBits(12));
                bitReader.skipBits(16);
                ArrayList<AitEntry> entries = new ArrayList<>();
                while (bitReader.getBytePosition() < sectionEnd) {
                    bitReader.skipBits(48);
                    int controlCode = bitReader.readBits(8);
                    bitReader.skipBits(4);
                    // Where this entry's descriptors stop; each descriptor inside is bounded by
                    // its own 8-bit length.
                    int descriptorsEnd = bitReader.readBits(12) + bitReader.getBytePosition();
                    String urlBase = null;
                    String urlExtension = null;
                    while (bitReader.getBytePosition() < descriptorsEnd) {
                        int descriptorTag = bitReader.readBits(8);
                        int descriptorLength = bitReader.readBits(8);
                        int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                        if (descriptorTag == 2) {
                            int protocol = bitReader.readBits(16);
                            bitReader.skipBits(8);
                            if (protocol == 3) {
                                while (bitReader.getBytePosition() < descriptorEnd) {
                                    // Each pass overwrites urlBase, so the last base in the
                                    // descriptor wins; the counted length-prefixed items after it
                                    // are skipped.
                                    urlBase = bitReader.readString(bitReader.readBits(8), CharsetConstants.DEFAULT);
                                    int count = bitReader.readBits(8);
                                    for (int index = 0; index < count; index++) {
                                        bitReader.skipBytes(bitReader.readBits(8));
                                    }
                                }
                            }
                        } else if (descriptorTag == 21) {
                            urlExtension = bitReader.readString(descriptorLength, CharsetConstants.DEFAULT);
                        }
                        // Jumps to the descriptor's end whatever was read, so unknown tags and
                        // partly read bodies are stepped over.
                        bitReader.setPosition(descriptorEnd * 8);
                    }
                    bitReader.setPosition(descriptorsEnd * 8);
                    // An entry is kept only when both parts were found; e.g. base "x/" and
                    // extension "y" give "x/y".
                    if (urlBase != null && urlExtension != null) {
                        entries.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
                    }
                }
                if (!entries.isEmpty()) {
                    return new SendInvitationAction(entries);
                }
                return null;
            default:
                MeasurePolicy[] parsedEntries = new MeasurePolicy[1];
                // Touches the class so that its static state is initialised.
                Object defaultData = AcceptOnlineAction.DEFAULT;
                parsedEntries[0] = readEntry(new AcceptOnlineAction(byteBuffer.limit(), byteBuffer.array()));
                return new SendInvitationAction(parsedEntries);
        }
    }
}
