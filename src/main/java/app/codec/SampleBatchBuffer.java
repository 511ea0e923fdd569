/*
 * Collects several samples into one buffer so they travel as a single batch. appendSample copies
 * each sample's data into this buffer's d, takes f from the first sample and stores the newest
 * sample's f in lastTimeUs. q() resets the count along with the inherited state. A sample is
 * refused when the batch already holds maxSampleCount samples, when its k() differs from the
 * batch's, or when its bytes would push the data past 3072000.
 */
package app.codec;

import java.nio.ByteBuffer;

import oa.d_2;

import x4.s_2;

public final class SampleBatchBuffer extends d_2 {
    public int sampleCount;
    public long lastTimeUs;
    public int maxSampleCount;

    public SampleBatchBuffer(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final void q() {
        super.q();
        this.sampleCount = 0;
    }

    public final boolean appendSample(d_2 sample) {
        ByteBuffer sampleData;
        s_2.v(!sample.i(1073741824));
        s_2.v(!sample.j());
        s_2.v(!sample.l());
        // Limits apply only from the second sample on, so the first sample is taken whatever its
        // size.
        if (this.sampleCount > 0) {
            if (this.sampleCount >= this.maxSampleCount) {
                return false;
            }
            // The batch is capped at 3072000 bytes of sample data
            if (sample.k() != k() || ((sampleData = sample.d) != null && this.d != null && this.d.position() + sampleData.remaining() > 3072000)) {
                return false;
            }
        }
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        if (i == 0) {
            this.f = sample.f;
            if (sample.m()) {
                p(1);
            }
        }
        if (sample.k()) {
            p(Integer.MIN_VALUE);
        }
        ByteBuffer incomingData = sample.d;
        if (incomingData != null) {
            s(incomingData.remaining());
            this.d.put(incomingData);
        }
        this.lastTimeUs = sample.f;
        return true;
    }
}
