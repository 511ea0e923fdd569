/*
 * Keeps one native listener handle per Java listener for a shared native object. Adding creates
 * the handle through the subclass's createNativeListener, and removing hands it back through
 * removeListener0. Both map updates are synchronized on this instance.
 */
package com.brabevel;

import android.util.ArrayMap;

import com.brabevel.core.management.PTRListener;
import com.brabevel.core.management.interfaces.Advertiser;
import com.brabevel.core.util.CppSharedPtr;

import java.util.Map;

public abstract class NativeListenerAdvertiser<T extends PTRListener> implements Advertiser<T> {
   public final CppSharedPtr nativeRef;
   private final Map listenerRefs;

   public abstract CppSharedPtr createNativeListener(CppSharedPtr nativeRef, T listener);

   public abstract void removeListener0(CppSharedPtr nativeRef, CppSharedPtr listenerRef);

   public final synchronized void putListenerRef(PTRListener listener) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
      Map refs = this.listenerRefs;
      // A listener already present is ignored, so adding it twice creates only one native handle.
      if (!refs.containsKey(listener)) {
         refs.put(listener, this.createNativeListener(this.nativeRef, (T) listener));
      }

   }

   @Override
   public final void addListener(T listener) {
      this.putListenerRef((PTRListener)listener);
   }

   public final synchronized void removeListenerRef(PTRListener listener) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
      CppSharedPtr listenerRef = (CppSharedPtr)this.listenerRefs.remove(listener);
      // Removing a listener that was never added does nothing; the native side is called only for
      // a handle that existed.
      if (listenerRef != null) {
         this.removeListener0(this.nativeRef, listenerRef);
      }

   }

   @Override
   public final void removeListener(T listener) {
      this.removeListenerRef((PTRListener)listener);
   }

   public NativeListenerAdvertiser(CppSharedPtr nativeRef) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeRef, "nativeRef");
      this.nativeRef = nativeRef;
      // ArrayMap keys by equals and hashCode, so equal listeners share one entry.
      this.listenerRefs = new ArrayMap();
   }

}
