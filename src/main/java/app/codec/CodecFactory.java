/*
 * Builds a VideoCodec from an EmojiMetadata argument; creation may fail with IOException.
 */
package app.codec;

import java.io.IOException;

public interface CodecFactory {
    VideoCodec createCodec(EmojiMetadata videoFormat) throws IOException;
}
