package com.brabevel.core.map.views

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.brabevel.core.management.ConfigurationManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.nativecore.wrappers.Plog
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class PTRMapWidgetFragment : PTRFragment() {

    var mapFragment: PTRMapFragment? = null

    private lateinit var fragmentTag: String

    internal lateinit var pendingTasks: PendingTasksHandler

    private lateinit var markMyCarButtonEventsHandler: PTRHandler
    private lateinit var exitButtonEventsHandler: PTRHandler

    private var trackingModeButton: PTRMapTrackingModeButton? = null

    private val locationServicesStateListenerForWayfinding = object {
    }

    private var mapEventsHandler2: MapEventsHandler? = null

    internal var pendingAction: (() -> Unit)? = null

    private var deepLinkAction: PTRDeepLinkAction? = null

    private var searchFragment: SearchFragment? = null

    private var analyticsEnabled = false

    private var dialog: Dialog? = null

    private var webViewDialog: FullScreenWebViewDialog? = null

    companion object {

        private var customTheme: PTRTheme? = null

        /**
         * Stored in the companion, so one theme applies to every widget instance; reads fall back
         * to the default theme until one is set.
         */
        var theme: PTRTheme
            get() = customTheme ?: PTRTheme.getDefaultTheme()
            set(value) {
                customTheme = value
            }

        @JvmStatic
        fun newInstance(configuration: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration()): PTRMapWidgetFragment {

            val args = Bundle()
            // All three factories store the configuration under this same key.
            args.putParcelable("CONFIG_BUNDLE_KEY", configuration)

            val fragment = PTRMapWidgetFragment()
            fragment.arguments = args

            fragment.mapFragment = PTRMapFragment()
            // The map fragment holds its widget weakly, so the reference does not keep the widget
            // alive.
            fragment.mapFragment?.setMapWidget(WeakReference(fragment))

            return fragment
        }

        /*
          Waits up to 5 seconds for the configuration, then builds the fragment on a background thread
          and delivers it on the main thread.
         */
        @JvmStatic
        fun newInstance(
            configuration: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration(),
            onComplete: (PTRMapWidgetFragment) -> Unit
        ) {

            val configExecutor: Executor = Executors.newSingleThreadExecutor()
            configExecutor.execute {
                // Starts with no permits, so tryAcquire blocks until the configuration listener
                // releases one or the timeout passes.
                val semaphore = Semaphore(0)
                val configurationListener = ConfigurationManager.Listener { semaphore.release() }
                // When already ready, no listener is registered and the fragment is built at once.
                if (!isConfigurationReady) {
                    Pointr.getPointr()?.configurationManager?.addListener(configurationListener)
                    // The wait is capped at 5 seconds; on timeout the fragment is still built and
                    // delivered, so callers always get onComplete.
                    val acquired = semaphore.tryAcquire(5L, TimeUnit.SECONDS)
                    // Removed on both outcomes so the listener does not outlive this wait.
                    Pointr.getPointr()?.configurationManager?.removeListener(configurationListener)
                    if (!acquired) {
                        Plog.w("ConfigurationManager listener could not be triggered in 5 seconds")
                    }
                    // Readiness is checked again because a released permit does not guarantee a
                    // non-blank style URL, and a timeout does not rule one out.
                    if (!isConfigurationReady) {
                        Plog.w("Configuration is still not ready after waiting 5 seconds")
                    } else {
                        Plog.v("Configuration is ready")
                    }
                }

                val fragment = PTRMapWidgetFragment()
                val args = Bundle()
                args.putParcelable("CONFIG_BUNDLE_KEY", configuration)
                fragment.arguments = args

                fragment.mapFragment = PTRMapFragment()
                fragment.mapFragment?.setMapWidget(WeakReference(fragment))

                // onComplete always runs on the main thread, where the caller can commit fragment
                // transactions.
                Handler(Looper.getMainLooper()).post { onComplete(fragment) }
            }
        }

        /*
          Shows a progress fragment in the given container while the configuration loads
         */
        @JvmStatic
        fun newInstance(
            configuration: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration(),
            fragmentManager: FragmentManager, @IdRes resourceId: Int, onComplete: (PTRMapWidgetFragment) -> Unit
        ) {

            // An earlier progress fragment under the same tag is removed first, so repeated calls
            // do not stack them in the container.
            fragmentManager.findFragmentByTag("PTR_Progress_Fragment_Tag")?.let {
                fragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
            fragmentManager
                .beginTransaction()
                .add(resourceId, ProgressFragment.newInstance(), "PTR_Progress_Fragment_Tag")
                .commit()
            // Work runs off the calling thread so the wait never blocks the main thread.
            val configExecutor: Executor = Executors.newSingleThreadExecutor()
            configExecutor.execute {
                val semaphore = Semaphore(0)
                val configurationListener = ConfigurationManager.Listener { semaphore.release() }
                if (!isConfigurationReady) {
                    Pointr.getPointr()?.configurationManager?.addListener(configurationListener)
                    val acquired = semaphore.tryAcquire(5L, TimeUnit.SECONDS)
                    Pointr.getPointr()?.configurationManager?.removeListener(configurationListener)
                    if (!acquired) {
                        Plog.w("ConfigurationManager listener could not be triggered in 5 seconds")
                    }
                    if (!isConfigurationReady) {
                        Plog.w("Configuration is still not ready after waiting 5 seconds")
                    } else {
                        Plog.v("Configuration is ready")
                    }
                }

                val fragment = PTRMapWidgetFragment()
                val args = Bundle()
                args.putParcelable("CONFIG_BUNDLE_KEY", configuration)
                fragment.arguments = args

                fragment.mapFragment = PTRMapFragment()
                fragment.mapFragment?.setMapWidget(WeakReference(fragment))

                Handler(Looper.getMainLooper()).post { onComplete(fragment) }
            }
        }

        /**
         * Ready means the SDK configuration has a non-blank style JSON URL; false when Pointr, its
         * configuration manager or any nested value is null.
         */
        val isConfigurationReady: Boolean
            get() {

                return !Pointr.getPointr()?.configurationManager?.globalConfiguration
                    ?.sdkConfiguration?.styleJsonUrl.isNullOrBlank()
            }


    }

}
