/*
 * Runnable like the callback-only variant, but carrying an extra String. run passes the manager,
 * the callback and that string, in that order, to one of five static methods selected by the
 * operation code.
 */
package com.mapbox.mapboxsdk.offline;

public final class c_2 implements Runnable {
  // Selects which file source task run() invokes with the message.
  public final int a;
  public final OfflineManager b;
  public final OfflineManager.FileSourceCallback c;
  /**
   * String handed as the third argument to whichever method run selects. It is stored without
   * checks, so it may be null.
   */
  public final String d;

  public c_2(OfflineManager offlineManager, OfflineManager.FileSourceCallback callback, String message,
      int operation) {
    this.a = operation;
    this.b = offlineManager;
    this.c = callback;
    this.d = message;
  }

  @Override
  public final void run() {
    int operation = this.a;
    OfflineManager offlineManager = this.b;
    String message = this.d;
    OfflineManager.FileSourceCallback callback = this.c;
    switch(operation) {
      case 0:
        OfflineManager$clearAmbientCache$1.a(offlineManager, callback, message);
        return;
      case 1:
        OfflineManager$invalidateAmbientCache$1.b(offlineManager, callback, message);
        return;
      case 2:
        OfflineManager$packDatabase$1.a(offlineManager, callback, message);
        return;
      case 3:
        OfflineManager$resetDatabase$1.b(offlineManager, callback, message);
        return;
      default:
        // Reached for code 4 and for any other unmatched value.
        OfflineManager$setMaximumAmbientCacheSize$1.b(offlineManager, callback, message);
    }
  }
}
