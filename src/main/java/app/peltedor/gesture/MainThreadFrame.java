/*
 * FrameLayout that keeps a reference to another FrameLayout and a Handler bound to the context's
 * main looper, so work posted to it runs on the main thread.
 */
package app.peltedor.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

public final class MainThreadFrame extends FrameLayout {
    public static final int DEFAULT_FLAGS;

    public final Handler mainHandler;

    public final View container;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MainThreadFrame(FrameLayout frameLayout, Context context) {
        super(context, null, 0);
        this.container = frameLayout;
        this.mainHandler = new Handler(context.getMainLooper());
    }
}
