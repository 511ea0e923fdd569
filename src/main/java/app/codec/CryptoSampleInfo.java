/*
 * Holds one MediaCodec.CryptoInfo, created per instance, plus mutable offset, size, flags, block
 * count and timestamp fields for one sample.
 */
package app.codec;

import android.media.MediaCodec;

public final class CryptoSampleInfo {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public int sampleOffset;
    public int sampleSize;
    public int flags;
    public int blockCount;
    public long timeUs;

    public CryptoSampleInfo() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
