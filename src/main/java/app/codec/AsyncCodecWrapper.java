/*
 * Wraps a MediaCodec with a HandlerThread, a wait condition and an atomic slot for a pending
 * error, and keeps a process-wide pool of reusable CryptoSampleInfo objects. flushAndWait clears
 * the handler's queue, calls the condition's c(), posts message 2 and then calls a(), so the
 * handler must be set before it runs.
 */
package app.codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import app.state.z1_2;

public final class AsyncCodecWrapper {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final z1_2 condition;
    public final AtomicReference pendingError;
    public f.f_2 handler;
    public boolean released;
    public static final ArrayDeque pool;
    public static final Object poolLock;

    static {
        pool = new ArrayDeque();
        poolLock = new Object();
    }

    public AsyncCodecWrapper(MediaCodec codec, HandlerThread thread) {
        z1_2 condition = new z1_2(4);
        this.codec = codec;
        this.thread = thread;
        this.condition = condition;
        this.pendingError = new AtomicReference();
    }

    /**
     * Hands out a pooled instance when one is available and allocates a new one otherwise; access
     * is synchronized on the pool itself.
     */
    public static CryptoSampleInfo obtainCryptoSample() {
        ArrayDeque arrayDeque = pool;
        synchronized (arrayDeque) {
            if (!arrayDeque.isEmpty()) {
                return (CryptoSampleInfo) arrayDeque.removeFirst();
            }
            return new CryptoSampleInfo();
        }
    }

    public final void flushAndWait() {
        if (this.released) {
            try {
                Handler handler = this.handler;
                // getClass() acts as a null check: an unset handler throws NullPointerException
                // here.
                handler.getClass();
                // Passing null removes every queued callback and message, so message 2 is not
                // processed behind stale work.
                handler.removeCallbacksAndMessages(null);
                z1_2 waitCondition = this.condition;
                waitCondition.c();
                Handler handler2 = this.handler;
                handler2.getClass();
                handler2.obtainMessage(2).sendToTarget();
                waitCondition.a();
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag before rethrowing as an unchecked
                // IllegalStateException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
