/*
 * Turns map widget events into changes on a weakly held fragment: failures become error dialogs,
 * loading start and end swap the loader with the widget components, load-state updates become
 * messages, and shown components start site detection. Each callback reads the weak reference
 * first and does nothing, sometimes logging a warning, once the fragment is gone. Failure handling
 * is queued on the fragment's obReadyTaskHandler. The dialog's dismiss button routes through
 * dismissError.
 */
package com.brabevel.core.map.handlers

import android.content.DialogInterface
import com.galnotro.forumevents.R
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.events_listeners.ExitButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.nativecore.wrappers.Plog
import java.lang.ref.WeakReference

open class MapWidgetEventsHandler(mapWidgetFragment: PTRMapWidgetFragment) : MapWidgetEventsListener {

    /**
     * Held weakly so this handler does not keep the fragment alive; every use calls get() and
     * copes with null.
     */
    val mapWidgetFragment: WeakReference<PTRMapWidgetFragment> = WeakReference(mapWidgetFragment)

    override fun onFailure(error: PTRError) {
        // If the fragment is already gone here, handle is never called and the error is dropped
        // without a log; inside the block the reference is read again because the block may run
        // later.
        this.mapWidgetFragment.get()?.obReadyTaskHandler?.handle {
            val mapWidgetFragment = this.mapWidgetFragment.get()
            if (mapWidgetFragment == null) {
                Plog.w("MapWidget cannot be accessed from MapWidgetEvents handler. Will not proceed")
                return@handle
            }

            // A ready-made UI error is shown as is, without retry or dismiss buttons.
            if (error.ptrUIError != null) {
                mapWidgetFragment.showErrorDialog(error.ptrUIError!!)
            } else {
                // Null when the error has no retryAction, so the dialog then shows no retry
                // button.
                val retryButtonModel = error.retryAction?.let {
                    PTRDialog.PtrDialogButtonModel(mapWidgetFragment.getString(R.string.try_again),
                            { dialog, _ ->
                                dialog.dismiss()
                                it.invoke()
                            })
                }

                val dismissButtonModel = PTRDialog.PtrDialogButtonModel(mapWidgetFragment.getString(R.string.dismiss),
                        { dialog, _ ->
                            dismissError(error, this, mapWidgetFragment, dialog)
                        }
                )

                mapWidgetFragment.showErrorDialog(error, retryButtonModel, dismissButtonModel)
            }
        }
    }

    /**
     * Empty here; the class is open, so subclasses can override these callbacks.
     */
    override fun onMapWidgetWillDisplayPathfinding() {

    }

    override fun onMapWidgetWillDismissPathfinding() {

    }

    override fun onMapLoadStateUpdate(ptrDataLoadState: PtrDataLoadState) {
        this.mapWidgetFragment.get()?.showDataLoadMessages(ptrDataLoadState)
    }

    override fun onDidStartLoading() {
        val mapWidgetFragment = this.mapWidgetFragment.get()
        if (mapWidgetFragment == null) {
            Plog.w("MapWidget cannot be accessed from MapWidgetEvents handler. Will not proceed")
            return
        }

        mapWidgetFragment.hideWidgetComponents()
        mapWidgetFragment.setLoading(true)
    }

    override fun onDidEndLoading(venueId: String?) {
        val mapWidgetFragment = this.mapWidgetFragment.get() ?: return

        mapWidgetFragment.setLoading(false)
        mapWidgetFragment.showWidgetComponents()
    }

    /**
     * The caller's action runs before site detection is started.
     */
    override fun onDidShowComponents(action: (() -> Unit)?) {
        action?.invoke()

        this.mapWidgetFragment.get()?.mapFragment?.invokeSiteDetection()
    }

    /**
     * Closes the dialog, then runs the error's dismissAction if there is one.
     */
    private fun dismissError(error: PTRError, handler: MapWidgetEventsHandler, mapWidgetFragment: PTRMapWidgetFragment, dialog: DialogInterface){
        dialog.dismiss()

        // Without a dismiss action, leave the loader unless the map has already rendered
        error.dismissAction?.invoke() ?: run {
            if (mapWidgetFragment.mapFragment?.isMapFullyRendered == true) return

            val binding = mapWidgetFragment.mapWidgetBinding ?: return

            // Listeners reached through advertise that implement ExitButtonEventsListener get an
            // exit click on the loader exit button.
            mapWidgetFragment.advertise {
                (it as? ExitButtonEventsListener)?.onExitClicked(mapWidgetFragment, binding.loaderExitButton)
            }
        }
    }
}
