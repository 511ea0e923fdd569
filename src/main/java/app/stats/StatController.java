/*
 * Groups what one stat pipeline needs: its StatConfigType, the StatRepository holding its stats,
 * the sender, an enabled flag, a SerialQueue on an executor named "sc-sw", and a running flag that
 * starts false. The constructor only stores these and makes no calls on the repository or sender.
 */
package app.stats;

import app.calendar2.ExecutorFactory;
import app.calendar2.SerialQueue;
import app.context.StatConfigType;
import app.context.StatSender;
import functions.OneArgFunction;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StatController {
    public final StatConfigType configType;
    public final StatRepository repository;
    public final OneArgFunction sender;
    public final boolean enabled;
    public final SerialQueue queue;
    public final AtomicBoolean running;

    public StatController(StatConfigType type, StatRepository repository, StatSender sender, boolean enabled) {
        fp.a_2.u(type, "statConfigType");
        this.configType = type;
        this.repository = repository;
        this.sender = sender;
        this.enabled = enabled;
        this.queue = new SerialQueue(ExecutorFactory.newExecutor("sc-sw"));
        this.running = new AtomicBoolean(false);
    }
}
