/*
 * Holds process-wide push token state, which starts as Empty and can be swapped atomically from
 * any thread, and a SerialTaskQueue built on an executor from ExecutorFactory.
 */
package push;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.calendar2.ExecutorFactory;
import app.calendar2.SerialTaskQueue;

public abstract class PushTokenStore {
    public static final AtomicReference<PushTokenState> tokenState;
    public static final SerialTaskQueue store;

    static {
        new AtomicReference<>();
        tokenState = new AtomicReference<>(PushTokenState.Empty);
        new ConcurrentHashMap<>();
        store = new SerialTaskQueue(ExecutorFactory.create("sph-a"));
    }
}
