package com.brabevel.core.map.views

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.PointrSiteLoader
import com.galnotro.forumevents.R
import com.brabevel.core.management.BluetoothServiceState
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.MapWidgetEventsHandler
import com.brabevel.core.map.helpers.AnimUtils
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRUIDialogType
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.onboarding.PTRSteppedWarningDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.extensions.getDrawableWithTintColor
import com.brabevel.core.util.extensions.ptrHandleLocationRequest
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PTRMapWidgetFragment : PTRFragment() {

    private var trackingModeButton: PTRMapTrackingModeButton? = null

    private var configuration: PTRMapWidgetConfiguration? = null

    private var _mapWidgetBinding: FragmentMapWidgetBinding? = null

    private var userSelectedLevel: Level? = null

    private var userSelectedBuilding: Building? = null

    private var userSelectedPoi: Poi? = null

    private var userSelectedSite: Site? = null

    private var analyticsEnabled = false

    private var pendingAction: (() -> Unit)? = null

    private var deepLinkAction: PTRDeepLinkAction? = null

    private var userInteractionOccurred = false

    private var dialog: Dialog? = null

    private var webViewDialog: FullScreenWebViewDialog? = null

    private var mapFragment: PTRMapFragment? = null

    private var searchFragment: SearchFragment? = null

    private val determiningLocationDialogId = "ptr-determining-location-dialog-id"

    private val pendingTasks = PendingTasksHandler()

    private val failurePendingTasks = PendingTasksHandler()

    private val executorService: ExecutorService = Executors.newCachedThreadPool()

    private val firstHandler = PTRHandler<Any>(null)

    private val secondHandler = PTRHandler<Any>(null)

    private val thirdHandler = PTRHandler<Any>(null)

    private val fourthHandler = PTRHandler<Any>(null)

    private val fifthHandler = PTRHandler<Any>(null)

    private val sixthHandler = PTRHandler<Any>(null)

    private val seventhHandler = PTRHandler<Any>(null)

    private val eighthHandler = PTRHandler<Any>(null)

    private val ninthHandler = PTRHandler<Any>(null)

    private val tenthHandler = PTRHandler<Any>(null)

    private val eleventhHandler = PTRHandler<Any>(null)

    private val twelfthHandler = PTRHandler<Any>(null)

    private val thirteenthHandler = PTRHandler<Any>(null)

    private val fourteenthHandler = PTRHandler<Any>(null)

    private val fifteenthHandler = PTRHandler<Any>(null)

    private val uiExecutor = PointrExecutor(PTRMapWidgetFragment::class.java.toString())

    private val mapDidEndLoadingTaskHandler = PendingTasksHandler()

    private val obReadyTaskHandler = PendingTasksHandler()

    private var advertiser = PTRAdvertiserImpl<Any>()

    private var ptrMapWidgetDataManager = PointrSiteLoader()

    private val upToDateToastDurationMillis = 3000L

    /**
     * This is built lazily on first use, because it needs an attached context and theme. Tapping
     * it opens the system prompt to enable Bluetooth. Priority 30 is the highest of the toast
     * models here.
     */
    private val bleOffToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_NO_BLUETOOTH",
            getString(R.string.no_bluetooth),
            theme.foregroundColor.v600,
            requireContext().getDrawableWithTintColor(R.drawable.no_bluetooth, theme.dangerColor.baseColor),
            0L,
            30,
            setOnClickActionCallback = {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        )
    }

    private val preparingContentToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_PREPARING",
            getString(R.string.preparing_content),
            theme.themeColor.baseColor,
            duration = 30000L,
            priority = 10,
            progressStatus = true
        )
    }

    private val updatingContentToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_UPDATING",
            getString(R.string.updating_content),
            theme.themeColor.baseColor,
            duration = 30000L,
            priority = 10,
            progressStatus = true
        )
    }

    private val servicesStateListener: PermissionManager.Listener = object : PermissionManager.Listener {

        override fun onBluetoothServiceStateUpdate(state: BluetoothServiceState) {
            // Any Bluetooth state change re-evaluates the no-Bluetooth toast.
            checkBluetoothAvailability()
        }
    }

    private val locationServicesStateListenerForWayfinding: PermissionManager.Listener = object : PermissionManager.Listener {

        override fun onLocationServiceStateUpdate(enabled: Boolean) {
            // Updates that arrive while the fragment is detached are ignored.
            val activity = activity ?: return
            activity.ptrHandleLocationRequest { }
        }
    }

    private var shouldShowTrackingModeToast = true

    private var animationType = PTRMapAnimationType.standard

    /**
     * Activity result launchers must be registered before the fragment is created, so they are set
     * up as field initializers.
     */
    private val permissionsLauncher = registerForActivityResult(d.d_2()) { onPermissionsResult(it) }

    private val bluetoothEnableLauncher = registerForActivityResult(d.f_2()) { onBluetoothEnableResult(it) }

    private val locationSettingsLauncher = registerForActivityResult(d.e_2()) { onLocationSettingsResult(it) }

    /**
     * The events handler is attached at construction, before any lifecycle callback runs.
     */
    init {
        setMapWidgetEventsHandler(MapWidgetEventsHandler(this))
    }

    private val actionDelayMillis = 1000L

    private fun showUiErrorDialog(error: PTRUIError) {
        val reference = WeakReference(this)
        // If the fragment has no context, for example when detached, no dialog is built and the
        // current one is kept.
        val context = reference.get()?.context ?: return
        // Any earlier dialog is dismissed first, so at most one error dialog stays on screen.
        dialog?.dismiss()
        dialog = if (error.dialogType == PTRUIDialogType.Classic) {
            PTRDialog(context, error.toPTRDialogModel(context))
        } else {
            PTRSteppedWarningDialog(context, error)
        }
        // The dialog is only shown while the activity is at least RESUMED. Otherwise it is still
        // built and stored in dialog, so the next call dismisses it before replacing it.
        if (reference.get()?.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            dialog?.show()
            // Once shown, the dialog can't be dismissed by touching outside or by back, so the
            // user must act on one of its buttons.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    internal fun hideLoader() {
        // This may be called from any thread. Off the UI thread it is posted through the activity,
        // so nothing happens when the fragment has no activity.
        if (PointrExecutor.isUiThread()) {
            hideLoaderOnUiThread()
            return
        }
        activity?.runOnUiThread { hideLoaderOnUiThread() }
    }

    // The splash overlay only fades out for fly-over animations; otherwise it is hidden at once
    private fun hideLoaderOnUiThread() {
        mapWidgetBinding?.widgetSplashContainer?.let { splash ->
            if (animationType != PTRMapAnimationType.flyOver) {
                splash.visibility = View.GONE
            } else {
                // The splash is forced visible and opaque first, so the 2000 ms fade always starts
                // from full alpha.
                setLoading(false)
                splash.visibility = View.VISIBLE
                splash.alpha = 1.0f
                splash.animate()?.alpha(0.0f)?.setDuration(2000L)?.start()
            }
        }
    }

    private fun dismissToast(toastMessageModel: ToastMessageModel) {
        dismissToastMessage(toastMessageModel)
    }

    // Keeps the current start, top and end margins and sets or animates only the bottom margin
    private fun setBottomMargin(viewGroup: ViewGroup, bottomMargin: Int, animated: Boolean, duration: Long, onEnd: (() -> Unit)?) {
        // Layout params that are not MarginLayoutParams count as zero margins.
        val topMargin = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val marginStart = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val marginEnd = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        if (!animated) {
            viewGroup.setMargins(marginStart, topMargin, marginEnd, bottomMargin)
            // Without animation, onEnd runs at once on the caller's thread.
            onEnd?.invoke()
            return
        }
        // The animation starts from the current bottom margin, e.g. 0 to 120 px over duration. If
        // startIntAnimator returns null, no end listener is attached and onEnd is never invoked.
        val currentBottomMargin = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        AnimUtils.startIntAnimator(currentBottomMargin, bottomMargin, duration) { animator ->
            viewGroup.setMargins(marginStart, topMargin, marginEnd, animator.animatedValue as Int)
        }?.doOnEnd { onEnd?.invoke() }
    }

    private fun checkBluetoothAvailability() {
        // The toast is queued when either the permission is missing or Bluetooth is off. A null
        // pointr or permission manager makes both checks false, so the toast is dismissed.
        if (getPointr()?.permissionManager?.hasBluetoothPermission == false ||
            getPointr()?.permissionManager?.isBluetoothServicesEnabled == false
        ) {
            queueToastMessageModel(bleOffToastMessageModel)
        } else {
            dismissToastMessage(bleOffToastMessageModel)
        }
    }

    /**
     * Defaults to 45 degrees when there is no user interface configuration.
     */
    private val quickAccessTiltAngleInDegrees: Double
        get() = userInterfaceConfiguration?.quickAccessTiltAngleInDegrees ?: 45.0

    /**
     * A getter builds a new model on every access, unlike the lazy toast models. It lasts
     * upToDateToastDurationMillis, which is 3000 ms.
     */
    private val upToDateContentToastMessageModel: ToastMessageModel
        get() = ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_UP_TO_DATE",
            getString(R.string.up_to_date),
            theme.successColor.v700,
            requireContext().getDrawableWithTintColor(R.drawable.ic_tick, theme.successColor.v700),
            upToDateToastDurationMillis,
            20
        )

    private fun handleBuildingShow(
        building: Building,
        mapAnimationType: PTRMapAnimationType,
        onSuccess: (() -> Unit)?,
        onFailure: ((PTRError) -> Unit)?
    ) {
        // Showing is deferred through pendingTasks. If mapFragment is null when the task runs,
        // neither callback is called.
        pendingTasks.handle {
            mapFragment?.showBuilding(building, mapAnimationType, onSuccess, onFailure)
        }
    }

    private fun handleFailure(error: PTRError, onFailure: ((PTRError) -> Unit)?) {
        // Failure callbacks use their own queue, separate from pendingTasks.
        failurePendingTasks.handle {
            onFailure?.invoke(error)
        }
    }

    private fun handleLevelShow(
        level: Level,
        mapAnimationType: PTRMapAnimationType,
        isUserAction: Boolean,
        onSuccess: (() -> Unit)?,
        onFailure: ((PTRError) -> Unit)?
    ) {
        pendingTasks.handle {
            mapFragment?.showLevel(level, mapAnimationType, isUserAction, onSuccess, onFailure)
        }
    }
}
