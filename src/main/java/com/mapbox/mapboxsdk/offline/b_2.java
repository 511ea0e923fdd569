/*
 * Runnable that stores an OfflineManager, a FileSourceCallback and an operation code. On run, it
 * passes the manager and the callback to one of five static methods chosen by that code.
 */
package com.mapbox.mapboxsdk.offline;

public final class b_2 implements Runnable {
  // Selects which file source task run() invokes.
  public final int a;
  public final OfflineManager b;
  public final OfflineManager.FileSourceCallback c;

  /**
   * All fields are final and set once, so the method run calls is fixed at construction.
   */
  public b_2(OfflineManager offlineManager, OfflineManager.FileSourceCallback callback, int operation) {
    this.a = operation;
    this.b = offlineManager;
    this.c = callback;
  }

  @Override
  public final void run() {
    int operation = this.a;
    OfflineManager.FileSourceCallback callback = this.c;
    OfflineManager offlineManager = this.b;
    switch(operation) {
      case 0:
        OfflineManager$clearAmbientCache$1.b(offlineManager, callback);
        return;
      case 1:
        OfflineManager$invalidateAmbientCache$1.a(offlineManager, callback);
        return;
      case 2:
        OfflineManager$packDatabase$1.b(offlineManager, callback);
        return;
      case 3:
        OfflineManager$resetDatabase$1.a(offlineManager, callback);
        return;
      default:
        // Code 4 and every value not matched above, negatives included, land here.
        OfflineManager$setMaximumAmbientCacheSize$1.a(offlineManager, callback);
    }
  }
}
