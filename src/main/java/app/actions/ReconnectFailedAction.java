/*
 * Shared CommonUtils instance that ReconnectTask passes when tryReconnect throws.
 */
package app.actions;

import app.async.CommonUtils;

public final class ReconnectFailedAction extends CommonUtils {
    public static final ReconnectFailedAction INSTANCE;

    static {
        INSTANCE = new ReconnectFailedAction();
    }
}
