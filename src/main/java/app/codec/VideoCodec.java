/*
 * Puts a video codec behind MediaCodec-style operations: starting, flushing and releasing it,
 * dequeuing input and output buffer indices, queuing plain or encrypted input, and releasing,
 * timestamping or discarding output buffers. Output can be redirected to a Surface, and
 * frame-rendered events reach a listener on a given Handler.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import a5.d_2;

import ja.a_2;

public interface VideoCodec {
    void setParameters(Bundle params);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    void start();

    MediaFormat getOutputFormat();

    int dequeueInputBufferIndex();

    void flush();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void setOutputTimestamp(long timestampUs, int index);

    void releaseOutputBuffer(int index, boolean useTimestamp);

    void discardOutputBuffer(int index);

    ByteBuffer getInputBuffer(int index);

    void setOutputSurface(Surface surface);

    ByteBuffer getOutputBuffer(int index);

    void queueSecureInputBuffer(int index, d_2 cryptoInfo, long presentationTimeUs);

    void setFrameRenderedListener(a_2 listener, Handler handler);

    void release();
}
