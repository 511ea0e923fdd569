/*
 * Packs one of several deferred map, scanning, connection, registry and screen actions into a
 * single Runnable, so a caller can hand it to a thread or handler and have it run later. The
 * constructor stores a type code and two untyped operands. run() switches on that code and casts
 * the operands to the types the chosen branch expects, so a code paired with the wrong operands
 * fails with a ClassCastException only when the task runs. Codes 0 to 10 have their own branches,
 * and every other code, negative ones included, falls to the map fragment's state-update branch.
 */
package com.brabevel;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.poi.models.Poi;
import com.sendbird.android.exception.SendbirdException;
import com.galnotro.forumevents.nfc.NfcScanActivity;
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment;
import com.galnotro.forumevents.ui.sections.maps.PointrProgressSpinner;
import com.galnotro.models_library.BusinessCard;

import callbacks.IndexedAction;
import command.Command;
import app.connection.ComponentContext;
import app.actions.ConnectionState;
import kotlin.jvm.functions.Function1;
import app.bravivan.BraviVanViewModel;
import kotlin.jvm.internal.Intrinsics;
import lazyvalue.LazyValue;
import app.log.Logger2;
import app.command.LoginBaseCommand;
import tasks.EntryRegistry;
import tasks.RegistryEntry;
import tasks.RemovableEntry;
import app.calendar2.TaskRunner;
import websocket.WebSocketClientImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0..10 takes the default branch.
     */
    public final int type;
    /**
     * First operand, whose expected type depends on type: for example a Level for code 0, a
     * ComponentContext for codes 3 and 4, or a Function1 for code 6.
     */
    public final Object value;
    /**
     * Second operand, cast per branch like value; for code 6 it is passed unchanged, possibly
     * null, as the function's argument.
     */
    public final Object arg;

    public ActionRunnable(int type, Object value, Object arg) {
        this.type = type;
        this.value = value;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object obj = this.value;
        Object obj2 = this.arg;
        switch (type) {
            case 0:
                MapDataWorker.refreshLevelSelector((Level) obj, (PTRMapWidgetFragment) obj2);
                return;
            case 1:
                MapDataWorker.updateZoomForSiteTask((MapDataWorker) obj, (Site) obj2);
                return;
            case 2:
                BeaconScanner.handleScan((BluetoothLeScanner) obj, (ScanCallback) obj2);
                return;
            case 3:
                ComponentContext componentContext = (ComponentContext) obj;
                Command command = (Command) obj2;
                // checkNotNullParameter throws a NullPointerException carrying the given label
                // when the argument is null, so a missing operand fails here before any connection
                // state is touched.
                Intrinsics.checkNotNullParameter(componentContext, "this$0");
                Intrinsics.checkNotNullParameter(command, "$command");
                ((ConnectionState) componentContext.stateRef.get()).onCommand(componentContext, (LoginBaseCommand) command);
                return;
            case 4:
                ComponentContext componentContext2 = (ComponentContext) obj;
                SendbirdException sendbirdException = (SendbirdException) obj2;
                Intrinsics.checkNotNullParameter(componentContext2, "this$0");
                Intrinsics.checkNotNullParameter(sendbirdException, "$e");
                ((ConnectionState) componentContext2.stateRef.get()).onException(componentContext2, sendbirdException);
                return;
            case 5:
                WebSocketClientImpl webSocketClientImpl = (WebSocketClientImpl) obj;
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(webSocketClientImpl, "this$0");
                Intrinsics.checkNotNullParameter(str, "$webSocketId");
                // The socket id is wrapped in an IndexedAction and handed to the client's
                // broadcaster.
                IndexedAction indexedAction = new IndexedAction(str, 5);
                webSocketClientImpl.broadcaster.broadcast(indexedAction);
                return;
            case 6:
                Function1 oneArgFunction = (Function1) obj;
                LazyValue sharedValue = TaskRunner.shared;
                Intrinsics.checkNotNullParameter(oneArgFunction, "$block");
                oneArgFunction.invoke(obj2);
                return;
            case 7:
                androidx.lifecycle.e_2 timeoutLock = (androidx.lifecycle.e_2) obj;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj2;
                Intrinsics.checkNotNullParameter(timeoutLock, "this$0");
                Intrinsics.checkNotNullParameter(atomicBoolean, "$isTimeout");
                CountDownLatch countDownLatch = (CountDownLatch) timeoutLock.e;
                Logger2.debug("++ TimeoutLock::Timeout( count=" + countDownLatch.getCount() + ')');
                ((AtomicBoolean) timeoutLock.f).set(false);
                // timeout is true only while the latch count is still positive. compareAndSet then
                // sets isTimeout to true only if it was false and never clears it. Example: with a
                // count of 1, timeout is true, isTimeout becomes true and countDown drops the
                // count to 0. With a count of 0, isTimeout is left as it was and countDown does
                // nothing.
                boolean timeout = countDownLatch.getCount() > 0;
                atomicBoolean.compareAndSet(false, timeout);
                // Counting down last means threads waiting on the latch resume only after
                // isTimeout already holds its final value.
                countDownLatch.countDown();
                return;
            case 8:
                EntryRegistry registry = (EntryRegistry) obj;
                Object key = obj2;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // The lookup and the removal both happen under registry.lock, so no other code
                // holding that lock can replace the entry between the type check and the remove.
                synchronized (registry.lock) {
                    RegistryEntry entry = (RegistryEntry) registry.entries.get(key);
                    // Only RemovableEntry values are dropped; a missing key or an entry of any
                    // other type leaves the map unchanged.
                    if (entry != null && (entry instanceof RemovableEntry)) {
                        registry.entries.remove(key);
                    }
                }
                return;
            case 9:
                BusinessCard businessCard = (BusinessCard) obj;
                NfcScanActivity nfcScanActivity = (NfcScanActivity) obj2;
                Intrinsics.checkNotNullParameter(nfcScanActivity, "this$0");
                Intent data = new Intent();
                // The card is serialized to JSON with Gson, so the receiver must parse the extra
                // to get a BusinessCard back; a null card is written as the JSON text null.
                data.putExtra("NfcScanActivity_badgeScanned", new Gson().toJson(businessCard));
                // -1 is Activity.RESULT_OK. setResult must come before finish() so the calling
                // screen receives this intent.
                nfcScanActivity.setResult(-1, data);
                nfcScanActivity.finish();
                return;
            case 10:
                BraviVanFragment braviVanFragment = (BraviVanFragment) obj;
                Poi poi = (Poi) obj2;
                int i = BraviVanFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(braviVanFragment, "this$0");
                Intrinsics.checkNotNullParameter(poi, "$it");
                BraviVanViewModel viewModel = braviVanFragment.braviVanViewModel;
                // The poi reaches roomPois only when both the view model and roomPois exist;
                // otherwise it is dropped silently.
                if (viewModel != null) {
                    androidx.lifecycle.s0_2 roomPois = viewModel.roomPois;
                    if (roomPois != null) {
                        roomPois.l(poi);
                    }
                }
                return;
            default:
                BraviVanFragment braviVanFragment2 = (BraviVanFragment) obj;
                Pointr.State state = (Pointr.State) obj2;
                i = BraviVanFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(braviVanFragment2, "this$0");
                TextView statusText = braviVanFragment2.statusText;
                // checkNotNull throws if statusText is null, so this branch needs the fragment's
                // views to exist.
                Intrinsics.checkNotNull(statusText);
                // String.valueOf turns a null state into the text "null" instead of throwing, and
                // the toast shows the same text.
                statusText.setText(String.valueOf(state));
                Toast.makeText(braviVanFragment2.getActivity(), String.valueOf(state), 0).show();
                if (state == Pointr.State.RUNNING) {
                    BraviVanViewModel viewModel3 = braviVanFragment2.braviVanViewModel;
                    // The spinner is hidden only when a site id is already known, while
                    // setupMapWidget still runs for RUNNING even with no view model or no site id.
                    if (!(viewModel3 == null || viewModel3.siteId == null)) {
                        PointrProgressSpinner pointrProgressSpinner = braviVanFragment2.progressSpinner;
                        if (pointrProgressSpinner != null) {
                            pointrProgressSpinner.outerArcView.clearAnimation();
                            pointrProgressSpinner.innerArcView.clearAnimation();
                            // 8 is View.GONE, so once its arc animations are cleared the spinner
                            // no longer takes layout space.
                            pointrProgressSpinner.setVisibility(8);
                        }
                    }
                    braviVanFragment2.setupMapWidget();
                }
                return;
        }
    }
}
