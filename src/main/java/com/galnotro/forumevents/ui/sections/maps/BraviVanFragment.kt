/*
 * Runs an indoor map screen on the Pointr SDK. onCreateView builds the view binding by hand and
 * wires three buttons to MapButtonClickListener; startPointr starts the SDK and registers this
 * fragment as its listener. When onStateUpdated reports RUNNING, setupMapWidget adds a
 * PTRMapWidgetFragment into fragment_container once. That step is guarded by widgetSetUp and,
 * after the activity state is saved, deferred through widgetSetupPending until onResume. onDestroy
 * removes the Pointr listener.
 */
package com.galnotro.forumevents.ui.sections.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import binding.IndoorMapsFragmentLayoutBinding
import android.widget.Toast
import app.bravivan.BraviVanEventsListener
import app.bravivan.BraviVanObserver
import app.bravivan.BraviVanViewModel
import app.bravivan.MapButtonClickListener
import app.bravivan.MapExitButtonHandler
import app.bravivan.getViewModel
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.interfaces.PointrListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.galnotro.forumevents.R
import androidx.viewbinding.ViewBindings

class BraviVanFragment : Fragment(), MapEventsListener, PointrListener {
    /**
     * Nullable: while null, onCreateView leaves the permission panel up, and setupMapWidget skips
     * the site, listener, exit-handler and observer steps that go through it.
     */
    var braviVanViewModel: BraviVanViewModel? = null
    /**
     * Set only in onCreateView, so hidePermissionInfo called before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IndoorMapsFragmentLayoutBinding
    var mapWidget: PTRMapWidgetFragment? = null
    var progressSpinner: PointrProgressSpinner? = null
    var statusText: TextView? = null
    /**
     * Becomes true inside setupMapWidget before the transaction, so every later call returns at
     * once; onCreateView resets it for a new view.
     */
    var widgetSetUp = false
    var permissionHandled = false
    /**
     * Set when setup is attempted after the state was saved; onResume clears it and retries.
     */
    private var widgetSetupPending = false

    /**
     * Looks up each required child in a fixed order; the first missing one ends the chain and
     * triggers the exception below, named through missingViewId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.indoor_maps_fragment_layout, container, false)

        // Tracks the view being looked up so a missing one can be reported by name
        var missingViewId = R.id.close_button
        val closeButton = ViewBindings.findChildViewById(view, R.id.close_button) as ImageView?
        if (closeButton != null) {
            missingViewId = R.id.fragment_container
            val fragmentContainer = ViewBindings.findChildViewById(view, R.id.fragment_container) as FrameLayout?
            if (fragmentContainer != null) {
                missingViewId = R.id.location_permission_info_view
                val locationPermissionInfoView =
                    ViewBindings.findChildViewById(view, R.id.location_permission_info_view) as FrameLayout?
                if (locationPermissionInfoView != null) {
                    missingViewId = R.id.next_button_location_permission
                    val nextButtonLocationPermission =
                        ViewBindings.findChildViewById(view, R.id.next_button_location_permission) as AppCompatButton?
                    if (nextButtonLocationPermission != null) {
                        missingViewId = R.id.notnow_button_location_permission
                        val notnowButtonLocationPermission =
                            ViewBindings.findChildViewById(view, R.id.notnow_button_location_permission) as AppCompatButton?
                        if (notnowButtonLocationPermission != null) {
                            missingViewId = R.id.progressSpinner
                            val spinner = ViewBindings.findChildViewById(view, R.id.progressSpinner) as PointrProgressSpinner?
                            if (spinner != null) {
                                missingViewId = R.id.textViewStatus
                                val textViewStatus = ViewBindings.findChildViewById(view, R.id.textViewStatus) as TextView?
                                if (textViewStatus != null) {
                                    // The inflated root must be a FrameLayout, otherwise this cast
                                    // throws ClassCastException.
                                    val root = view as FrameLayout
                                    binding = IndoorMapsFragmentLayoutBinding(
                                        root,
                                        closeButton,
                                        fragmentContainer,
                                        locationPermissionInfoView,
                                        nextButtonLocationPermission,
                                        notnowButtonLocationPermission,
                                        spinner,
                                        textViewStatus
                                    )

                                    progressSpinner = binding.progressSpinner
                                    statusText = binding.textViewStatus
                                    // Reset so a recreated view gets a fresh widget, even if an
                                    // earlier view already set one up.
                                    widgetSetUp = false

                                    // The panel is hidden only when a view model exists and the
                                    // system already grants location; otherwise it stays visible
                                    // for the buttons below.
                                    val vmHasLocation = braviVanViewModel != null && BraviVanViewModel.hasSystemLocationPermission()
                                    if (vmHasLocation) {
                                        hidePermissionInfo()
                                    }

                                    // One listener class serves all three buttons; the second
                                    // argument tells them apart: 0 close, 1 next, 2 not now.
                                    binding.closeButton.setOnClickListener(MapButtonClickListener(this, 0))
                                    binding.nextButtonLocationPermission.setOnClickListener(MapButtonClickListener(this, 1))
                                    binding.notnowButtonLocationPermission.setOnClickListener(MapButtonClickListener(this, 2))

                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; e.g. if progressSpinner is absent, missingViewId
        // still holds R.id.progressSpinner and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        Pointr.getPointr()
        // Unregisters the fragment from Pointr; the !! throws if no Pointr instance exists at that
        // point.
        this@BraviVanFragment.let { fragment ->
            Pointr.getPointr()!!.removeListener(fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // A widget setup deferred while the activity state was saved runs now.
        if (widgetSetupPending) {
            widgetSetupPending = false
            setupMapWidget()
        }
    }

    /**
     * Both arc animations are cleared and the spinner hidden before super.onStop, so a later
     * startPointr starts from a stopped spinner.
     */
    override fun onStop() {
        progressSpinner?.let { spinner ->
            spinner.outerArcView.clearAnimation()
            spinner.innerArcView.clearAnimation()
            spinner.visibility = View.GONE
        }
        super.onStop()
    }

