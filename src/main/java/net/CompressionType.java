/*
 * Compression choices with integer codes: NONE is 0, GZIP is 1.
 */
package net;

public enum CompressionType {
    NONE(0x0),
    GZIP(0x1);

    private final int code;

    CompressionType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
