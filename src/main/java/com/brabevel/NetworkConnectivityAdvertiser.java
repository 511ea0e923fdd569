/*
 * Watches the device's default network for its listeners, starting monitoring when the first
 * listener arrives and stopping it when the last one leaves. Start-up creates a background
 * HandlerThread and registers NetworkStateCallback on its Handler, so connectivity events arrive
 * on that thread; it then advertises an InternetAvailabilityAction. Teardown unregisters the
 * callback, quits the thread and drops the handler. It nulls both fields, so a later first
 * listener builds fresh ones.
 */
package com.brabevel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brabevel.core.connectivity.NetworkCoordinator;
import com.brabevel.core.connectivity.NetworkProxy;
import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.PTRAdvertiserImpl;
import com.brabevel.core.util.internal.PTRAdvertiserExtKt;

public final class NetworkConnectivityAdvertiser extends PTRAdvertiserImpl {
   public final Context context;
   private final NetworkStateCallback networkCallback;
   private Handler handler;
   private HandlerThread handlerThread;

   public NetworkConnectivityAdvertiser(Context context) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.networkCallback = new NetworkStateCallback(this);
   }

   public void startListening(NetworkProxy.Listener listener) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
      // Emptiness is checked before adding, so only the listener that makes the set non-empty
      // triggers setup; later listeners are just added.
      if (this.isListenersEmpty()) {
         // The listener is added before the availability action is advertised below.
         super.addListener(listener);
         // Network callbacks are delivered on a dedicated background thread
         if (this.handlerThread == null) {
            // Priority 10 is an android.os.Process priority. The name is the class's toString,
            // e.g. "class com.brabevel.core.connectivity.NetworkCoordinator".
            this.handlerThread = new HandlerThread(String.valueOf(NetworkCoordinator.class), 10);
            HandlerThread thread = this.handlerThread;
            if (thread != null) {
               thread.start();
            }

            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // bound to a running loop.
            HandlerThread startedThread = this.handlerThread;
            Looper looper;
            if (startedThread != null) {
               looper = startedThread.getLooper();
            } else {
               looper = null;
            }

            this.handler = looper != null ? new Handler(looper) : null;
         }

         ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
         (new NetworkRequest.Builder()).addCapability(12).build();
         Handler callbackHandler = this.handler;
         // If either the handler or ConnectivityManager is missing, the listener is still added
         // and the action still advertised, but no callback is registered.
         if (callbackHandler != null && connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(this.networkCallback, callbackHandler);
         }

         PTRAdvertiserExtKt.advertise(this, new InternetAvailabilityAction(this));
      } else {
         super.addListener(listener);
      }
   }

   @Override
   public final void addListener(Object listener) {
      // A listener that is not a NetworkProxy.Listener fails this cast with ClassCastException.
      this.startListening((NetworkProxy.Listener)listener);
   }

   public void stopMonitoring() {
      ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
         try {
            // Unregistering a callback that is not registered throws IllegalArgumentException, for
            // example when no handler was available at start. The exception is logged and teardown
            // continues.
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
         } catch (IllegalArgumentException e) {
            Plog.w("Error during unregistering network callback: " + e.getMessage());
         }
      }

      Thread thread = this.handlerThread;
      if (thread != null && thread.isAlive()) {
         Thread runningThread = this.handlerThread;
         if (runningThread != null) {
            runningThread.interrupt();
         }

         HandlerThread looperThread = this.handlerThread;
         if (looperThread != null) {
            // quitSafely lets messages that are already due be handled before the looper stops.
            looperThread.quitSafely();
         }
      }

      this.handlerThread = null;
      Handler callbackHandler = this.handler;
      if (callbackHandler != null) {
         // A null token clears every pending callback and message on this handler.
         callbackHandler.removeCallbacksAndMessages(null);
      }

      this.handler = null;
   }

   public void detachListener(NetworkProxy.Listener listener) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
      super.removeListener(listener);
      // Monitoring stops only once the last listener is removed.
      if (this.isListenersEmpty()) {
         this.stopMonitoring();
      }

   }

   @Override
   public final void removeListener(Object listener) {
      this.detachListener((NetworkProxy.Listener)listener);
   }

   public static final Context getContext(NetworkConnectivityAdvertiser advertiser) {
      return advertiser.context;
   }
}
