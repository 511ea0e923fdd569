/*
 * Catalogues the errors the map module reports, pairing each with a numeric code, a fixed English
 * description and an ErrorCategory. Callers build the dotted code string through getErrorCode,
 * which can append an ErrorIntent's code. They build a readable message through
 * getMessageWithPlaceholder, which splices the first extra argument into a few entries. Entries
 * are mostly listed by category, with codes rising in declaration order up to the final entry.
 * findCauseByCode scans these constants to map a number back to its entry, so errorCode values
 * have to stay unique, as they are now.
 */
package com.brabevel.core.map.models.error

import com.brabevel.core.map.models.error.ErrorCategory.BlueDotFailure
import com.brabevel.core.map.models.error.ErrorCategory.ConfigurationErrors
import com.brabevel.core.map.models.error.ErrorCategory.DataLoadingErrors
import com.brabevel.core.map.models.error.ErrorCategory.InternalError
import com.brabevel.core.map.models.error.ErrorCategory.MaplibreFailure
import com.brabevel.core.map.models.error.ErrorCategory.PermissionError
import com.brabevel.core.map.models.error.ErrorCategory.PointrFailure
import com.brabevel.core.map.models.error.ErrorCategory.QRError
import com.brabevel.core.map.models.error.ErrorCategory.WayFindingFailure

/**
 * errorCode is the number findCauseByCode matches on and the middle part of getErrorCode's string.
 * errorCategory supplies the leading part through its categoryCode. description is the base text
 * that every message starts from or falls back to.
 */
