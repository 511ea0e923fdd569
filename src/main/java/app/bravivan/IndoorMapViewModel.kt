@file:JvmName("IndoorMapViewModel")

package app.bravivan

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.viewinterop.AndroidView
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
 * The map screen's view model and its host in the graph, written from their callers. The screen's
 * composables (IndoorMapScreenKt, Compose-compiled, out of the build) kept the model in a static
 * that their content set (getBraviVanViewModel); the host below sets it.
 */
var braviVanViewModel: BraviVanViewModel? = null

/** Throws until the map screen has been composed once. */
fun getViewModel(): BraviVanViewModel = braviVanViewModel!!

/**
 * The Maps tab: BraviVanFragment in its container (layout indoor_maps_fragment, as
 * BraviVanInflater inflates it), handed the screen's view model, then started as the screen's
 * AndroidViewBinding update (ScreenCallbackLambda kind 1) does it: Pointr starts before the
 * permission check, and the map widget is set up only with permission and a RUNNING Pointr. That
 * merged class is out of the build (its other kinds need classes that are out or exist nowhere),
 * so kind 1's body is here.
 */
@Composable
fun IndoorMapHost(poiId: String) {
    val viewModel: BraviVanViewModel = viewModel()
    viewModel.eventId = EventDefaults.id
    viewModel.timeZone = EventDefaults.timezone
    braviVanViewModel = viewModel
    AndroidView(
        factory = { context -> LayoutInflater.from(context).inflate(R.layout.indoor_maps_fragment, null, false) },
        modifier = Modifier.fillMaxSize(),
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
