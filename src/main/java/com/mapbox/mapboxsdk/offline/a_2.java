/*
 * Runnable that carries an OfflineManager, a File and a MergeOfflineRegionsCallback. When run, it
 * passes all three to one of three OfflineManager static methods, picked by the stored operation
 * code.
 */
package com.mapbox.mapboxsdk.offline;

import java.io.File;

public final class a_2 implements Runnable {
  // Selects which OfflineManager merge task run() invokes.
  public final int a;
  public final File c;
  public final OfflineManager b;
  public final OfflineManager.MergeOfflineRegionsCallback d;

  /**
   * The three-argument form fixes the operation at 0, so run calls OfflineManager.c.
   */
  public a_2(OfflineManager offlineManager, File file, OfflineManager.MergeOfflineRegionsCallback callback) {
    this.a = 0;
    this.c = file;
    this.b = offlineManager;
    this.d = callback;
  }

  public a_2(OfflineManager offlineManager, File file, OfflineManager.MergeOfflineRegionsCallback callback,
      int operation) {
    this.a = operation;
    this.b = offlineManager;
    this.c = file;
    this.d = callback;
  }

  @Override
  public final void run() {
    int operation = this.a;
    OfflineManager offlineManager = this.b;
    OfflineManager.MergeOfflineRegionsCallback callback = this.d;
    File file = this.c;
    switch(operation) {
      case 0:
        OfflineManager.c(offlineManager, file, callback);
        return;
      case 1:
        OfflineManager.a(offlineManager, file, callback);
        return;
      default:
        // Any code other than 0 or 1, for example 2 or -1, ends up here.
        OfflineManager.b(offlineManager, file, callback);
    }
  }
}
