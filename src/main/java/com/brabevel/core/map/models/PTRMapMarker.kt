package com.brabevel.core.map.models

import android.graphics.PointF
import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView
import com.brabevel.core.management.models.Level
import java.util.UUID

/**
 * A view shown as a marker on the map at a coordinate.
 */
open class PTRMapMarker(
    val id: String = UUID.randomUUID().toString(),
    val latitude: Double,
    val longitude: Double,
    val maxZoomLevel: Double = 24.0,
    val minZoomLevel: Double = 0.0,
    val level: Level? = null,
    val view: View,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f
) {
    /** The level currently shown on the map */
    internal var mapLevel: Level? = null
        set(value) {
            // Shown when the marker has no level, no map level is set, or the indices match. The
            // zoom range from the last zoom change, if any, is also checked.
            field = value
            // If mapLevel is null it should also be set to visible
            isVisible = (level == null || value == null || value.index == level.index) &&
                    lastZoomLevel.let { it == null || (it <= maxZoomLevel && minZoomLevel <= it) }
        }

    internal val markerView: MarkerView

    private var viewShown = false

    private var lastZoomLevel: Double? = null

    private val density: Float

    init {
        markerView = MarkerView(LatLng(latitude, longitude), view)
        density = view.resources.displayMetrics.density

        // The first update that finds the view GONE shows it once, unless visibility was already
        // set through isVisible. viewShown keeps later updates
        // from reshowing a marker hidden afterwards. Offsets scale by density: offsetX 10 at
        // density 2.0 shifts 20 px.
        markerView.setOnPositionUpdateListener(MarkerView.OnPositionUpdateListener { positionOnScreen ->
                if (view.visibility == View.GONE && !viewShown) {
                    view.visibility = View.VISIBLE
                    viewShown = true
                }

                // Shift the marker by its offset, scaled by the screen density.
                PointF(
                        positionOnScreen.x + offsetX * density,
                        positionOnScreen.y + offsetY * density
                )
        })

        // Marker stays hidden until the first position update shows it.
        view.visibility = View.GONE
    }

    /**
     * Only id counts, so markers with the same id are equal whatever their position or view.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is PTRMapMarker) {
            false
        } else {
            this.id == other.id
        }
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    var isVisible: Boolean
        get() = view.visibility == View.VISIBLE
        set(value) {
            viewShown = true
            if (value) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

    internal fun handleZoomChange(currentZoomLevel: Double) {
        lastZoomLevel = currentZoomLevel
        var isMarkerVisible = true

        // Both bounds are inclusive, so with the defaults zoom 0.0 and 24.0 are shown.
        if (!(currentZoomLevel <= this.maxZoomLevel && this.minZoomLevel <= currentZoomLevel)) {
            isMarkerVisible = false
        }

        // The level check is skipped when either level is null, as in the mapLevel setter.
        if (isMarkerVisible && level != null && mapLevel != null && mapLevel!!.index != level.index) {
            isMarkerVisible = false
        }

        isVisible = isMarkerVisible
    }
}
