/*
 * Connects a Choreographer frame callback to a waiting coroutine. When the frame fires, the stored
 * block runs with the frame time in nanoseconds and the continuation is resumed with its return
 * value.
 */
package app.state;

import android.view.Choreographer;
import com.google.android.gms.internal.measurement.l3_2;
import coroutines.Resumable;
import coroutines.ResumableImpl;
import functions.OneArgFunction;

public final class FrameCallbackContinuation implements Choreographer.FrameCallback {
    public final Resumable continuation;
    public final OneArgFunction frameBlock;

    public FrameCallbackContinuation(ResumableImpl continuation, OneArgFunction oneArgFunction) {
        this.continuation = continuation;
        this.frameBlock = oneArgFunction;
    }

    @Override
    public final void doFrame(long j) {
        ChannelRunner channelRunner = ChannelRunner.INSTANCE;
        Object result;
        try {
            result = this.frameBlock.invoke(Long.valueOf(j));
        } catch (Throwable th) {
            // A throwing block still resumes the continuation, with the value l3_2.M builds from
            // the exception, so the waiter is never left hanging.
            result = l3_2.M(th);
        }
        this.continuation.resumeWith(result);
    }
}
