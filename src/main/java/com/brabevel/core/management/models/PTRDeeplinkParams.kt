/*
 * Holds the parameters that native code extracts from a deep-link URL and turns them into a typed
 * map action. parseDeepLinkParams sends the URL to the native parser, which builds an instance
 * through the constructor, then stores the raw URL on that instance. getAction maps urlAction to a
 * PTRDeepLinkUrlAction, then picks location and action types by which identifiers are non-empty
 * and which numbers differ from the PositioningTypes invalid markers. It finally copies the stored
 * URL onto the action it built. validateDeepLink is separate from all of this and looks only at
 * the raw URL's query.
 */
package com.brabevel.core.management.models

import android.net.Uri
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRDeepLinkBuildingAction
import com.brabevel.core.map.models.PTRDeepLinkBuildingLocation
import com.brabevel.core.map.models.PTRDeepLinkCategoryAction
import com.brabevel.core.map.models.PTRDeepLinkCoordinateAction
import com.brabevel.core.map.models.PTRDeepLinkCoordinateLocation
import com.brabevel.core.map.models.PTRDeepLinkLevelAction
import com.brabevel.core.map.models.PTRDeepLinkLevelLocation
import com.brabevel.core.map.models.PTRDeepLinkMarkCarAction
import com.brabevel.core.map.models.PTRDeepLinkNavigateCarAction
import com.brabevel.core.map.models.PTRDeepLinkPathfindingAction
import com.brabevel.core.map.models.PTRDeepLinkPoiAction
import com.brabevel.core.map.models.PTRDeepLinkPoiLocation
import com.brabevel.core.map.models.PTRDeepLinkSiteAction
import com.brabevel.core.map.models.PTRDeepLinkSiteLocation
import com.brabevel.core.map.models.PTRDeepLinkStaticPathAction
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.JniAccess

/**
 * The annotation marks this constructor as called from native code, so its parameter order and
 * types are shared with that caller and must change together with it.
 */
