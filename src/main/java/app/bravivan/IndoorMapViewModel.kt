@file:JvmName("IndoorMapViewModel")

package app.bravivan

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.compose.screens.BraviVanRoute
import app.core.EventDefaults
import com.brabevel.core.management.Pointr
import com.brabevel.core.poi.models.Poi
import com.galnotro.forumevents.R
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment

/**
 * The map screen's view model, as the Kotlin pieces of the screen read it: the one
 * IndoorMapScreenKt.IndoorMapContent keeps in its static (getBraviVanViewModel throws until the
 * screen has been composed once).
 */
fun getViewModel(): BraviVanViewModel = IndoorMapScreenKt.getBraviVanViewModel()

/**
 * The Maps tab: the first commit's map screen (IndoorMapScreenKt.IndoorMapContent: its sheet with
 * search, categories, POI cards and the level header) on the screen's view model, hosting
 * BraviVanFragment in its content slot (layout indoor_maps_fragment, as BraviVanInflater inflates
 * it), started as the screen's AndroidViewBinding update (ScreenCallbackLambda kind 1) does it:
 * Pointr starts before the permission check, and the map widget is set up only with permission and
 * a RUNNING Pointr. That merged class is out of the build (its other kinds need classes that are
 * out or exist nowhere), so kind 1's body is here.
 */
@Composable
fun IndoorMapHost(poiId: String) {
    val viewModel: BraviVanViewModel = viewModel()
    viewModel.eventId = EventDefaults.id
    viewModel.timeZone = EventDefaults.timezone
    val content: @Composable () -> Unit = { BraviVanFragmentHost(viewModel, poiId) }
    // A composable lambda is the Function2 of (Composer, changed) that the Java screen takes.
    @Suppress("UNCHECKED_CAST")
    IndoorMapScreenKt.IndoorMapContent(viewModel, content as (Composer, Int) -> Unit, rememberCoroutineScope(), currentComposer, 0)
}

/** The map screen's content: BraviVanFragment in its container, started as the tab's binding update does it. */
@Composable
private fun BraviVanFragmentHost(viewModel: BraviVanViewModel, poiId: String) {
    AndroidView(
        factory = { context -> LayoutInflater.from(context).inflate(R.layout.indoor_maps_fragment, null, false) },
        modifier = Modifier.fillMaxSize(),
        // As AndroidViewBinding (the first commit hosts the fragment with it) does on release: the container's fragment
        // goes with it. Left in the fragment manager, it keeps the container id, and a later map
        // screen's container (the map opened on a POI over the Maps tab) finds it there and adds no
        // fragment of its own: a blank screen.
        onRelease = { view ->
            val fragmentManager = (view.context as? FragmentActivity)?.supportFragmentManager
            val fragment = fragmentManager?.findFragmentById(view.id)
            if (fragment != null && !fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        },
        update = { view ->
            val fragment = (view as FragmentContainerView).getFragment<BraviVanFragment>()
            fragment.braviVanViewModel = viewModel
            fragment.startPointr(BraviVanViewModel.hasSystemLocationPermission())
            if (BraviVanViewModel.hasSystemLocationPermission()) {
                fragment.hidePermissionInfo()
                if (Pointr.getPointr()!!.state == Pointr.State.RUNNING) {
                    // With a site id, the spinner stops and goes (View.GONE) before the widget is
                    // set up, as kind 1 does.
                    if (viewModel.siteId != null) {
                        fragment.progressSpinner?.let { spinner ->
                            spinner.outerArcView.clearAnimation()
                            spinner.innerArcView.clearAnimation()
                            spinner.visibility = android.view.View.GONE
                        }
                    }
                    fragment.setupMapWidget()
                }
            }
            // A POI named in the route becomes the route's target after a second (ActionRunnable's
            // branch 10, inline here: that dispatcher stays out).
            if (poiId.isNotEmpty()) {
                val site = viewModel.siteId?.let { Pointr.getPointr()?.siteManager?.getSite(it) }
                val poi = site?.let { Pointr.getPointr()?.poiManager?.getPoiByIdentifier(it, poiId) }
                if (poi != null) {
                    Handler(Looper.getMainLooper()).postDelayed({ fragment.braviVanViewModel?.roomPois?.value = poi }, 1000L)
                }
            }
        },
    )
}

/** Opens the indoor map on [poi] (written from its caller, the session detail's map preview). */
fun NavController.navigateToIndoorMap(poi: Poi) {
    navigate(BraviVanRoute(poi.location.buildingIdentifier.toString(), poi.id).path)
}
