/*
 * Static values computed once at class load: the main looper thread's id and a zero flag value,
 * after passing CancelSelectionsRunnable.INSTANCE to AppUtilsKt.createLazy.
 */
package app.state;

import android.os.Looper;
import app.calendar2.AppUtilsKt;

public abstract class MainThreadInfo {
    public static final int defaultFlags;
    public static final long mainThreadId;

    static {
        defaultFlags = 0;
        AppUtilsKt.createLazy(CancelSelectionsRunnable.INSTANCE);
        // Stays -1 when reading the main thread throws.
        long id = -1L;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception unused) {
        }
        mainThreadId = id;
    }
}
