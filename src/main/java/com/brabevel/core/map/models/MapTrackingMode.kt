package com.brabevel.core.map.models

import androidx.annotation.StringRes
import com.galnotro.forumevents.R

/**
 * How the camera follows the user's location; each mode names the text shown for it in toasts and
 * as the tracking button's tag.
 */
enum class MapTrackingMode(@StringRes val visibleNameResourceId: Int) {
    NOT_AVAILABLE(R.string.maps_tracking_mode_not_available),
    NO_TRACKING(R.string.maps_tracking_mode_no_tracking),
    LOCATION_TRACKING(R.string.maps_tracking_mode_location_tracking),
    LOCATION_TRACKING_WITH_ROTATION(R.string.maps_tracking_mode_location_tracking_with_rotation),
    PATH_TRACKING(R.string.maps_tracking_mode_path_tracking),
    OUTDOOR_PATH_TRACKING(R.string.maps_tracking_mode_outdoor_path_tracking),
}
