/*
 * TimerTask that runs one tryReconnect on its context. If that call throws a SendbirdException,
 * the task reports it to the ReconnectController together with the shared ReconnectFailedAction.
 */
package app.actions;

import com.sendbird.android.exception.SendbirdException;

import app.connection.ComponentContext;
import app.log.Logger2;

import java.util.TimerTask;

public final class ReconnectTask extends TimerTask {
    /**
     * Used only in the log line; the task itself does not wait on it.
     */
    public final float delayMs;
    public final ComponentContext context;
    public final ReconnectController listener;

    public ReconnectTask(float delayMs, ComponentContext context, ReconnectController listener) {
        this.delayMs = delayMs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        ComponentContext context = this.context;
        try {
            Logger2.debug("scheduled tryReconnect after " + this.delayMs + " ms");
            context.tryReconnect();
        }
        catch(SendbirdException e) {
            ReconnectFailedAction action = ReconnectFailedAction.INSTANCE;
            this.listener.onReconnectFailed(context, e, action);
        }
    }
}
