/*
 * Observes changing values and applies them to the owner fragment's map widget, with the behavior
 * chosen by kind. Kind 0 takes a Poi: a non-null value highlights it and opens its details, and
 * null clears all highlights. Kind 1 also takes a Poi: the first non-null value starts a path
 * session through Pointr, shows path finding and attaches a session listener, or shows plain
 * details when no session comes back, and null clears highlights. Any other kind takes a Level and
 * shows it animated. Every map step goes through owner.mapWidget and its mapFragment, and a step
 * is skipped when either of them is null.
 */
package app.bravivan

import androidx.lifecycle.Observer
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.views.PTRMapAnimationType
import com.brabevel.core.poi.models.Poi
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment

class BraviVanObserver(
    private val owner: BraviVanFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val poi = value as Poi?
                if (poi != null) {
                    val mapWidget = owner.mapWidget
                    if (mapWidget != null) {
                        val mapFragment = mapWidget.mapFragment
                        if (mapFragment != null) {
                            mapFragment.highlightPoi(poi)
                        }
                    }
                    // The details callback runs PoiLevelSelectLambda with kind 1, which moves the
                    // map switch state to this POI's level only when that level differs from the
                    // current one.
                    owner.mapWidget?.showPoiDetails(poi) { PoiLevelSelectLambda(poi, 1)(it) }
                } else {
                    val mapWidget = owner.mapWidget
                    if (mapWidget != null) {
                        val mapFragment = mapWidget.mapFragment
                        if (mapFragment != null) {
                            mapFragment.unhighlightAllPois()
                        }
                    }
                }
            }
            1 -> {
                val poi = value as Poi?
                if (poi != null) {
                    // Path finding is started only once
                    if (!owner.permissionHandled) {
                        // The flag is set before the session is requested, so later POIs are
                        // ignored even when this attempt gets no session and falls back to
                        // details.
                        owner.permissionHandled = true
                        val pointr = Pointr.getPointr()
                        val session = pointr?.getPathManager()?.startPathSession(listOf(poi))
                        if (session != null) {
                            val mapWidget = owner.mapWidget
                            mapWidget?.showPathFinding(session, PTRMapAnimationType.none) { }
                            session.addListener(IndoorPathSessionListener(owner))
                        } else {
                            val mapWidget = owner.mapWidget
                            if (mapWidget != null) {
                                mapWidget.showPoiDetails(poi) { }
                            }
                        }
                    }
                } else {
                    val mapWidget = owner.mapWidget
                    if (mapWidget != null) {
                        val mapFragment = mapWidget.mapFragment
                        if (mapFragment != null) {
                            mapFragment.unhighlightAllPois()
                        }
                    }
                }
            }
            else -> {
                val level = value as Level?
                if (level != null) {
                    val mapWidget = owner.mapWidget
                    if (mapWidget != null) {
                        val shownLevel = mapWidget.level
                        // Comparing indices skips a redundant animated switch: an incoming level
                        // with index 2 while index 2 is already shown returns early.
                        if (shownLevel != null && level.index == shownLevel.index) {
                            return
                        }
                    }
                    owner.mapWidget?.showLevel(level, animated = true)
                }
            }
        }
    }
}
