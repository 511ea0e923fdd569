/*
 * Reads an image header from a ByteBuffer: single unsigned bytes, big-endian 16-bit values, bulk
 * reads and skips, each moving the buffer's position forward. readType instead hands the whole
 * buffer to a HeaderParser and passes it to BufferUtils.rewind afterwards. The constructor sets
 * big-endian order for any mode other than 1.
 */
package emoji;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

import imageheader.ByteReader;
import imageheader.HeaderParser;
import imagetype.ImageTypeReader;
import bufferutil.BufferUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferReader implements ByteReader, ImageTypeReader {
    public final ByteBuffer buffer;

    /**
     * Does not clamp to the remaining bytes; Buffer.position throws IllegalArgumentException if
     * the new position passes the limit.
     */
    public void advance(int count) {
        ByteBuffer buf = this.buffer;
        ((Buffer) buf).position(buf.position() + count);
    }

    @Override
    public int readUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // The high byte must be read first because readByte advances the position: bytes 0x12 then
        // 0x34 give 0x1234 (4660).
        int high = readByte() << 8;
        return readByte() | high;
    }

    @Override
    public int read(int count, byte[] bytes) {
        // Returns -1 both when nothing remains and when count is 0, and never reads more than
        // count or the remaining bytes.
        int min = Math.min(count, this.buffer.remaining());
        if (min == 0) {
            return -1;
        }
        this.buffer.get(bytes, 0, min);
        return min;
    }

    @Override
    public long skip(long count) {
        ByteBuffer buf = this.buffer;
        // Clamped to what remains: with 3 bytes left and count 10, the position moves 3 and 3 is
        // returned.
        int min = (int) Math.min((long) buf.remaining(), count);
        ((Buffer) buf).position(buf.position() + min);
        return (long) min;
    }

    @Override
    public short readByte() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer buf = this.buffer;
        if (buf.remaining() >= 1) {
            // Masking with 255 turns the signed byte into 0..255, so 0xFF reads as 255 rather than
            // -1.
            return (short) (buf.get() & 255);
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override
    public ImageHeaderParser$ImageType readType(HeaderParser parser) throws IOException {
        ByteBuffer buf = this.buffer;
        // The finally block runs BufferUtils.rewind on the buffer even when getType throws.
        try {
            return parser.getType(buf);
        } finally {
            BufferUtils.rewind(buf);
        }
    }

    // Mode 1 leaves the buffer's byte order as it is.
    public ByteBufferReader(ByteBuffer byteBuffer, int mode) {
        if (mode != 1) {
            this.buffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            return;
        }
        this.buffer = byteBuffer;
    }
}