@JniAccess(method = ["constructor"], source = ["PTRDeepLinkParams.cpp"])
class PTRDeeplinkParams(
        val token: String,
        val siteInternalIdentifier: Int,
        val buildingInternalIdentifier: Int,
        val levelIndex: Int,
        val poiInternalIdentifier: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val category: String = "",
        val urlAction: String = "",
        val destPoiInternalIdentifier: String = "",
        val destBuildingInternalIdentifier: Int = 0,
        val destLevelIndex: Int = 0,
        val destLatitude: Double = 0.0,
        val destLongitude: Double = 0.0,
        val srcPoiInternalIdentifier: String = "",
        val srcBuildingInternalIdentifier: Int = 0,
        val srcLevelIndex: Int = 0,
        val srcLatitude: Double = 0.0,
        val srcLongitude: Double = 0.0,
) {
    /**
     * Stays empty unless the instance came through parseDeepLinkParams; getAction passes it to the
     * action unchanged.
     */
    private var url = ""

    companion object {
        @JvmStatic
        external fun getTokenSidBidPoiFromUrl0(baseUrl: String): PTRDeeplinkParams

        /**
         * Loads the native library when the companion is first initialized, so it is present
         * before getTokenSidBidPoiFromUrl0 runs; without it the native call fails with
         * UnsatisfiedLinkError.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        private fun getParamsFromDeeplinkUrl(baseUrl: String): PTRDeeplinkParams {
            return getTokenSidBidPoiFromUrl0(baseUrl)
        }

        /**
         * Parses natively, then records the input string on the result so that getAction can hand
         * it to the action.
         */
        fun parseDeepLinkParams(url: String): PTRDeeplinkParams {
            val paramsFromDeeplinkUrl = getParamsFromDeeplinkUrl(url)
            paramsFromDeeplinkUrl.url = url
            return paramsFromDeeplinkUrl
        }

        // Returns an error if the deep link lacks a non-blank "t" or "s" query parameter, otherwise null
        fun validateDeepLink(url: String): PTRUIError? {
            val uri = Uri.parse(url)

            //check if the QR code is compatible
            val t = uri.getQueryParameter("t")
            // A present but blank value counts as absent: for "...?t=&s=abc", t is "", so tExists
            // is false.
            val tExists: Boolean = if (t != null)
                !t.isBlank()
            else false
            val s = uri.getQueryParameter("s")
            val sExists: Boolean = if (s != null)
                !s.isBlank()
            else false
            // Both parameters are required. Missing either one yields the same incompatible-QR
            // error, and null is returned only when both are present.
            if (!tExists || !sExists) {
                val error = PTRUIError(ErrorCause.QrCodeNotComplete)
                error.errorIntent = ErrorIntent.PERFORM_QR_CODE_OPERATIONS
                error.titleStringId = R.string.incompatible_qr_title
                error.messageStringId = R.string.incompatible_qr_message
                return error
            }
            return null
        }
    }

    fun getAction(): PTRDeepLinkAction {

        // getActionFromString title-cases only the first character, so "wayfinding" matches
        // Wayfinding. "MCAR", an empty string or any unknown string makes valueOf throw, and the
        // result falls back to Maps.
        val action = when (PTRDeepLinkUrlAction.getActionFromString(urlAction)) {
            PTRDeepLinkUrlAction.Maps -> {
                // Checks run in priority order: a POI wins over a category, which wins over
                // building plus level, then building alone, then the site. For example,
                // poiInternalIdentifier "42" with category "food" gives a POI action and ignores
                // the category.
                when {
                    poiInternalIdentifier.isNotEmpty() -> {
                        val poiLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, poiInternalIdentifier)

                        PTRDeepLinkPoiAction(poiLocation)
                    }
                    category.isNotEmpty() -> {
                        val siteLocation = PTRDeepLinkSiteLocation(siteInternalIdentifier)
                        PTRDeepLinkCategoryAction(siteLocation, category)
                    }
                    buildingInternalIdentifier != PositioningTypes.INVALID_INTEGER && levelIndex != PositioningTypes.INVALID_INTEGER -> {
                        // The float marker is widened to Double before the exact comparison.
                        // Coordinates are used only when both latitude and longitude differ from
                        // it; otherwise only the level is targeted.
                        if (latitude != PositioningTypes.INVALID_FLOAT.toDouble() && longitude != PositioningTypes.INVALID_FLOAT.toDouble()) {
                            val coordinateLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, buildingInternalIdentifier, levelIndex, latitude, longitude)
                            PTRDeepLinkCoordinateAction(coordinateLocation)
                        } else {
                            val levelLocation = PTRDeepLinkLevelLocation(siteInternalIdentifier, buildingInternalIdentifier, levelIndex)
                            PTRDeepLinkLevelAction(levelLocation)
                        }
                    }
                    // Reached only when the building is valid but the level is not.
                    buildingInternalIdentifier != PositioningTypes.INVALID_INTEGER -> {
                        val buildingLocation = PTRDeepLinkBuildingLocation(siteInternalIdentifier, buildingInternalIdentifier)
                        PTRDeepLinkBuildingAction(buildingLocation)
                    }
                    else -> {
                        val siteLocation = PTRDeepLinkSiteLocation(siteInternalIdentifier)
                        PTRDeepLinkSiteAction(siteLocation)
                    }
                }
            }
            // Only building and level are checked here; the site identifier is used as it is in
            // both branches.
            PTRDeepLinkUrlAction.Mcar -> {
                if (levelIndex != PositioningTypes.INVALID_INTEGER && buildingInternalIdentifier != PositioningTypes.INVALID_INTEGER) {
                    Plog.i("Focusing on level: $levelIndex, building: $buildingInternalIdentifier, site: $siteInternalIdentifier")
                    val levelLocation = PTRDeepLinkLevelLocation(siteInternalIdentifier, buildingInternalIdentifier, levelIndex)
                    PTRDeepLinkMarkCarAction(levelLocation)
                } else {
                    Plog.i("No level index or building internal identifier provided. Focusing on site: $siteInternalIdentifier")
                    val siteLocation = PTRDeepLinkSiteLocation(siteInternalIdentifier)
                    PTRDeepLinkMarkCarAction(siteLocation)
                }
            }
            // Builds the level location from the parsed values without comparing them to the
            // invalid markers.
            PTRDeepLinkUrlAction.Car -> {
                val levelLocation = PTRDeepLinkLevelLocation(siteInternalIdentifier, buildingInternalIdentifier, levelIndex)
                PTRDeepLinkNavigateCarAction(levelLocation)
            }
            // Each end resolves to a POI when its identifier is non-empty, or else to coordinates
            // when the matching validity property holds. The when takes the first matching case,
            // so a POI beats valid coordinates on the same end. For example, source POI "7" with
            // valid source coordinates and destination POI "9" gives a POI-to-POI static path.
            PTRDeepLinkUrlAction.Wayfinding -> {
                val isSrcPoiPresent = srcPoiInternalIdentifier.isNotEmpty()
                val isDestPoiPresent = destPoiInternalIdentifier.isNotEmpty()
                val isSrcLocationValid = isSourceLocationValid
                val isDestLocationValid = isDestinationLocationValid

                when {
                    isSrcPoiPresent && isDestPoiPresent -> {
                        val srcLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, srcPoiInternalIdentifier)
                        val destLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, destPoiInternalIdentifier)
                        PTRDeepLinkStaticPathAction(srcLocation, destLocation)
                    }
                    isSrcPoiPresent && isDestLocationValid -> {
                        val srcLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, srcPoiInternalIdentifier)
                        val destLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, destBuildingInternalIdentifier, destLevelIndex, destLatitude, destLongitude)
                        PTRDeepLinkStaticPathAction(srcLocation, destLocation)

                    }
                    isSrcLocationValid && isDestPoiPresent -> {
                        val srcLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, srcBuildingInternalIdentifier, srcLevelIndex, srcLatitude, srcLongitude)
                        val destLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, destPoiInternalIdentifier)
                        PTRDeepLinkStaticPathAction(srcLocation, destLocation)
                    }
                    isSrcLocationValid && isDestLocationValid -> {
                        val srcLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, srcBuildingInternalIdentifier, srcLevelIndex, srcLatitude, srcLongitude)
                        val destLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, destBuildingInternalIdentifier, destLevelIndex, destLatitude, destLongitude)

                        PTRDeepLinkStaticPathAction(srcLocation, destLocation)
                    }
                    // No usable source: builds a single-destination pathfinding action, preferring
                    // destination coordinates over a destination POI. When neither destination is
                    // usable, it falls back to the site.
                    !isSrcLocationValid && !isSrcPoiPresent -> {
                        if (isDestLocationValid) {
                            val destLocation = PTRDeepLinkCoordinateLocation(siteInternalIdentifier, destBuildingInternalIdentifier, destLevelIndex, destLatitude, destLongitude)

                            PTRDeepLinkPathfindingAction(destLocation)

                        } else if (isDestPoiPresent) {
                            val destLocation = PTRDeepLinkPoiLocation(siteInternalIdentifier, destPoiInternalIdentifier)

                            PTRDeepLinkPathfindingAction(destLocation)
                        } else {
                            Plog.e("Please enter all of the required fields for the destination in your deep link. (destBuildingInternalIdentifier, destLevelIndex, destLatitude, destLongitude). You can use [isDestinationLocationValid] function to confirm its validity.")
                            val siteLocation = PTRDeepLinkSiteLocation(siteInternalIdentifier)
                            PTRDeepLinkSiteAction(siteLocation)
                        }
                    }
                    else -> {
                        Plog.e("Please enter all of the required fields in your deep link. You can use [isDestinationLocationValid] function to confirm its validity.")
                        val siteLocation = PTRDeepLinkSiteLocation(siteInternalIdentifier)
                        PTRDeepLinkSiteAction(siteLocation)
                    }
                }
            }
        }

        // Every branch ends here, so each action carries the link it came from, or an empty string
        // when the instance was not built by parseDeepLinkParams.
        action.url = this.url
        return action
    }

    /**
     * True only when the site and all four destination fields differ from their markers. For
     * example, valid coordinates with destLevelIndex equal to INVALID_INTEGER give false. The
     * return inside with exits the getter directly.
     */
    val isDestinationLocationValid: Boolean
        get() = with(PositioningTypes) {
            return siteInternalIdentifier != INVALID_INTEGER
                    && destBuildingInternalIdentifier != INVALID_INTEGER
                    && destLevelIndex != INVALID_INTEGER
                    && destLatitude != INVALID_FLOAT.toDouble()
                    && destLongitude != INVALID_FLOAT.toDouble()
        }

    /**
     * Applies the same test as isDestinationLocationValid to the src fields, and it also requires
     * a valid site identifier.
     */
    val isSourceLocationValid: Boolean
        get() = with(PositioningTypes) {
            return siteInternalIdentifier != INVALID_INTEGER
                    && srcBuildingInternalIdentifier != INVALID_INTEGER
                    && srcLevelIndex != INVALID_INTEGER
                    && srcLatitude != INVALID_FLOAT.toDouble()
                    && srcLongitude != INVALID_FLOAT.toDouble()
        }
}
