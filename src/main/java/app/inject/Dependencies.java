/*
 * Holds the settings, the store and two task executors as one shared bundle; DependencyProvider
 * reads only the store and secondaryExecutor from it.
 */
package app.inject;

import tasks.TaskExecutor;

import store.Store;

import settings.Settings;

public final class Dependencies {

  public final Settings settings;
  public final Store store;
  /**
   * DependencyProvider never hands this executor out; only secondaryExecutor is returned.
   */
  public final TaskExecutor primaryExecutor;
  public final TaskExecutor secondaryExecutor;

  public Dependencies(
      Settings settings,
      Store store,
      TaskExecutor primaryExecutor,
      TaskExecutor secondaryExecutor
  ) {
    this.settings = settings;
    this.store = store;
    this.primaryExecutor = primaryExecutor;
    this.secondaryExecutor = secondaryExecutor;
  }
}
