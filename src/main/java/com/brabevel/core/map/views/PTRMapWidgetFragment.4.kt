package com.brabevel.core.map.views

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mapbox.mapboxsdk.geometry.LatLng
import com.brabevel.MapWidgetBinding
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference

class PTRMapWidgetFragment : PTRFragment() {

    private var configuration: PTRMapWidgetConfiguration? = null
    private var dialog: Dialog? = null
    private var mapFragment: PTRMapFragment? = null
    private var searchFragment: SearchFragment? = null
    private var mapEventsHandler2: MapEventsHandler? = null
    private val fragmentTag: String
    internal val pendingTasks: PendingTasksHandler
    private val onBoardingTasks: PendingTasksHandler
    private val uiExecutor: PointrExecutor

    private var animationType: PTRMapAnimationType? = null

    /**
     * Fetches the details of a POI with the provided poi ID and the internal identifier and updates the map with the fetched details.
     *
     * Content inflation happens asynchronously.
     *
     * @param poiId to show.
     *
     * @param poiInternalIdentifier internal identifier of the POI. Cannot be null.
     *
     * @param animationType animation type for the displayed POI details.
     */
    fun showPoiDetails(
        poiId: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType,
        callback: ((PTRBaseError) -> Unit)?,
        origin: PTRPoiEventOrigin
    ) {
        // When the fetch yields no POI, this retries through the overload that takes only the id,
        // without the internal identifier.
        val retryAction = {
            showPoiDetails(poiId, animationType, callback)
        }
        this.animationType = animationType
        advertise { }
        // The fetch is queued rather than run now. It runs only when pendingTasks is drained,
        // which handleOnBoardingStage does once the welcome dialog reports back.
        pendingTasks.handle {
            ptrMapWidgetDataManager.fetchPoiDetails(poiId, poiInternalIdentifier) { poi ->
                if (poi != null) {
                    showPoiDetails(poi, animationType, origin, callback)
                } else {
                    retryAction()
                }
            }
        }
    }

    /**
     * Fetches the details of a POI with the provided site and POI external identifiers and updates the map with the fetched details.
     * If that fails, the site is shown instead.
     *
     * Content inflation happens asynchronously.
     *
     * @param siteExternalIdentifier site of the POI. Cannot be null.
     *
     * @param poiExternalIdentifier to show. Cannot be null.
     *
     * @param animationType animation type for the displayed POI details.
     */
    @JvmOverloads
    fun showPoiDetails(
        siteExternalIdentifier: String,
        poiExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        callback: ((PTRBaseError) -> Unit)? = null
    ) {
        // If the POI can't be fetched, the site is shown instead, and a missing callback is
        // replaced with a no-op.
        val retryAction = {
            showSite(siteExternalIdentifier, animationType, callback ?: { _ -> })
        }
        this.animationType = animationType
        advertise { }
        pendingTasks.handle {
            ptrMapWidgetDataManager.fetchPoiDetails(siteExternalIdentifier, poiExternalIdentifier) { poi ->
                if (poi != null) {
                    showPoiDetails(poi, animationType, callback = callback)
                } else {
                    retryAction()
                }
            }
        }
    }

    /**
     * Starts the pointr display with pathfinding session
     *
     * @param pathSession to handle.
     */
    @JvmOverloads
    fun showPathFinding(pathSession: PathSession, animationType: PTRMapAnimationType, callback: ((PTRBaseError) -> Unit)? = null) {
        // Falls back to showing the destination POI or its level
        val retryAction = {
            if (pathSession.destination is Poi) {
                // If the path can't start, the destination POI is shown; otherwise its level is
                // shown. With no level, nothing is shown and the callback is never invoked.
                showPoiDetails(pathSession.destination as Poi, animationType, callback = callback ?: { _ -> })
            } else {
                pathSession.destination.location.level?.let {
                    showLevel(it, animationType, callback = callback ?: { _ -> })
                }
            }
        }
        this.animationType = animationType
        advertise { }
        // Path finding waits for both queues in order: first the onboarding tasks, then the
        // pending tasks, so it starts only after onboarding has finished and the queued work has
        // been released.
        onBoardingTasks.handle {
            pendingTasks.handle {
                ptrMapWidgetDataManager.startPathFinding(pathSession) { isStarted ->
                    if (!isStarted) {
                        retryAction()
                    }
                }
            }
        }
    }

