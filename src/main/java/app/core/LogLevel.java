package app.core;

/**
 * The level below which log lines are dropped, as the callers in app.core read it before they
 * log (written from its callers).
 */
public final class LogLevel {
    public static int current = android.util.Log.WARN;

    private LogLevel() {
    }
}
