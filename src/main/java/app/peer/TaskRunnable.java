/*
 * Bundles many unrelated deferred actions behind one Runnable: the integer kind chosen at
 * construction selects the action, and target is the object it acts on, cast to the type that kind
 * expects. The actions include dismissing dialogs, hiding or showing views, driving sheets,
 * counting down a countdown, saving a queue to shared preferences and closing idle pooled
 * connections. Kind and target are final, so running an instance again repeats the same action. A
 * target of the wrong type fails at its cast with ClassCastException, and any kind without its own
 * case, including 13, falls to the connection cleanup in default.
 */
package app.peer;

import app.codec.Countdown;
import codec.SchedulerTask;
import app.chat.ConnectionManager;
import app.http.ConnectionEntry;
import messaging.ServiceIntentRequest;
import app.notify.InfoDialog;
import app.peltedor.gesture.MainThreadFrame;
import app.peltedor.gesture.OverlayManager;
import app.peltedor.text.PeltedorAdController;
import app.peltedor.text.TextLayerView;
import app.peltedor.text.ViewConstants;
import app.peltedor.ui.BottomSheetConstants;
import app.peltedor.ui.PresenterState;
import app.threads.SocketUtils;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.appsamurai.peltedor.ad.PeltedorAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.brabevel.j2_2;
import com.brabevel.core.analytics.AnalyticsManagerImpl;
import com.brabevel.core.configuration.BannerConfiguration;
import com.brabevel.core.map.views.banner.BannerView;
import com.brabevel.core.map.views.helper_views.PTRLoader;
import com.brabevel.core.map.views.poi.PoiDetailsCarouselView;
import com.brabevel.core.map.views.poi.adapter.PoiDetailImagesAdapter;
import com.brabevel.core.map.views.poi.adapter.PoiDetailImagesAdapter$ImageViewHolder$bind$2;
import com.brabevel.core.map.views.rate.PTRCoordinatorLayout;
import com.brabevel.core.map.views.rate.RateFeedBackDialog;
import com.brabevel.core.util.BottomSheetView;

import functions.OneArgFunction;

import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import tasks.Scheduler;
import dispatch.Dispatcher;
import connection.ConnectionStore;
import connection.SocketConnection;
import peltedor.cart.BottomSheetHolder;
import success.SuccessSheetHolder;
import expand.ExpandableHolder;
import dropdown.DropdownHelper;
import dropdown.DropdownMenu;
import reflect.PropertyRef;
import support.PreferencesStore;
import support.SideSheetHelper;
import drag.DragHelper;

public final class TaskRunnable implements Runnable {
     public final int kind;
     public final Object target;