enum class ErrorCause(
    val errorCode : Int,
    val description : String,
    val errorCategory: ErrorCategory
) {
    /**
     * Data-loading entries run from code 1 to 9. InvalidSiteId gets its own wording in
     * getMessageWithPlaceholder: passing "abc" yields "Incoming site : abc is not valid integer".
     */
    InvalidSiteId(
        errorCode = 1,
        description = "Incoming site id is not valid integer",
        errorCategory = DataLoadingErrors
    ),

    /**
     * With an argument of 42 this becomes "Data manager did not return site with id : 42".
     * CouldntFetchBuilding and CouldntFetchPoi append the same " with id" suffix.
     */
    CouldntFetchSite(
        errorCode = 2,
        description = "Data manager did not return site",
        errorCategory = DataLoadingErrors
    ),

    CouldntFetchBuilding(
        errorCode = 3,
        description = "Data manager did not return building",
        errorCategory = DataLoadingErrors
    ),

    CouldntFetchLevel(
        errorCode = 4,
        description = "Data manager did not return level",
        errorCategory = DataLoadingErrors
    ),

    CouldntFetchPoi(
        errorCode = 5,
        description = "Data manager did not return poi",
        errorCategory = DataLoadingErrors
    ),

    CouldntFetchPathSession(
        errorCode = 6,
        description = "Data manager did not return path session",
        errorCategory = DataLoadingErrors
    ),

    PathManagerNotReady(
        errorCode = 7,
        description = "Path Manager is not ready for pathfinding",
        errorCategory = DataLoadingErrors
    ),

    PositionManagerNull(
        errorCode = 8,
        description = "Position Manager is null",
        errorCategory = DataLoadingErrors
    ),

    /**
     * The formatted message for this entry does not reuse description; the text is rewritten with
     * "didn't", so editing this description does not reach it.
     */
    CouldntFetchCategory(
        errorCode = 9,
        description = "Data Manager did not return category",
        errorCategory = DataLoadingErrors
    ),

    //ConfigurationErrors
    NoDefaultLevel(
        errorCode = 10,
        description = "Building doesn't have a default level",
        errorCategory = ConfigurationErrors
    ),

    /**
     * Configuration entries cover codes 10 to 19. NoDefaultLevel and NoBuildingZoomLevel place
     * their argument as a building id inside rewritten text.
     */
    NoSiteForLocation(
        errorCode = 11,
        description = "There is no site attached to location property",
        errorCategory = ConfigurationErrors
    ),

    NoBuildingForLocation(
        errorCode = 12,
        description = "There is no building attached to location property",
        errorCategory = ConfigurationErrors
    ),

    NoLevelForLocation(
        errorCode = 13,
        description = "There is no building attached to level property",
        errorCategory = ConfigurationErrors
    ),

    NoSiteForDestinationLocation(
        errorCode = 14,
        description = "Destination location doesn't have site",
        errorCategory = ConfigurationErrors
    ),

    /**
     * NoStyleJsonUrl and NoMapBaseUrl report a missing setting, while StyleJsonUrlInvalid and
     * MapBaseUrlInvalid report one that is present but rejected. The two invalid entries share the
     * same description, so only errorCode tells them apart.
     */
    NoStyleJsonUrl(
        errorCode = 15,
        description = "Since no style json url is found in configuration, map can not be loaded",
        errorCategory = ConfigurationErrors
    ),

    NoMapBaseUrl(
        errorCode = 16,
        description = "Since no map base url is found in configuration, map can not be loaded",
        errorCategory = ConfigurationErrors
    ),

    StyleJsonUrlInvalid(
        errorCode = 17,
        description = "Incoming url is invalid",
        errorCategory = ConfigurationErrors
    ),

    MapBaseUrlInvalid(
        errorCode = 18,
        description = "Incoming url is invalid",
        errorCategory = ConfigurationErrors
    ),

    NoBuildingZoomLevel(
        errorCode = 19,
        description = "Building doesn't have a zoom level",
        errorCategory = ConfigurationErrors
    ),
    
    //Maplibre Failure
    NoLevelForBuilding(
        errorCode = 20,
        description = "Building doesn't have a level",
        errorCategory = MaplibreFailure
    ),

    /**
     * This entry and those through LayerAlreadyExists at code 37 belong to MaplibreFailure. Only
     * NoLevelForBuilding in that group has a formatting branch, so arguments passed for the others
     * are ignored.
     */
    MapNotLoaded(
        errorCode = 21,
        description = "No Internet Connection",
        errorCategory = MaplibreFailure
    ),

    MaplibreCameraError(
        errorCode = 22,
        description = "Camera cannot focus to given geometry",
        errorCategory = MaplibreFailure
    ),

    SourcesAlreadySet(
        errorCode = 23,
        description = "Since sources already set, maplibre couldn't be initialized",
        errorCategory = MaplibreFailure
    ),

    MapNotRenderedFully(
        errorCode = 24,
        description = "Map tiles couldn't be rendered in timeout",
        errorCategory = MaplibreFailure
    ),

    MapDidNotStartRender(
        errorCode = 25,
        description = "Map tiles didn't start rendering",
        errorCategory = MaplibreFailure
    ),

    MapDidNotFinishLoading(
        errorCode = 26,
        description = "Map tiles didn't finish loading",
        errorCategory = MaplibreFailure
    ),

    NoValidLocationToFocus(
        errorCode = 27,
        description = "Invalid coordinate to focus",
        errorCategory = MaplibreFailure
    ),

    NoMaplibreStyle(
        errorCode = 28,
        description = "Maplibre map doesn't have a style",
        errorCategory = MaplibreFailure
    ),

    NoSourceSelected(
        errorCode = 29,
        description = "There is no source for selected layer",
        errorCategory = MaplibreFailure
    ),

    NoQuickAccessLayer(
        errorCode = 30,
        description = "There is no quick access layer",
        errorCategory = MaplibreFailure
    ),

    NoQuickAccessSource(
        errorCode = 31,
        description = "There is no quick access source",
        errorCategory = MaplibreFailure
    ),

    NoSourcePath(
        errorCode = 32,
        description = "There is no path source",
        errorCategory = MaplibreFailure
    ),

    NoLayerPath(
        errorCode = 33,
        description = "There is no path layer",
        errorCategory = MaplibreFailure
    ),

    NoSourceTransitions(
        errorCode = 34,
        description = "There is no transitions layer source",
        errorCategory = MaplibreFailure
    ),

    NoSourceCustomAnnotation(
        errorCode = 35,
        description = "There is no custom annotations layer source",
        errorCategory = MaplibreFailure
    ),

    NoSourceCustomFeatures(
        errorCode = 36,
        description = "There is no custom features layer source",
        errorCategory = MaplibreFailure
    ),

    LayerAlreadyExists(
        errorCode = 37,
        description = "Layer already exists",
        errorCategory = MaplibreFailure
    ),

    //Way Finding Failure

    CouldntCalculatePathSession(
        errorCode = 38,
        description = "Path session couldn't be calculated",
        errorCategory = WayFindingFailure
    ),

    /**
     * Wayfinding entries span codes 38 to 42, starting with CouldntCalculatePathSession. None of
     * them is formatted with arguments.
     */
    ActivePathSession(
        errorCode = 39,
        description = "Since there is an active path session, cannot focus POI",
        errorCategory = WayFindingFailure
    ),

    PathSessionFailed(
        errorCode = 40,
        description = "Path session is failed",
        errorCategory = WayFindingFailure
    ),

    WayFindingOnlyWorksOnSite(
        errorCode = 41,
        description = "Wayfinding only works within campus",
        errorCategory = WayFindingFailure
    ),

    CouldntCalculatePath(
        errorCode = 42,
        description = "Couldn't calculate path",
        errorCategory = WayFindingFailure
    ),

    /**
     * NoPosition is the only BlueDotFailure entry, placed between the wayfinding and Pointr
     * groups.
     */
    NoPosition(
        errorCode = 43,
        description = "No valid current location",
        errorCategory = BlueDotFailure
    ),

    /**
     * Pointr entries span codes 44 to 49, and none takes arguments.
     */
    PointrFailedToStart(
        errorCode = 44,
        description = "Pointr is failed to start",
        errorCategory = PointrFailure
    ),

    PointrNotRunning(
        errorCode = 45,
        description = "Pointr state turned not running while it should be running",
        errorCategory = PointrFailure
    ),

    ValidationFailed(
        errorCode = 46,
        description = "Key validations are failed during Pointr start",
        errorCategory = PointrFailure
    ),

    RegistrationFailed(
        errorCode = 47,
        description = "Registrations are failed during Pointr start",
        errorCategory = PointrFailure
    ),

    NoInternet(
        errorCode = 48,
        description = "User doesn't have internet connection during Pointr start",
        errorCategory = PointrFailure
    ),

    InvalidDeeplinkUrl(
        errorCode = 49,
        description = "Deeplink is invalid during Pointr start",
        errorCategory = PointrFailure
    ),

    //Permissions
    LocationServicesNotEnabled(
        errorCode = 50,
        description = "Since location services is not enabled, we can't find the position",
        errorCategory = PermissionError
    ),
    /**
     * PermissionError covers codes 50 to 53 plus AccuracyAuthorizationNotGranted at 76.
     */
    LocationPermissionsNotGranted(
        errorCode = 51,
        description = "Since location permission is not granted, we can't find the position",
        errorCategory = PermissionError
    ),
    BluetoothPermissionsNotGranted(
        errorCode = 52,
        description = "Since Bluetooth permission is not granted, we can't find the position",
        errorCategory = PermissionError
    ),

    BluetoothNotEnabled(
        errorCode = 53,
        description = "Since Bluetooth is not enabled, we can't find the position",
        errorCategory = PermissionError
    ),

    //Internal Errors
    CouldntFetchPoiDetails(
        errorCode = 54,
        description = "POI details couldn't be fetched",
        errorCategory = InternalError
    ),

    /**
     * Internal entries span codes 54 to 63. Of these, only CouldntFetchPoiDetails,
     * CouldntCreateSiteBounds and CouldntCreateBuildingBounds use an argument.
     */
    GivenSiteNull(
        errorCode = 55,
        description = "Given site is null while it shouldn't",
        errorCategory = InternalError
    ),

    GivenBuildingNull(
        errorCode = 56,
        description = "Given building is null while it shouldn't",
        errorCategory = InternalError
    ),

    CouldntCreateSiteBounds(
        errorCode = 57,
        description = "Couldn't create bounding box for site with location",
        errorCategory = InternalError
    ),

    CameraBoundsNotCreated(
        errorCode = 58,
        description = "Camera bounds could not be created",
        errorCategory = InternalError
    ),

    HighAltitudeCameraBoundsNotCreated(
        errorCode = 59,
        description = "High Altitude Camera For Bounds could not be created",
        errorCategory = InternalError
    ),
    OverviewCameraBoundsNotCreated(
        errorCode = 60,
        description = "Overview Camera For Bounds could not be created",
        errorCategory = InternalError
    ),

    MapWidgetObjectNotLoaded(
        errorCode = 61,
        description = "Map widget object is not loaded while it should",
        errorCategory = InternalError
    ),

    MapViewBindingNull(
        errorCode = 62,
        description = "View is null due to Android Lifecycle issues",
        errorCategory = InternalError
    ),

    /**
     * The formatted message labels its argument as a level. An argument of 2 gives "Couldn't
     * create bounding box for the building for level  : 2", with two spaces before the colon.
     */
    CouldntCreateBuildingBounds(
        errorCode = 63,
        description = "Couldn't create bounding box for the building",
        errorCategory = InternalError
    ),

    /**
     * This is the only QRError entry.
     */
    QrCodeNotComplete(
        errorCode = 64,
        description = "Token or site id is missing in URL",
        errorCategory = QRError
    ),

    /**
     * Listed last but uses code 76. No entry has codes 65 through 75, so findCauseByCode returns
     * null for those.
     */
    AccuracyAuthorizationNotGranted(
        errorCode = 76,
        description = "Since location accuracy authorization is not granted, we can't find the position",
        errorCategory = PermissionError
    )
    /**
     * The semicolon ends the constant list; Kotlin requires it before the member functions that
     * follow.
     */
    ;
    /**
     * Builds "categoryCode.errorCode", or "categoryCode.errorCode.intentCode" when an intent is
     * given. If NoInternet's category code were 7 and the intent code 2, the result would be
     * "7.48.2", and "7.48" without an intent.
     */
    fun getErrorCode(errorIntent: ErrorIntent? = null): String{
        // The return inside let leaves the whole function, so the elvis run block is reached only
        // when errorIntent is null.
        errorIntent?.let { it ->
            return "${errorCategory.categoryCode}.${errorCode}.${it.intentCode}"
        }?:run {
            return "${errorCategory.categoryCode}.${errorCode}"
        }
    }
    
    /**
     * Builds a message from description and at most the first argument. Any further arguments are
     * ignored, and entries without a branch below return description unchanged even when arguments
     * are passed.
     */
    fun getMessageWithPlaceholder( vararg args: Any): String {
        // With no arguments, every entry, including those with a branch, returns its plain
        // description. This guard also ensures args[0] is read only when at least one argument
        // exists.
        if (args.isEmpty()) {
            return description
        }

        // Each branch interpolates args[0] through its toString. Some branches append a suffix to
        // description and others replace the wording entirely, so editing a description changes
        // only the appending branches.
        return when (this) {
            NoLevelForBuilding -> "$description at index : ${args[0]}"
            CouldntFetchSite -> "$description with id : ${args[0]}"
            CouldntFetchBuilding -> "$description with id : ${args[0]}"
            CouldntFetchLevel -> "$description for index : ${args[0]}"

            CouldntFetchCategory -> "Data Manager didn't return category : ${args[0]}"
            CouldntFetchPoi -> "$description with id : ${args[0]}"

            NoDefaultLevel -> "Building id :${args[0]} doesn't have a default level"
            NoBuildingZoomLevel -> "Building id :${args[0]} doesn't have a zoom level"


            InvalidSiteId -> "Incoming site : ${args[0]} is not valid integer"

            CouldntFetchPoiDetails -> "$description for poi id : ${args[0]}"

            // For a site id of 7 this gives "Couldn't create bounding box for the returned site
            // with id : 7", which does not reuse description.
            CouldntCreateSiteBounds -> "Couldn't create bounding box for the returned site with id : ${args[0]}"
            CouldntCreateBuildingBounds -> "$description for level  : ${args[0]}"

            else -> description // Default case returns the description
        }
    }
}