    override fun onStateUpdated(state: Pointr.State) {
        // The update is posted to the UI thread; when the fragment has no activity, the safe call
        // skips the whole block.
        activity?.runOnUiThread {
            // The body of ActionRunnable's branch for this fragment (that R8 dispatcher stays out):
            // the state is shown in the status text and a short toast; RUNNING hides the spinner
            // when a site id is set and sets up the map widget.
            statusText!!.text = state.toString()
            Toast.makeText(activity, state.toString(), Toast.LENGTH_SHORT).show()
            // On RUNNING the spinner is hidden only if a site id is known, but setupMapWidget is
            // called either way; repeated RUNNING updates do nothing there once widgetSetUp is
            // true.
            if (state == Pointr.State.RUNNING) {
                if (braviVanViewModel?.siteId != null) {
                    progressSpinner?.let { spinner ->
                        spinner.outerArcView.clearAnimation()
                        spinner.innerArcView.clearAnimation()
                        spinner.visibility = View.GONE
                    }
                }
                setupMapWidget()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupMapWidget() {
        if (!widgetSetUp) {
            // After the activity state is saved the transaction cannot be committed, so setup
            // waits for onResume.
            if (getActivity()?.supportFragmentManager?.isStateSaved == true) {
                widgetSetupPending = true
                return
            }
            // Marked done before committing, so a failing transaction below is not retried on the
            // next call.
            widgetSetUp = true

            // Exit button, search and POI detail view are turned off; only the building level
            // selector stays on.
            val defaultConfiguration = PTRMapWidgetConfiguration.defaultConfiguration().apply {
                isExitButtonShown = false
                isSearchEnabled = false
                isPoiDetailViewEnabled = false
                isBuildingLevelSelectorEnabled = true
            }
            val widgetFragment = PTRMapWidgetFragment.newInstance(defaultConfiguration)

            // Zoom is kept between 16 and 21, but only if the widget already exposes a map
            // fragment at this point; otherwise both lines do nothing.
            widgetFragment.mapFragment?.apply { maximumZoomLevel = 21.0 }
            widgetFragment.mapFragment?.apply { minimumZoomLevel = 16.0 }

            this.mapWidget = widgetFragment

            // Any exception from the transaction is caught and dropped, leaving mapWidget set but
            // possibly not attached.
            try {
                val fragmentManager = getActivity()?.supportFragmentManager
                val transaction = fragmentManager?.beginTransaction()
                // The same string serves as the fragment tag and the back stack entry name.
                transaction?.add(R.id.fragment_container, widgetFragment, "Indoor Maps Fragment")
                if (transaction != null) {
                    // Back navigation pops the widget.
                    transaction.addToBackStack("Indoor Maps Fragment")
                }
                transaction?.commit()
            } catch (e: Exception) {
                // (The first commit read an unused index here from core.ServiceLocator, a class that
                // exists nowhere in the tree.)
            }

            // These steps need a site id; showSite runs only when the site manager knows that
            // site, while the listener and exit handler are attached for any non-null id.
            braviVanViewModel?.siteId?.let { siteId ->
                val currentSite = Pointr.getPointr()?.getSiteManager()?.getSite(siteId)
                if (currentSite != null) {
                    // The completion only read a member that exists nowhere (ChannelActionHandler kind 21).
                    this.mapWidget?.showSite(siteId, onComplete = { })
                }
                this.mapWidget?.addListener(this)
                this.mapWidget?.exitButtonEventsHandler = MapExitButtonHandler()
            }

            // Observers use this fragment as lifecycle owner; the second argument (0, 1, 2) tells
            // BraviVanObserver which LiveData fired.
            braviVanViewModel?.selectedPoi?.observe(this, BraviVanObserver(this, 0))
            braviVanViewModel?.roomPois?.observe(this, BraviVanObserver(this, 1))
            braviVanViewModel?.mapSwitchState?.observe(this, BraviVanObserver(this, 2))
            // Added whatever the site id is, so with a site id the widget carries both this
            // fragment and this extra listener.
            this.mapWidget?.addListener(BraviVanEventsListener(this))
            // This writes to the view model from getViewModel(), not to braviVanViewModel. It
            // seeds the current map level while Pointr runs and null otherwise, or when reading
            // the level throws.
            getViewModel().mapSwitchState.setValue(try {
                if (Pointr.getPointr()?.getState() == Pointr.State.RUNNING) {
                    this.mapWidget?.level
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            })
        }
    }

    /**
     * Hiding the panel also sets pointrReady to false.
     */
    fun hidePermissionInfo() {
        binding.locationPermissionInfoView.visibility = View.GONE
        braviVanViewModel?.pointrReady?.setValue(false)
    }

    /** Starts the Pointr SDK and shows the progress spinner until Pointr runs for a known site. */
    fun startPointr(requestLocationPermission: Boolean) {
        // The !! throws if there is no Pointr instance; the permission flags are set only after
        // start.
        val pointr = Pointr.getPointr()!!
        pointr.start()
        // The "always" permission and location service requests follow the argument; the
        // while-in-use request is set false on every call.
        pointr.getPermissionManager()?.shouldRequestLocationPermissionForAlways  = requestLocationPermission
        pointr.getPermissionManager()?.shouldRequestLocationService              = requestLocationPermission
        pointr.getPermissionManager()?.shouldRequestLocationPermissionForWhileInUse = false
        pointr.addListener(this)

        // The spinner is shown with the outer arc turning clockwise and the inner arc
        // counter-clockwise.
        progressSpinner?.let { spinner ->
            spinner.visibility = View.VISIBLE
            spinner.outerArcView.startAnimation(spinner.clockwiseAnimation)
            spinner.innerArcView.startAnimation(spinner.counterClockwiseAnimation)
        }

        // If Pointr is already RUNNING for a known site, the spinner is hidden again at once;
        // unlike onStateUpdated, this path does not call setupMapWidget.
        if (pointr.getState() == Pointr.State.RUNNING) {
            val siteId = braviVanViewModel?.siteId
            if (siteId != null) {
                progressSpinner?.let { spinner ->
                    spinner.outerArcView.clearAnimation()
                    spinner.innerArcView.clearAnimation()
                    spinner.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Focus changes are received but ignored.
     */
    override fun mapDidDetectFocusedSite(mapFragment: PTRMapFragment, site: Site?, buildings: List<Building>) {
    }

    /** Written from MapButtonClickListener, its one caller: whether the buttons asked for tracking. */
    var trackingEnabled = false

    /** Hides the permission panel once the system grants location (written from MapButtonClickListener). */
    fun refreshLocationState() {
        if (BraviVanViewModel.hasSystemLocationPermission()) {
            hidePermissionInfo()
        }
    }

    /** Sets up the map widget once tracking is on and Pointr runs (written from MapButtonClickListener). */
    fun refreshControls() {
        // Both conditions are needed; setupMapWidget itself ignores repeat calls once the widget
        // is set up.
        if (trackingEnabled && Pointr.getPointr()?.getState() == Pointr.State.RUNNING) {
            setupMapWidget()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
