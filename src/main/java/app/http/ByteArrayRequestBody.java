/*
 * Request body that sends byteCount bytes of an in-memory array, starting at offset, under a fixed
 * content type; the reported length equals the number of bytes written.
 */
package app.http;

import app.io.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    public final byte[] content;
    public final ContentTypeValue contentType;
    public final int byteCount;
    public final int offset;

    public ByteArrayRequestBody(byte[] content, ContentTypeValue contentType, int byteCount, int offset) {
        this.content = content;
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return this.byteCount;
    }

    @Override
    public final ContentTypeValue contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        // The argument order is offset, count, then array, so the bytes sent are content[offset]
        // through content[offset + byteCount - 1].
        sink.write(this.offset, this.byteCount, this.content);
    }
}
