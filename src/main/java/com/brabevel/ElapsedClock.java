/*
 * Holds one process-wide timestamp from SystemClock.elapsedRealtime, in milliseconds since boot;
 * it reads 0 until updateTimestamp is first called, and each call overwrites it.
 */
package com.brabevel;

import android.os.SystemClock;

public final class ElapsedClock {
   private static final ElapsedClock instance = new ElapsedClock();
   private long timestamp = 0L;

   private ElapsedClock() {
   }

   public static com.brabevel.ElapsedClock getInstance() {
      return instance;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void updateTimestamp() {
      this.timestamp = SystemClock.elapsedRealtime();
   }
}
