/*
 * Runs one of two jobs chosen by kind, casting source to the type that job needs. Kind 0 takes a
 * DiskCache and, while holding its lock, trims it to its limit and compacts it when needed. Any
 * other kind wraps a MeasurementHost's value in an x4_2 and returns it.
 */
package storage.disk;

import com.google.android.gms.internal.measurement.x4_2;

import app.measurement.MeasurementHost;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class
CallableTask
        implements
        Callable {
    public final int
    kind;
    public final Object
    source;

    public CallableTask(
            int kind,
            Object obj) {
        this.kind =
                kind;
        this.source =
                obj;
    }

    public final Object
    call() throws IOException {
        switch (kind) {
            case 0: {
                DiskCache dc =
                        (DiskCache) source;
                // Trims the cache, and compacts it when needed, while it is still open.
                synchronized (dc) {
                    // A null journal skips all the work, so a task that runs after the cache has
                    // closed does nothing.
                    if (((DiskCache)
                            (source)).journal != null) {
                        ((DiskCache)
                                (source)).trimToLimit();
                        // The pending-operation count is reset to 0 only when compaction actually
                        // ran.
                        if (((DiskCache)
                                (source)).needsCompaction()) {
                            ((DiskCache)
                                    (source)).compact();
                            ((DiskCache)
                                    (source)).pendingOperations = 0;
                        }
                    }
                    // Kind 0 returns null whether or not any work was done.
                    return null;
                }
            }

            default: {
                // A source of any other type fails here with ClassCastException.
                MeasurementHost host = (MeasurementHost) source;
                return new x4_2(host.value);
            }
        }
    }
}
