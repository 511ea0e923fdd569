/*
 * Owns the task queue on which SessionManager submits session refresh tasks, along with the auth
 * token and a back-reference to the manager. destroy detaches the manager and stops the queue,
 * either by interrupting it or by shutting it down with a short wait.
 */
package app.session2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.calendar2.ExecutorFactory;
import app.calendar2.SerialTaskQueue;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;

public final class SessionRefresher2 {
    public final AppContext context;
    public String authToken;
    public final boolean expiringSession;
    public SessionManager sessionManager;
    public final SerialTaskQueue refreshExecutor;
    public final AtomicLong lastRefreshedTs;

    public SessionRefresher2(AppContext context, String authToken, SessionManager sessionManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.authToken = authToken;
        this.expiringSession = false;
        this.sessionManager = sessionManager;
        this.refreshExecutor = new SerialTaskQueue(ExecutorFactory.create("sr_stq"));
        this.lastRefreshedTs = new AtomicLong(0L);
    }

    /**
     * With interrupt false, the queue is shut down and waited on for at most 100 ms. A timeout is
     * only logged, and an interrupted wait is logged and not rethrown.
     */
    public final void destroy(boolean interrupt) {
        Logger2.debug("destroy session refresher(" + interrupt + ')');
        this.sessionManager = null;
        SerialTaskQueue executor = this.refreshExecutor;
        executor.destroyExecutor(interrupt);
        if (interrupt) {
            com.bumptech.glide.c_2.S1(executor);
        } else {
            executor.shutdown();
            try {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                if (!executor.executor.awaitTermination(100L, unit)) {
                    Logger2.dev("Timeout elapsed before termination. timeout: 100 ms");
                }
            } catch (InterruptedException e) {
                Logger2.devException(e);
            }
        }
    }

    @Override
    public final String toString() {
        CharSequence token = this.authToken;
        // Reports only whether an auth token is present, never the token itself.
        return "SessionRefresher(hasAuthToken=" + !(token == null || token.length() == 0) + ", expiringSession=" + this.expiringSession + ", lastRefreshedTs=" + this.lastRefreshedTs + ')';
    }
}
