/*
 * Shows a floating map button whose icon reflects the current map tracking mode and passes taps to
 * its listener through advertise. At construction it builds one tinted icon per mode into a map,
 * applies the theme background tint and draws the initial state. Afterwards callers set state and
 * then call updateUi, because assigning state alone does not change the icon. updateUi posts its
 * work to the view, so the icon matches whatever state holds when the posted block runs, not when
 * the call was made.
 */
package com.brabevel.core.map.views.tracking_mode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRFloatingActionButton
import com.brabevel.core.util.extensions.getDrawableWithTintColor

class PTRMapTrackingModeButton @JvmOverloads constructor(
    val theContext: Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
) : PTRFloatingActionButton<PTRMapTrackingModeButton.Listener>(theContext, attributeSet, defAttrStyle) {
    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface Listener {
        fun onMapTrackingModeButtonStateChanged(
            button: PTRMapTrackingModeButton,
            previousState: MapTrackingMode,
            newState: MapTrackingMode
        ) {
        }

        fun onClick() {
        }
    }

    private val tintedDrawables = ArrayMap<MapTrackingMode, Drawable>()

    /**
     * Starts as NOT_AVAILABLE; the property has no custom setter, so the icon changes only on the
     * next updateUi call.
     */
    var state = MapTrackingMode.NOT_AVAILABLE

    init {
        // Must run before updateUi, which looks up icons in tintedDrawables.
        populateDrawables()

        backgroundTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.backgroundColor.v1000)

        updateUi()

        setOnClickListener {
            advertise {
                it.onClick()
            }
        }
    }

    /**
     * The unavailable mode is tinted with the background v600 color and every other mode with the
     * theme base color; both path tracking modes share one icon.
     */
    private fun populateDrawables() {
        val theme = PTRMapWidgetFragment.theme

        tintedDrawables[MapTrackingMode.NOT_AVAILABLE] =
            theContext.getDrawableWithTintColor(R.drawable.ic_tracking_mode_not_available, theme.backgroundColor.v600)

        tintedDrawables[MapTrackingMode.NO_TRACKING] =
            theContext.getDrawableWithTintColor(R.drawable.ic_tracking_mode_no_tracking_new, theme.themeColor.baseColor)

        tintedDrawables[MapTrackingMode.LOCATION_TRACKING] =
            theContext.getDrawableWithTintColor(R.drawable.ic_tracking_mode_location_tracking, theme.themeColor.baseColor)

        tintedDrawables[MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION] = theContext.getDrawableWithTintColor(
            R.drawable.ic_tracking_mode_rotational_tracking,
            theme.themeColor.baseColor
        )

        tintedDrawables[MapTrackingMode.PATH_TRACKING] =
            theContext.getDrawableWithTintColor(R.drawable.ic_tracking_mode_path_tracking, theme.themeColor.baseColor)

        tintedDrawables[MapTrackingMode.OUTDOOR_PATH_TRACKING] =
            theContext.getDrawableWithTintColor(R.drawable.ic_tracking_mode_path_tracking, theme.themeColor.baseColor)
    }

    internal fun updateUi(isNavigationActive: Boolean = false) {
        post {
            tag = state.visibleNameResourceId
            // A mode with no entry in the map yields null here, which clears the image.
            setImageDrawable(tintedDrawables[state])

            // While navigating, the no-tracking state shows the path tracking icon
            if (isNavigationActive && state == MapTrackingMode.NO_TRACKING) {
                setImageDrawable(tintedDrawables[MapTrackingMode.PATH_TRACKING])
            }

            if (visibility == View.VISIBLE) {
                hide()
                show()
            }
        }
    }
}
