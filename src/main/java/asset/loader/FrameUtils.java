/*
 * Posts a Runnable to run on the calling thread's next Choreographer frame.
 */
package asset.loader;

import android.view.Choreographer;

import frame.FrameRunnableCallback;

public abstract class FrameUtils {

    public static void postOnFrame(final Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameRunnableCallback(runnable, 1));
    }
}
