/*
 * Timer callback that drives the Pinger in one of two modes, set by type. Mode 0 runs on each ping
 * timer tick. It sends a ping when one was requested or the interval has nearly elapsed, then arms
 * a pong timer whose task is a mode 1 PingTask. Mode 1 runs when that pong timer fires and reports
 * a network timeout through the pinger's onTimeoutAction.
 */
package app.chat;

import app.calendar2.TimeoutListener;
import app.calendar2.TimeoutScheduler;
import app.command.PingCommand;
import app.log.LogCategory;
import app.log.Logger2;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

public final class PingTask implements TimeoutListener {
    // 0 sends a ping, any other value handles a missing pong.
    public final int type;
    public final Pinger pinger;

    public PingTask(Pinger pinger, int type) {
        this.type = type;
        this.pinger = pinger;
    }

    @Override // app.calendar2.TimeoutListener
    public final void onTimeout() {
        switch (this.type) {
            case 0:
                Pinger pinger = this.pinger;
                Logger2.devWithTag(LogCategory.PINGER, ">> Pinger::onTimeout(timer : " + pinger.timer + ")");
                // getAndSet clears the request flag, so one request forces exactly one ping.
                boolean andSet = pinger.pingRequested.getAndSet(false);
                // The 500 ms of slack lets a slightly early tick still send. With a 15000 ms
                // interval and the last ping 14600 ms ago, 14600 + 500 = 15100, which reaches the
                // interval.
                long currentTimeMillis = (System.currentTimeMillis() - pinger.lastPingTime) + 500;
                if (andSet || currentTimeMillis >= pinger.pingIntervalMs) {
                    Logger2.devWithTag(LogCategory.PINGER, "[Pinger] sendPing(forcedPing: " + andSet + ")");
                    PingCommand pingCommand = new PingCommand(pinger.context.foreground);
                    try {
                        // Lets the catch below compile; invoke may throw it without declaring it.
                        if (false) {
                            throw (SendbirdException) null;
                        }
                        pinger.sendPingAction.invoke(pingCommand);
                    } catch (SendbirdException e) {
                        Logger2.dev("Failed to send ping. e = " + e);
                    }
                    // The pong timer is replaced under the pinger's lock, the same lock
                    // stopPongTimer2 takes, so a stop cannot interleave with the swap.
                    synchronized (pinger) {
                        Logger2.devWithTag(LogCategory.PINGER, "++ startPongTimer() pongTimer: " + pinger.pongTimer);
                        long pongTimeoutMs = pinger.pongTimeoutMs;
                        TimeoutScheduler pongTimer = new TimeoutScheduler("pong", pongTimeoutMs, pongTimeoutMs, false, new PingTask(pinger, 1), null);
                        pinger.pongTimer = pongTimer;
                        pongTimer.start();
                    }
                } else {
                    Logger2.devWithTag(LogCategory.PINGER, "-- skip sendPing interval=" + pinger.pingIntervalMs + ", diff=" + currentTimeMillis);
                }
                return;
            default:
                Pinger pinger2 = this.pinger;
                Logger2.devWithTag(LogCategory.PINGER, "[Pinger] sendPing timeout");
                SendbirdNetworkException e = new SendbirdNetworkException("sendPing timed out.", null);
                pinger2.onTimeoutAction.invoke(e);
                return;
        }
    }
}
