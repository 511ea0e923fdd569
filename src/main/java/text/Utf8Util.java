/*
 * Reads one line from an EmojiMetadata buffer, given the byte count j before its newline, and
 * drops a carriage return just before that newline. hexDigits holds the sixteen lowercase hex
 * digit characters as bytes.
 */
package text;

import java.io.EOFException;

import app.io.EmojiMetadata;
import app.kotlin.text.Charsets;
import app.kotlin.util.Intrinsics;

public abstract class Utf8Util {
    public static final byte[] hexDigits = "0123456789abcdef".getBytes(Charsets.UTF_8);

    public static final String readUtf8Line(EmojiMetadata emojiMetadata, long j) throws EOFException {
        Intrinsics.checkNotNullParameter(emojiMetadata, "$this$readUtf8Line");
        String line;
        // A j of 0 means an empty line, so no carriage return is checked and only the newline is
        // skipped.
        if (j > 0L) {
            long crIndex = j - 1L;
            // A line ending in "\r\n" drops the carriage return and skips both bytes
            if (emojiMetadata.getByte(crIndex) == ((byte) 13)) {
                line = emojiMetadata.readString(crIndex, Charsets.UTF_8);
                emojiMetadata.skip(2L);
                return line;
            }
        }
        // Without a carriage return, j bytes are read as the line, and the single newline after
        // them is skipped.
        line = emojiMetadata.readString(j, Charsets.UTF_8);
        emojiMetadata.skip(1L);
        return line;
    }
}
