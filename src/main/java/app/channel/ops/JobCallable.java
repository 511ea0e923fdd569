/*
 * Wraps a cache, a database job and an argument so that the job can be handed to an executor as a
 * Callable. Whatever value classId holds, call ends by returning the cache's runJob result for the
 * stored job and argument.
 */
package app.channel.ops;

import cache.AbstractCache;
import java.io.Serializable;
import java.util.concurrent.Callable;

public final class JobCallable implements Callable {
    public final int classId;
    public final AbstractCache dataSource;
    public final DbTask job;
    public final Object argument;

    /**
     * The argument arrives as a Serializable but is stored as a plain Object and passed on to
     * runJob unchanged.
     */
    public JobCallable(AbstractCache abstractCache, DbTask task, Serializable serializable, int i) {
        this.classId = i;
        this.dataSource = abstractCache;
        this.job = task;
        this.argument = serializable;
    }

    @Override
    public final Object call() {
        int i = this.classId;
        Object argument = this.argument;
        DbTask dbTask = this.job;
        AbstractCache abstractCache = this.dataSource;
        switch (i) {
            case 0:
                fp.a_2.u(abstractCache, "this$0");
                fp.a_2.u(dbTask, "$job");
                return abstractCache.runJob(dbTask, argument);
            default:
                fp.a_2.u(abstractCache, "this$0");
                fp.a_2.u(dbTask, "$job");
                return abstractCache.runJob(dbTask, argument);
        }
    }
}
