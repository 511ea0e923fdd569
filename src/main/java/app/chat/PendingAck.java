/*
 * Represents one request that waits for an acknowledgement. Construction starts its timeout timer,
 * and resolve stops that timer and hands the result to the handler.
 */
package app.chat;

import app.calendar2.ApiResult;
import app.calendar2.TimeoutScheduler;
import app.handlers.ResponseHandler;

public final class PendingAck {
    public final String requestId;
    public final ActionHelper session;
    public final boolean needsAck;
    public final String channelUrl;
    public final TimeoutScheduler timer;

    public PendingAck(AckMap ackMap, String requestId, ResponseHandler handler, String channelUrl, boolean needsAck) {
        this.requestId = requestId;
        this.session = handler;
        this.channelUrl = channelUrl;
        this.needsAck = needsAck;
        // Converts ackTimeout to milliseconds: a value of 10 gives 10000, which is passed as both
        // duration arguments.
        long timeoutMillis = ackMap.context.options.ackTimeout * 1000L;
        TimeoutScheduler timeoutScheduler = new TimeoutScheduler("am-rh", timeoutMillis, timeoutMillis, false, new androidx.fragment.app.f_2(10, this, ackMap), null);
        timeoutScheduler.start();
        this.timer = timeoutScheduler;
    }

    public final void resolve(ApiResult apiResult, boolean force) {
        // The timer is stopped before the handler sees the result.
        this.timer.stop(force);
        this.session.onResult(apiResult);
    }
}
