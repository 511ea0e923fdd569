/*
 * Parses AVC and HEVC decoder configuration records from a ParsableByteArray. It produces NAL
 * initialization data, the NAL length field size, and the picture width, height, pixel aspect
 * ratio and codec string taken from the first sequence parameter set. AVC keeps each parameter set
 * as its own start-code-prefixed array, while HEVC copies every unit into one start-code-prefixed
 * buffer. Both parsers advance the read position through the parameter sets and turn array
 * overruns from truncated input into a ParserException.
 */
package media.codec;

import com.appsamurai.peltedor.exoplayer2.common.ParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mediautil.CodecUtil;
import mediautil.ParsableByteArray;

import nal.AvcSpsInfo;
import nal.HevcSpsInfo;
import nal.NalParser;

/**
 * Holds the initialization data and picture properties parsed from AVC and HEVC configuration records.
 */
public final class CodecConfig {

    public final List<byte[]> nalUnits;
    /**
     * Size in bytes of each NAL unit length prefix in the stream, taken from the record as its low
     * two bits plus one.
     */
    public final int nalLengthSize;
    /**
     * Width and height stay -1 and codecs stays null when no sequence parameter set was found.
     */
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final String codecs;

    public CodecConfig(
            List<byte[]> nalUnits, int nalLengthSize,
            int width, int height, float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    /**
     * Parses an AVC (H.264) configuration record.
     *
     * @param data A {@link ParsableByteArray}, whose read position points to an
     *     {@code AVCDecoderConfigurationRecord}.
     */
    public static CodecConfig parseAvcConfig(ParsableByteArray data)
            throws ParserException {
        try {
            int nalUnitLengthCount;

            // Skips the version, profile, compatibility and level bytes that precede the length
            // size byte.
            data.skipBytes(4);
            // The low two bits hold the NAL unit length field size minus one
            nalUnitLengthCount = (data.readUnsignedByte() & 0x03) + 1;

            // A three-byte length field is rejected, and the IllegalStateException is not caught
            // below, so it escapes as is. Example: a byte of 0xFF gives 3 + 1 = 4.
            if(nalUnitLengthCount == 3) throw new IllegalStateException();

            ArrayList<byte[]> nalUnits = new ArrayList<>();

            // Only the low five bits count sequence parameter sets; the picture parameter set
            // count uses the full byte.
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;

            for (int j = 0; j < numSequenceParameterSets; j++) {
                int length = data.readUnsignedShort();
                int offset = data.position;
                // Skipping first leaves data.position at the next length, while offset still marks
                // this unit's bytes in the backing array.
                data.skipBytes(length);

                byte[] temp = data.data;
                // Each unit gets four extra bytes for the start code, so a 10-byte unit becomes a
                // 14-byte array.
                byte[] nal = new byte[length + 4];

                System.arraycopy(CodecUtil.NAL_START_CODE, 0, nal, 0, 4);
                System.arraycopy(temp, offset, nal, 4, length);

                nalUnits.add(nal);
            }

            int numPictureParameterSets = data.readUnsignedByte();

            for (int j = 0; j < numPictureParameterSets; j++) {
                int length = data.readUnsignedShort();
                int offset = data.position;
                data.skipBytes(length);

                byte[] temp = data.data;
                byte[] nal = new byte[length + 4];

                System.arraycopy(CodecUtil.NAL_START_CODE, 0, nal, 0, 4);
                System.arraycopy(temp, offset, nal, 4, length);

                nalUnits.add(nal);
            }

            int width = -1;
            int height = -1;
            String codecs = null;
            float pixelWidthHeightRatio = 1.0f; // default
            // The first stored unit is the first sequence parameter set, since those are added
            // before picture parameter sets.
            if (numSequenceParameterSets > 0) {
                byte[] firstNal = nalUnits.get(0);
                byte[] firstNal2 = nalUnits.get(0);

                AvcSpsInfo result = NalParser.parseAvcSps(
                        nalUnitLengthCount, firstNal.length, firstNal2);
                width = result.width;
                height = result.height;
                pixelWidthHeightRatio = result.pixelAspectRatio;
                // Example: profile 100, constraints 0 and level 40 give avc1.640028.
                codecs = String.format("avc1.%02X%02X%02X", result.profileIdc, result.constraints, result.level);
            }

            return new CodecConfig(nalUnits, nalUnitLengthCount, width, height, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Only array overruns become a ParserException; other runtime errors propagate.
            throw ParserException.a("Error parsing AVC config", e);
        }
    }

    /**
     * Parses an HEVC (H.265) configuration record.
     *
     * @param data A {@link ParsableByteArray}, whose read position points to an
     *     {@code HEVCDecoderConfigurationRecord}.
     */
    public static CodecConfig parseHevcConfig(ParsableByteArray data)
            throws ParserException {
        try {
            int nalUnitLengthCount;

            // Skips the fixed header bytes before the byte whose low two bits hold the length size
            // minus one.
            data.skipBytes(21);
            nalUnitLengthCount = (data.readUnsignedByte() & 0x03) + 1;
            int numOfArrays = data.readUnsignedByte();
            int initializationDataSize = 0;
            // The first pass only sums sizes so that the single buffer can be allocated exactly;
            // the read position is restored to here for the copying pass.
            int csdStartPosition = data.position;

            for (int j = 0; j < numOfArrays; ++j) {
                // Skip 1 byte [completeness (u(1)), nal_unit_type (u(6))]
                data.skipBytes(1);
                int numNalus = data.readUnsignedShort();

                for (int k = 0; k < numNalus; ++k) {
                    int nalUnitLength = data.readUnsignedShort();
                    // Example: two units of 10 and 5 bytes need 14 + 9 = 23 bytes.
                    initializationDataSize += nalUnitLength + 4;
                    data.skipBytes(nalUnitLength);
                }
            }

            data.setPosition(csdStartPosition);
            byte[] initializationData = new byte[initializationDataSize];

            int offset = 0;
            int width = -1;
            int height = -1;
            String codecs = null;
            float pixelWidthHeightRatio = 1.0f; // default

            for (int j = 0; j < numOfArrays; ++j) {
                // The low seven bits hold the NAL unit type
                int nalType = data.readUnsignedByte() & 0x7F;
                int numNalus = data.readUnsignedShort();

                for (int k = 0; k < numNalus; ++k) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(
                            NalParser.START_CODE, 0, initializationData, offset, 4);

                    offset += 4;
                    // Copies before skipping, while data.position still points at this unit's
                    // bytes.
                    System.arraycopy(
                            data.data, data.position, initializationData, offset, nalUnitLength);

                    // Picture properties come from the first unit of type 33 (sequence parameter set)
                    if (nalType == 33 && k == 0) {
                        // Parses the unit in place in the buffer, past its start code; a later
                        // array of type 33 would overwrite these values.
                        HevcSpsInfo sps = NalParser.parseHevcSps(
                                offset, offset + nalUnitLength, initializationData);

                        width = sps.width;
                        height = sps.height;
                        pixelWidthHeightRatio = sps.pixelAspectRatio;

                        codecs = CodecUtil.buildCodecString(
                                sps.profileSpace,
                                sps.profileIdc,
                                sps.compatibilityFlags,
                                sps.levelIdc,
                                sps.tierFlag,
                                sps.constraintBytes);
                    }

                    offset += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }

            // A record with no units yields an empty list rather than a zero-length buffer.
            List<byte[]> initializationDataList =
                    initializationDataSize == 0
                            ? Collections.emptyList()
                            : Collections.singletonList(initializationData);
            return new CodecConfig(
                    initializationDataList,
                    nalUnitLengthCount,
                    width,
                    height,
                    pixelWidthHeightRatio,
                    codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.a("Error parsing HEVC config", e);
        }
    }
}