     public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
     }

     @Override
     public final void run() {
        switch (this.kind) {
            case 0:
               ((Session2)this.target).complete(null);
               break;
            case 1:
               // Decrements under the countdown's lock and acts only at or past zero: with
               // remaining 2, the first run leaves 1 and does nothing, the second reaches 0 and
               // calls complete, and a further run while not finished drops it to -1 and records
               // an IllegalStateException instead.
               Countdown countdown = (Countdown)this.target;
               synchronized(countdown.lock) {
                  if (!countdown.finished) {
                     countdown.remaining--;
                     if (countdown.remaining <= 0L) {
                        if (countdown.remaining < 0L) {
                           IllegalStateException error = new IllegalStateException();
                           // Taking the same lock again here is allowed because Java monitors are
                           // reentrant.
                           synchronized(countdown.lock) {
                              countdown.error = error;
                           }
                        } else {
                           countdown.complete();
                        }
                     }
                  }
               }
               break;
            case 2:
               PresenterState presenter = (PresenterState)this.target;
               PropertyRef[] presenterProperties = PresenterState.properties;
               presenter.dismiss();
               break;
            case 3:
               BottomSheetHolder sheetHolder = (BottomSheetHolder)this.target;
               PropertyRef[] sheetProperties = BottomSheetConstants.properties;
               BottomSheetBehavior sheetBehavior = sheetHolder.behavior;
               // With no behavior attached the step does nothing; kind 4 applies the same guard to
               // the success sheet.
               if (sheetBehavior != null) {
                   sheetBehavior.K(4);
               }
               break;
            case 4:
               SuccessSheetHolder successSheet = (SuccessSheetHolder)this.target;
               PropertyRef[] successProperties = BottomSheetConstants.properties;
               BottomSheetBehavior successBehavior = successSheet.behavior;
               if (successBehavior != null) {
                   successBehavior.K(4);
               }
               break;
            case 5:
               InfoDialog infoDialog = (InfoDialog)this.target;
               infoDialog.dismiss();
               break;
            case 6:
               TextLayerView.update((TextLayerView)this.target);
               break;
            case 7:
               PeltedorAdController adController = (PeltedorAdController)this.target;
               int adTimeout = PeltedorAdController.timeout;
               OneArgFunction onAdReady = adController.getOnAdReady$peltedor_release();
               PeltedorAdView adView = adController.adView;
               // Without an ad view the callback receives 7000; otherwise it receives the value
               // returned by load, narrowed from long to int.
               onAdReady.invoke((int)(adView == null ? 7000L : adView.load()));
               break;
            case 8:
               View layout = (RelativeLayout)this.target;
               int goneValue = ViewConstants.GONE;
               // 8 is View.GONE, so the layout is hidden and takes no space; kind 9 passes 0,
               // View.VISIBLE, to show the frame's container.
               layout.setVisibility(8);
               break;
            case 9:
               MainThreadFrame frame = (MainThreadFrame)this.target;
               int frameFlags = MainThreadFrame.DEFAULT_FLAGS;
               frame.container.setVisibility(0);
               break;
            case 10:
               OverlayManager.dismissAll((OverlayManager)this.target);
               break;
            case 11:
               Scheduler scheduler = (Scheduler)this.target;
               // The scheduler's work is not run here; a new task with code 9 is posted for it
               // through the connection manager, cast to a Dispatcher.
               SchedulerTask schedulerTask = new SchedulerTask(9, scheduler);
               ((Dispatcher)scheduler.connectionManager).post(schedulerTask);
               break;
            case 12:
               ((CarouselLayoutManager)this.target).u();
               break;
            case 14:
               SideSheetHelper sideSheetHelper = (SideSheetHelper)this.target;
               sideSheetHelper.pending = false;
               DragHelper dragHelper = ((SideSheetBehavior)sideSheetHelper.behavior).i;
               // While the drag helper reports it is still settling, settle is called again with
               // the same target state; once settling is over, or when there is no drag helper, w
               // receives the target state only if the behavior's h field equals 2.
               if (dragHelper != null && dragHelper.continueSettling()) {
                   sideSheetHelper.settle(sideSheetHelper.targetState);
               } else {
                   SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sideSheetHelper.behavior;
                   if (sideSheetBehavior.h == 2) {
                       sideSheetBehavior.w(sideSheetHelper.targetState);
                   }
               }
               break;
            case 15:
               ((DropdownHelper)this.target).refresh(true);
               break;
            case 16:
               DropdownMenu dropdownMenu = (DropdownMenu)this.target;
               // The popup's visibility is read once and written both through the menu's setter
               // and to its popupShowing field, so the two agree.
               boolean popupShowing = dropdownMenu.autoCompleteView.isPopupShowing();
               dropdownMenu.setDropdownShowing(popupShowing);
               dropdownMenu.popupShowing = popupShowing;
               break;
            case 17:
               ((TextInputLayout)this.target).d.requestLayout();
               break;
            case 18:
               ExpandableHolder expandableHolder = (ExpandableHolder)this.target;
               Object expandableLock = ExpandableHolder.LOCK;
               expandableHolder.setActive(false);
               break;
            case 19:
               PreferencesStore preferencesStore = (PreferencesStore)this.target;
               // The queue's monitor is held across joining and writing, so code that locks the
               // same deque cannot change it mid-iteration or between the join and the commit.
               synchronized ((ArrayDeque)preferencesStore.queue) {
                   SharedPreferences.Editor editor = ((SharedPreferences)preferencesStore.preferences).edit();
                   String key = (String)preferencesStore.key;
                   StringBuilder builder = new StringBuilder();
                   // Joins the queued values, each followed by the separator.
                   for (String value : (ArrayDeque<String>)preferencesStore.queue) {
                       builder.append(value);
                       builder.append((String)preferencesStore.separator);
                   }
                   // For a queue of a and b with separator comma the stored string is a,b, with a
                   // trailing separator; commit writes synchronously on the running thread.
                   editor.putString(key, builder.toString()).commit();
               }
               break;
            case 20:
               ServiceIntentRequest intentRequest = (ServiceIntentRequest)this.target;
               // Treats the request as timed out: after logging, its completion is completed with
               // null so it no longer stays pending, even though the intent was not fully
               // processed.
               Log.w("FirebaseMessaging",
                       "Service took too long to process intent: " + intentRequest.intent.getAction() + " finishing.");
               intentRequest.completion.complete(null);
               break;
            case 21:
               // Kinds 21 to 28 only cast the target and forward it to a static method of the
               // named class; their effects live in those methods.
               AnalyticsManagerImpl.g((AnalyticsManagerImpl)this.target);
               break;
            case 22:
               BannerView.g((BannerConfiguration)this.target);
               break;
            case 23:
               PTRLoader.b((PTRLoader)this.target);
               break;
            case 24:
               PoiDetailsCarouselView.l((j2_2)this.target);
               break;
            case 25:
               PoiDetailImagesAdapter$ImageViewHolder$bind$2.c((PoiDetailImagesAdapter.ImageViewHolder)this.target);
               break;
            case 26:
               PTRCoordinatorLayout.k((PTRCoordinatorLayout)this.target);
               break;
            case 27:
               RateFeedBackDialog.b((RateFeedBackDialog)this.target);
               break;
            case 28:
               BottomSheetView.d((BottomSheetView)this.target);
               break;
            default:
               // Closes every pooled connection without active calls, for each client.
               ConnectionManager connectionManager = (ConnectionManager)this.target;
               for (ConnectionEntry entry : (Collection<ConnectionEntry>)((Map)connectionManager.clients.getValue()).values()) {
                   ConnectionStore connectionStore = (ConnectionStore)entry.pool.delegate;
                   Iterator iterator = connectionStore.connections.iterator();
                   while (iterator.hasNext()) {
                       SocketConnection connection = (SocketConnection)iterator.next();
                       Socket socket;
                       // The idle check, the removal and the closed flag happen in one locked
                       // step, so code that also locks the connection cannot add a call between
                       // the check and the removal.
                       synchronized (connection) {
                           if (connection.activeCalls.isEmpty()) {
                               iterator.remove();
                               connection.closed = true;
                               socket = connection.socket;
                           } else {
                               socket = null;
                           }
                       }
                       // The socket is closed after the lock is released, so threads waiting on
                       // the connection's monitor are not held up by the close.
                       if (socket != null) {
                           SocketUtils.closeQuietly(socket);
                       }
                   }
                   // Once a client's store has no connections left, its cleanup queue is
                   // cancelled; stores that still hold busy connections keep their queue.
                   if (connectionStore.connections.isEmpty()) {
                       connectionStore.cleanupQueue.cancelAll();
                   }
               }
               break;
         }

      }
}
