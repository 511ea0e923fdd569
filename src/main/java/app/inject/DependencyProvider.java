/*
 * Supplies one object, chosen by providerId, each time get is called. Id 0 returns the Tracker
 * singleton, 1 the shared store, 2 the RemoteConfigManager singleton, and any other id the
 * secondary executor. Each value is passed to c_2.G0 before it is returned.
 */
package app.inject;

import com.bumptech.glide.c_2;
import com.google.firebase.perf.config.RemoteConfigManager;

import tasks.TaskExecutor;

import store.Store;

import provider.Supplier;

import tracking.Tracker;

public final class DependencyProvider implements Supplier {

  public final int providerId;
  public final Dependencies dependencies;

  public DependencyProvider(Dependencies dependencies, int providerId) {
    this.providerId = providerId;
    this.dependencies = dependencies;
  }

  @Override
  public final Object get() {
    switch (providerId) {
      case 0: {
        Tracker tracker = Tracker.getInstance();
        c_2.G0(tracker);
        return tracker;
      }
      case 1: {
        Store store = dependencies.store;
        c_2.G0(store);
        return store;
      }
      case 2: {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        c_2.G0(remoteConfigManager);
        return remoteConfigManager;
      }
      // Any id other than 0, 1 or 2, negative ones included, falls here.
      default: {
        TaskExecutor taskExecutor = dependencies.secondaryExecutor;
        c_2.G0(taskExecutor);
        return taskExecutor;
      }
    }
  }
}