    /**
     * Displays the Pointr map.
     * @param container id of the view this widget will be added to.
     * @param highlightPoi the POI to be highlighted in the map.
     *
     * Removes the progress fragment and any other fragment added with the same tag before.
     *
     * Content inflation happens asynchronously.
     */
    fun show(fragmentManager: FragmentManager, container: Int, highlightPoi: Poi): PTRMapWidgetFragment {
        // Without a Pointr instance the fragment is not added at all. An OFF state only logs a
        // warning and the widget is still shown.
        if (getPointr() == null) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart)
            return this
        }
        if (getPointr()?.state == Pointr.State.OFF) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrNotRunning)
        }

        // Any stale progress fragment and earlier widget are removed before this one is added
        // under the same tag, so that tag resolves to one widget. Each commit is separate and
        // asynchronous.
        fragmentManager.run {
            // Check if existing PTR_Progress_Fragment is available
            findFragmentByTag("PTR_Progress_Fragment_Tag")?.let {
                beginTransaction().remove(it).commit()
            }

            // Check if mapWidgetFragment is available
            findFragmentByTag("NewMapWidgetFragment_tag")?.let {
                beginTransaction().remove(it).commit()
            }

            beginTransaction().add(container, this@PTRMapWidgetFragment, "NewMapWidgetFragment_tag").commit()
        }
        showPoiDetails(highlightPoi)

        return this
    }

    private fun setupWelcomeIcon(dialog: PTRWelcomeDialog) {
        // Back presses and outside taps can't dismiss it, so onboarding can only end through the
        // dialog's own callback.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        welcomeDialog = dialog
    }

    private fun handleOnBoardingStage(ptrMapWidgetFragment: PTRMapWidgetFragment) {
        ptrMapWidgetFragment.pendingTasks.runPendingOperations()
    }

    private fun handleActivityResult(result: ActivityResult) {
        onBoardingTasks.runPendingOperations()
    }

    private fun handleLowHeadingAccuracy() {
        val fragmentRef = WeakReference(this)
        // Returns without a dialog when the fragment has no context, for example when it is not
        // attached.
        val context = fragmentRef.get()?.context ?: return

        val ptrDialogModel = PTRDialog.PtrDialogModel(
            R.drawable.walk,
            fragmentRef.get()?.getString(R.string.ptr_error_title_low_heading_accuracy),
            fragmentRef.get()?.getString(R.string.ptr_error_message_low_heading_accuracy),
            PTRDialog.PtrDialogButtonModel(fragmentRef.get()?.getString(R.string.ok)) { dialogInterface, i ->
                dismissOnly(dialogInterface, i)
            }
        )
        // Only one dialog is kept, so the previous one is dismissed before it is replaced.
        dialog?.dismiss()
        dialog = PTRDialog(context, ptrDialogModel, fragmentTag)
        // The dialog is always created, but it is shown only while the activity is at least
        // RESUMED. Otherwise it stays held but hidden.
        if (fragmentRef.get()?.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            dialog?.show()
        }
    }

    private fun postLowHeadingAccuracy() {
        // Posts to the main looper, so the dialog is built and shown on the UI thread whatever
        // thread calls this.
        Handler(Looper.getMainLooper()).post {
            handleLowHeadingAccuracy()
        }
    }

    private fun getPoiScreenPoint(calculatedLocation: CalculatedLocation): PointF? {
        // Returns null while the map fragment or map is not ready. Otherwise it gives the
        // location's pixel position on screen.
        return mapFragment?.mapBoxMap?.get()?.projection?.toScreenLocation(
            LatLng(calculatedLocation.lat, calculatedLocation.lon)
        )
    }

    private fun handleOnBoardingStages(shouldResetStack: Boolean) {
        // A stored onboarding flag skips the welcome flow and releases the tasks that wait on
        // onboarding.
        if (getPointr()?.keyValueStore?.getCommonBoolean("POINTR_ON_BOARDING_STATE") == true) {
            onBoardingTasks.runPendingOperations()
        } else {
            // The per-widget configuration wins over the global one. If both are null, the result
            // is not false, so the welcome dialog path is taken.
            if ((configuration?.isOnboardingEnabled ?: globalUiConfiguration?.isOnboardingEnabled) == false) {
                onBoardingTasks.runPendingOperations()
            } else {
                // welcomeDialog lives in the companion and is shared by every instance, so any
                // earlier dialog is dismissed before a new one replaces it.
                welcomeDialog?.dismiss()
                if (shouldResetStack) {
                    // The dialog hands back a widget fragment whose pending tasks are then run,
                    // which releases the queued POI and path work.
                    val theWelcomeDialog = PTRWelcomeDialog(requireContext(), appTitle) {
                        handleOnBoardingStage(it)
                    }
                    setupWelcomeIcon(theWelcomeDialog)

                    // Image precedence: the configured resource id first, then the logo URL, then
                    // the default icon.
                    val topImageResId = configuration?.onBoardingConfiguration?.topImageResId
                    if (topImageResId != null) {
                        uiExecutor.runOnUiThread {
                            showWelcomeDialogWithResource(theWelcomeDialog)
                        }
                    } else if (!logoUrl.isNullOrBlank()) {
                        Glide.with(requireContext()).load(logoUrl)
                            .I(object : RequestListener<Drawable> {
                                // A failed logo load still shows the dialog, using the default
                                // icon. Returning false leaves Glide's normal failure handling in
                                // place.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    uiExecutor.runOnUiThread {
                                        showWelcomeDialogWithDefaultIcon(theWelcomeDialog)
                                    }
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    uiExecutor.runOnUiThread {
                                        // Guards against showing the dialog twice if it is already
                                        // visible.
                                        if (theWelcomeDialog.isShowing.not()) {
                                            theWelcomeDialog.show()
                                            theWelcomeDialog.binding.topImageView.setImageDrawable(resource)
                                        }
                                    }
                                    return false
                                }
                            })
                            .submit()
                    } else {
                        uiExecutor.runOnUiThread {
                            showWelcomeDialogWithDefaultIcon(theWelcomeDialog)
                        }
                    }
                } else {
                    scheduleRateExperience()
                }
            }
        }
    }

    private fun showWelcomeDialogWithResource(theWelcomeDialog: PTRWelcomeDialog) {
        if (theWelcomeDialog.isShowing.not()) {
            theWelcomeDialog.show()
            Glide.with(requireContext())
                .load(configuration?.onBoardingConfiguration?.topImageResId)
                .f(R.drawable.default_icon)
                .into(theWelcomeDialog.binding.topImageView)
        }
    }

    private fun showWelcomeDialogWithDefaultIcon(theWelcomeDialog: PTRWelcomeDialog) {
        if (theWelcomeDialog.isShowing.not()) {
            theWelcomeDialog.show()
            Glide.with(requireContext()).load(R.drawable.default_icon).into(theWelcomeDialog.binding.topImageView)
        }
    }

    private fun showPermissionsDialog(thePermissionsDialog: PTROnBoardingDialog) {
        if (thePermissionsDialog.isShowing.not()) {
            thePermissionsDialog.show()
            Glide.with(requireContext()).load(R.drawable.default_icon).into(thePermissionsDialog.binding.logoImageView)
        }
    }

    private fun dismissDialogOnClick(action: (() -> Unit)?, dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        action?.invoke()
    }

    private fun dismissDialogAndRunAction(action: (() -> Unit)?, dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        action?.invoke()
    }

    private fun dismissOnly(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun notifyNoLevelForLocation(callback: ((PTRBaseError) -> Unit)?) {
        callback?.invoke(
            PTRBaseError(ErrorCause.NoLevelForLocation)
        )
    }

    private fun notifyNoBuildingZoomLevel(callback: ((PTRBaseError) -> Unit)?) {
        callback?.invoke(
            PTRBaseError(ErrorCause.NoBuildingZoomLevel)
        )
    }

    private fun notifyActivePathSession(callback: ((PTRBaseError) -> Unit)?) {
        callback?.invoke(
            PTRBaseError(ErrorCause.ActivePathSession)
        )
    }

    private fun onComponentClicked(mapWidgetBinding: MapWidgetBinding, view: View) {
        advertise { }
    }

    private fun showToastMessageNow(toastMessageModel: ToastMessageModel) {
        showToastMessage(toastMessageModel)
    }

    private fun hideToastMessageNow() {
        hideToastMessage()
    }

    private fun setRateExperienceIdleListener() {
        mapWidgetBinding?.coordinatorLayout?.setUserIdleListener { }
    }

    internal fun handleBluetoothStateAction() {
        // With permission granted and Bluetooth services on, this returns early and nothing is
        // advertised.
        val errorCause =
            if (getPointr()?.permissionManager?.hasBluetoothPermission == true) {
                if (getPointr()?.permissionManager?.isBluetoothServicesEnabled == true) {
                    return
                }
                ErrorCause.BluetoothNotEnabled
            } else {
                ErrorCause.BluetoothPermissionsNotGranted
            }

        val uiError = PTRUIError(cause = errorCause).apply {
            errorIntent = ErrorIntent.NAVIGATE
            setAsBluetoothError {}
        }

        // The error is stored on the shared NoBluetooth entry before advertising, so it is in
        // place when the advertise call runs.
        PTRError.NoBluetooth.ptrUIError = uiError

        advertise {}
    }

    private fun clearMapState() {
        // Without a view binding there is nothing to reset, so this logs and stops.
        val binding = mapWidgetBinding ?: run {
            Plog.e("ViewBinding is null")
            return
        }

        // The splash container is made visible over the map while the controls below are hidden.
        binding.widgetSplashContainer.visibility = View.VISIBLE
        searchFragment?.hide()
        binding.markMyCarButton.visibility = View.GONE
        binding.infoButton.visibility = View.GONE
        trackingModeEventsHandler?.shouldShowTrackingModeToast = false
        binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        binding.mapActionButton.visibility = View.INVISIBLE
        // The current handler is kept in mapEventsHandler2 before being cleared, and the map
        // fragment's worker is detached so map events stop arriving.
        mapEventsHandler2 = mapEventsHandler
        mapEventsHandler = null
        mapFragment?.mapEventsWorker = null
        binding.levelSelectorView.setLevelSelectorVisibility(null)
        binding.levelSelectorView.setShowLevelSelectorView(false)
        binding.pinControlView.visibility = View.GONE
    }

    companion object {
        /**
         * Shared across all instances of this fragment, not held per instance.
         */
        private var welcomeDialog: PTRWelcomeDialog? = null
    }
}
