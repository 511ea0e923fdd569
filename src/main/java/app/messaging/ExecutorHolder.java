/*
 * Pairs the given executor service, kept as a plain Executor, with a new AdvertisementDataMap
 * cache created with 0.
 */
package app.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import q.AdvertisementDataMap;

public final class ExecutorHolder {
    public final Executor executor;
    public final AdvertisementDataMap cache = new AdvertisementDataMap(0);

    public ExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
    }
}
