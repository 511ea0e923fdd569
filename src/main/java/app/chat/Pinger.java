/*
 * Holds the ping settings and the state that PingTask reads and writes: the forced-ping flag, the
 * last ping time, and the current ping and pong timers. Because pingRequested starts true, the
 * first ping tick sends a ping regardless of elapsed time.
 */
package app.chat;

import app.calendar2.TimeoutScheduler;
import app.channel.sync.ChannelActionHandler;
import app.core2.AppContext;
import app.functions.OneArgFunction;
import app.log.LogCategory;
import app.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

import websocket.PingAction;

public final class Pinger {
    public final AppContext context;
    public final int pingIntervalMs;
    public final int pongTimeoutMs;
    public final OneArgFunction sendPingAction;
    public final OneArgFunction onTimeoutAction;
    public final AtomicBoolean pingRequested;
    public long lastPingTime;
    public TimeoutScheduler timer;
    public TimeoutScheduler pongTimer;

    public Pinger(AppContext context, int pingIntervalMs, int pongTimeoutMs, PingAction sendPingAction, ChannelActionHandler onTimeoutAction) {
        this.context = context;
        this.pingIntervalMs = pingIntervalMs;
        this.pongTimeoutMs = pongTimeoutMs;
        this.sendPingAction = sendPingAction;
        this.onTimeoutAction = onTimeoutAction;
        this.pingRequested = new AtomicBoolean(true);
    }

    /**
     * Synchronized like the block in PingTask that starts the pong timer. It stops any running
     * pong timer and always clears the field.
     */
    public final synchronized void stopPongTimer2() {
        Logger2.devWithTag(LogCategory.PINGER, "++ stopPongTimer() pongTimer: " + this.pongTimer);
        TimeoutScheduler timeoutScheduler = this.pongTimer;
        if (timeoutScheduler != null) {
            timeoutScheduler.stop(true);
        }
        this.pongTimer = null;
    }
}
