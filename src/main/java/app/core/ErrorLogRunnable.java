/*
 * Runnable posted to a handler that carries a Sendbird exception and a mode; run branches on the
 * mode, and reads the current log level in both branches.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public final class ErrorLogRunnable implements Runnable {
    public final int mode;
    public final SendbirdException exception;

    public ErrorLogRunnable(SendbirdException exception, int mode) {
        this.mode = mode;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int level = LogLevel.current;
                return;
            }
            default:
                // Outside mode 0, the log level is read only when an exception was given.
                if (exception != null) {
                    int level = LogLevel.current;
                }
                return;
        }
    }
}
