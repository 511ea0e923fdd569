/*
 * Acts on each value emitted by a flow in one of four fixed modes, with the target cast to the
 * type that mode needs. Mode 0 keeps a snapshot list of active hover, focus and press
 * interactions. Mode 1 writes a number into a float state. Mode 2 handles a badge-scan repository
 * result for the NFC scan activity. Any other mode shows a snackbar. Because the casts are
 * unchecked until they run, a target that does not match the mode only fails when the first event
 * arrives.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.analytics.ScanState
import app.calendar2.MainThreadTask
import app.forum.ui.SnackBarData
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.nfc.NfcScanActivity
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class ScanResultCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(event: Any?) {
        when (kind) {
            0 -> { // keeps the list of currently active interactions up to date
                val ev = event as Interaction
                val list = target as SnapshotStateList<Interaction>
                // An end event removes the start event it refers to, not itself, so each
                // Enter/Exit, Focus/Unfocus or Press/Release pair cancels out; any other
                // interaction type is ignored.
                when (ev) {
                    is HoverInteraction.Enter -> list.add(ev)
                    is HoverInteraction.Exit -> list.remove(ev.enter)
                    is FocusInteraction.Focus -> list.add(ev)
                    is FocusInteraction.Unfocus -> list.remove(ev.focus)
                    is PressInteraction.Press -> list.add(ev)
                    is PressInteraction.Release -> list.remove(ev.press)
                    is PressInteraction.Cancel -> list.remove(ev.press)
                }
            }
            1 -> { // forwards the emitted float to the target's state
                (target as androidx.compose.runtime.MutableFloatState).floatValue = (event as Number).toFloat()
            }
            2 -> { // result of a badge scan
                val res = event as RepositoryDataState<*>
                // A null card is treated as a failed scan, and any non-null card as a success.
                val bc = res.getData() as BusinessCard?
                if (bc != null) {
                    val act = target as NfcScanActivity
                    act.nfcScanViewModel.scanningState.setValue(ScanState.scanned_ok)
                    // The result is delivered 700 ms after the state switches to scanned_ok, on
                    // the main looper, whatever thread the collector runs on.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            // Hands the card back as JSON under the NfcScanActivity_badgeScanned
                            // extra, with RESULT_OK, and closes the scan (this lambda's body is
                            // case 9 of R8's com.brabevel.ActionRunnable, which stays out).
                            val data = Intent()
                            data.putExtra("NfcScanActivity_badgeScanned", Gson().toJson(bc))
                            act.setResult(Activity.RESULT_OK, data)
                            act.finish()
                        }, 700)
                } else {
                    // Scan failed: report it, then leave the screen after a delay
                    val act = target as NfcScanActivity
                    act.nfcScanViewModel.scanningState.setValue(ScanState.scanned_failed)
                    val msg = act.getString(R.string.sorry_this_badge_is_not_recognised_or_it_is_no_longer_active_in_this_event)
                    // The message task is posted at once and the second task 1000 ms later, so
                    // they run in that order after the state switches to scanned_failed.
                    Handler(Looper.getMainLooper()).post(MainThreadTask(1, msg))
                    Handler(Looper.getMainLooper()).postDelayed(MainThreadTask(2, act), 1000)
                }
            }
            else -> { // shows a snackbar and runs its action when the action was performed
                val data = event as SnackBarData
                // Hidden entries return at once, without suspending.
                if (!data.visible) {
                    return
                } else {
                    val hostState = (target as ScaffoldState).snackbarHostState
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // clicked, so this collector takes no further events in the meantime.
                    val result = hostState.showSnackbar(data.message, data.actionLabel, SnackbarDuration.Long)
                    if (result == SnackbarResult.ActionPerformed) {
                        // A null action means nothing runs, even when the action was performed.
                        data.action?.invoke()
                    }
                }
            }
        }
    }
}
